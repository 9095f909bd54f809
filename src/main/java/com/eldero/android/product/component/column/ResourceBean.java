/*
 * Represents one channel tab or category entry, both as a row in the local resource cache and as a
 * Parcelable passed between Android components. Most fields mirror keys of the gateway JSON that
 * ColumnParser reads. The id field holds the bean's own nullable key, and a few extras exist only
 * in memory. writeToParcel and the Parcel constructor must handle fields in exactly the same
 * order. backgroundImg and spec are never parcelled, so they come back null after a round trip.
 * The long constructor takes every field except apps, infos, backgroundImg and spec.
 */
package com.eldero.android.product.component.column;

import android.os.Parcel;
import android.os.Parcelable;

import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;

import java.util.ArrayList;
import java.util.List;

public class ResourceBean implements Parcelable {

    /**
     * Parcelable needs a static CREATOR. createFromParcel delegates to the Parcel constructor, so
     * any change to field order has to be made there and in writeToParcel together.
     */
    public static final Creator<ResourceBean> CREATOR = new Creator<ResourceBean>(){

        @Override
        public ResourceBean createFromParcel(Parcel src)
        {
            return new ResourceBean(src);
        }

        @Override
        public ResourceBean[] newArray(int size)
        {
            // The returned array holds only nulls; callers fill it.
            return new ResourceBean[size];
        }
    };
    /**
     * The key is boxed, so it can be null, for example on beans built by ColumnParser, which never
     * sets it. writeValue and readValue carry that null through a parcel.
     */
    private Long id;
    private String resourceId = "";//资源id
    private String resourceName = "";//资源名称
    private String resourceType = "";//资源类型
    private String commonType = "";//栏目类型
    private String hudongType = "";//互动栏目类型
    private String inventtype = "";
    private String hudongUrl = "";
    private String lightapptype = "";//轻应用类型
    private String lightappurl = "";//轻应用链接
    private String showtype = "";//展示类型
    private String cateimgUrl = "";//栏目图标链接
    private String islogin = "";//是否需要登录
    private String bannerid = "";//轮播位id
    private String parid = "";//父栏目id
    private String channelid = "";//所属频道id
    private String cateid = "";//所属栏目id
    private String weibotype = "";//微博类型
    /**
     * The server value from the parser, or the list position written by ColumnModel.saveResources.
     * All cache queries sort on it.
     */
    private int orderid;//排序id
    private int iscomment;//是否有评论
    private int issearch;//是否有搜索功能
    /**
     * Defaults to "1", but the parser overwrites it with "1" only for the first SHOWCOLUMNNUM
     * channel rows and with "0" for all others. The presenter treats any value other than null, ""
     * or "1" as a filtered request.
     */
    private String isShow = "1";//是否显示导航tab
    private String isshowtopview = "0";
    /**
     * Has no default, so it stays null unless the parser or a constructor sets it.
     */
    private String time;//更新时间
    private String applayout;
    /**
     * Parcelled with writeList and readList, so each LightAppBean must be a type Parcel can write.
     * A null list comes back as an empty one.
     */
    private List<LightAppBean> apps;//轻应用列表
    /**
     * Parcelled as a typed list through InfoBean.CREATOR, and a null list stays null after a round
     * trip.
     */
    private List<InfoBean> infos;
    private String backgroundImg;//背景图（只在内存中，区县/部门列表用）
    private String spec;//简介（只在内存中）


    /**
     * Leaves every field at its declared default, with isShow "1" and isshowtopview "0".
     */
    public ResourceBean() {}


    /**
     * Reads must follow writeToParcel exactly. For example, orderid is the fourteenth item, read
     * between islogin and bannerid rather than in declaration order.
     */
    public ResourceBean(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        resourceId = in.readString();
        resourceName = in.readString();
        resourceType = in.readString();
        commonType = in.readString();
        hudongType = in.readString();
        inventtype = in.readString();
        hudongUrl = in.readString();
        lightapptype = in.readString();
        lightappurl = in.readString();
        showtype = in.readString();
        cateimgUrl = in.readString();
        islogin = in.readString();
        orderid = in.readInt();
        bannerid = in.readString();
        parid = in.readString();
        channelid = in.readString();
        cateid = in.readString();
        weibotype = in.readString();
        iscomment = in.readInt();
        issearch = in.readInt();
        isShow = in.readString();
        isshowtopview = in.readString();
        time = in.readString();
        applayout = in.readString();
        // A fresh list is created before readList fills it, so apps is never null after
        // unparcelling.
        apps = new ArrayList<>();
        in.readList(apps, LightAppBean.class.getClassLoader());
        infos = in.createTypedArrayList(InfoBean.CREATOR);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    public List<LightAppBean> getApps() {
        return apps;
    }

    public void setApps(List<LightAppBean> apps) {
        this.apps = apps;
    }

    public void setApplayout(String applayout) {
        this.applayout = applayout;
    }

    public String getApplayout() {
        return applayout;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public String getIsShow() {
        return isShow;
    }

    /**
     * ColumnModel.saveResources overwrites this with the bean's list position just before saving.
     */
    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }

    public int getOrderid() {
        return orderid;
    }

    public void setWeibotype(String weibotype) {
        this.weibotype = weibotype;
    }

    public String getWeibotype() {
        return weibotype;
    }

    public void setIsshowtopview(String isshowtopview) {
        this.isshowtopview = isshowtopview;
    }

    public String getIsshowtopview() {
        return isshowtopview;
    }

    public void setIssearch(int issearch) {
        this.issearch = issearch;
    }

    public int getIssearch() {
        return issearch;
    }

    public void setIscomment(int iscomment) {
        this.iscomment = iscomment;
    }

    public int getIscomment() {
        return iscomment;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public String getChannelid() {
        return channelid;
    }

    public void setCateid(String cateid) {
        this.cateid = cateid;
    }

    public String getCateid() {
        return cateid;
    }

    public void setBannerid(String bannerid) {
        this.bannerid = bannerid;
    }

    public String getBannerid() {
        return bannerid;
    }

    public void setParid(String parid) {
        this.parid = parid;
    }

    public String getParid() {
        return parid;
    }


    /**
     * ColumnParser never calls this, so freshly parsed beans keep a null id.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setInventtype(String inventtype) {
        this.inventtype = inventtype;
    }

    public String getInventtype() {
        return inventtype;
    }

    public void setCommonType(String commonType) {
        this.commonType = commonType;
    }

    public String getCommonType() {
        return commonType;
    }

    public void setHudongType(String hudongType) {
        this.hudongType = hudongType;
    }

    public String getHudongType() {
        return hudongType;
    }

    public void setHudongUrl(String hudongUrl) {
        this.hudongUrl = hudongUrl;
    }

    public String getHudongUrl() {
        return hudongUrl;
    }

    public String getLightapptype() {
        return lightapptype;
    }

    public void setLightapptype(String lightapptype) {
        this.lightapptype = lightapptype;
    }

    public String getLightappurl() {
        return lightappurl;
    }

    public void setLightappurl(String lightappurl) {
        this.lightappurl = lightappurl;
    }

    public String getShowtype() {
        return showtype;
    }

    public void setShowtype(String showtype) {
        this.showtype = showtype;
    }

    public String getCateimgUrl() {
        return cateimgUrl;
    }

    public void setCateimgUrl(String cateimgUrl) {
        this.cateimgUrl = cateimgUrl;
    }

    public String getIslogin() {
        return islogin;
    }

    public void setIslogin(String islogin) {
        this.islogin = islogin;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public List<InfoBean> getInfos() {
        return infos;
    }

    public void setInfos(List<InfoBean> infos) {
        this.infos = infos;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used because id may be null, which writeLong could not carry. Its
        // counterpart is the readValue call in the Parcel constructor.
        dest.writeValue(id);
        dest.writeString(resourceId);
        dest.writeString(resourceName);
        dest.writeString(resourceType);
        dest.writeString(commonType);
        dest.writeString(hudongType);
        dest.writeString(inventtype);
        dest.writeString(hudongUrl);
        dest.writeString(lightapptype);
        dest.writeString(lightappurl);
        dest.writeString(showtype);
        dest.writeString(cateimgUrl);
        dest.writeString(islogin);
        // Written between islogin and bannerid; the Parcel constructor reads it at the same
        // position.
        dest.writeInt(orderid);
        dest.writeString(bannerid);
        dest.writeString(parid);
        dest.writeString(channelid);
        dest.writeString(cateid);
        dest.writeString(weibotype);
        dest.writeInt(iscomment);
        dest.writeInt(issearch);
        dest.writeString(isShow);
        dest.writeString(isshowtopview);
        dest.writeString(time);
        dest.writeString(applayout);
        // The last two entries must stay in this order, since the constructor reads apps before
        // infos.
        dest.writeList(apps);
        dest.writeTypedList(infos);
    }


    /**
     * Fills every field except apps, infos, backgroundImg and spec, which stay null. The declared
     * defaults are replaced by whatever is passed, including null.
     */
    public ResourceBean(Long id, String resourceId, String resourceName, String resourceType, String commonType,
                        String hudongType, String inventtype, String hudongUrl, String lightapptype, String lightappurl,
                        String showtype, String cateimgUrl, String islogin, int orderid, String bannerid, String parid,
                        String channelid, String cateid, String weibotype, int iscomment, int issearch, String isShow,
                        String isshowtopview, String time, String applayout) {
        this.id = id;
        this.resourceId = resourceId;
        this.resourceName = resourceName;
        this.resourceType = resourceType;
        this.commonType = commonType;
        this.hudongType = hudongType;
        this.inventtype = inventtype;
        this.hudongUrl = hudongUrl;
        this.lightapptype = lightapptype;
        this.lightappurl = lightappurl;
        this.showtype = showtype;
        this.cateimgUrl = cateimgUrl;
        this.islogin = islogin;
        this.orderid = orderid;
        this.bannerid = bannerid;
        this.parid = parid;
        this.channelid = channelid;
        this.cateid = cateid;
        this.weibotype = weibotype;
        this.iscomment = iscomment;
        this.issearch = issearch;
        this.isShow = isShow;
        this.isshowtopview = isshowtopview;
        this.time = time;
        this.applayout = applayout;
    }

}

/*
 * Carries one channel's attributes as 23 nullable strings so they can be filled from JSON, stored
 * in the channel cache and passed between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel move the fields in one fixed order, and CREATOR links that
 * constructor to the platform's unparceling, so any added field must go into both methods at the
 * same position. No field is parsed or checked here; ids and flag-like values all stay as text.
 */
package com.eldero.android.product.component.channel;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

@Keep
public class ChannelBean implements Parcelable {

    /**
     * Each field holds the raw string value, and any of them may be null: nothing in this class
     * rejects or replaces null, and Parcel's writeString and readString carry null through
     * unchanged.
     */
    private String id;
    private String havenew;
    private String channeltype;
    private String firstpic;
    private String compoundPic;
    private String name;
    private String orderid;
    private String coltype;
    private String type;
    private String islogin;
    private String hudongtype;
    private String hudongurl;
    private String inventtype;
    private String hudongname;
    private String remark;
    private String cateimgurl;
    private String lightappurl;
    private String issearch;
    private String bannerid;
    private String weibotype;
    private String commontype;
    private String weexOffline;
    private String weexurl;

    /**
     * Assigns all 23 fields by position; because every parameter is a String, swapping two
     * arguments at a call site still compiles and silently stores values in the wrong fields.
     */
    public ChannelBean(String id, String havenew, String channeltype, String firstpic, String compoundPic, String name, String orderid, String coltype, String type, String islogin, String hudongtype, String hudongurl, String inventtype, String hudongname, String remark, String cateimgurl, String lightappurl, String issearch, String bannerid, String weibotype, String commontype, String weexOffline, String weexurl) {
        this.id = id;
        this.havenew = havenew;
        this.channeltype = channeltype;
        this.firstpic = firstpic;
        this.compoundPic = compoundPic;
        this.name = name;
        this.orderid = orderid;
        this.coltype = coltype;
        this.type = type;
        this.islogin = islogin;
        this.hudongtype = hudongtype;
        this.hudongurl = hudongurl;
        this.inventtype = inventtype;
        this.hudongname = hudongname;
        this.remark = remark;
        this.cateimgurl = cateimgurl;
        this.lightappurl = lightappurl;
        this.issearch = issearch;
        this.bannerid = bannerid;
        this.weibotype = weibotype;
        this.commontype = commontype;
        this.weexOffline = weexOffline;
        this.weexurl = weexurl;
    }

    /**
     * Accessors only read or replace the reference with no validation, so whatever a setter stores
     * is what writeToParcel sends next.
     */
    public String getBannerid() {
        return bannerid;
    }

    public void setBannerid(String bannerid) {
        this.bannerid = bannerid;
    }

    public String getWeibotype() {
        return weibotype;
    }

    public void setWeibotype(String weibotype) {
        this.weibotype = weibotype;
    }

    public String getCommontype() {
        return commontype;
    }

    public void setCommontype(String commontype) {
        this.commontype = commontype;
    }

    public String getWeexOffline() {
        return weexOffline;
    }

    public void setWeexOffline(String weexOffline) {
        this.weexOffline = weexOffline;
    }

    public String getWeexurl() {
        return weexurl;
    }

    public void setWeexurl(String weexurl) {
        this.weexurl = weexurl;
    }

    /**
     * Leaves every field null; Gson uses a no-argument constructor when one exists, so removing it
     * changes how parsed beans are created.
     */
    public ChannelBean() {
    }

    /**
     * Rebuilds a bean by reading strings in exactly the order writeToParcel wrote them; Parcel
     * values carry no names, so position alone decides the field. Example: writing id "7" then
     * havenew null reads back as id "7" and havenew null, but swapping these two reads would give
     * id null and havenew "7".
     */
    public ChannelBean(Parcel in){
        id = in.readString();
        havenew = in.readString();
        channeltype = in.readString();
        firstpic = in.readString();
        compoundPic = in.readString();
        name = in.readString();
        orderid = in.readString();
        coltype = in.readString();
        type = in.readString();
        islogin = in.readString();
        hudongtype = in.readString();
        hudongurl = in.readString();
        inventtype = in.readString();
        hudongname = in.readString();
        remark = in.readString();
        cateimgurl = in.readString();
        lightappurl = in.readString();
        issearch = in.readString();
        bannerid = in.readString();
        weibotype = in.readString();
        commontype = in.readString();
        weexOffline = in.readString();
        weexurl = in.readString();
    }

    /**
     * Returns 0 because the contents are only strings and hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(havenew);
        dest.writeString(channeltype);
        dest.writeString(firstpic);
        dest.writeString(compoundPic);
        dest.writeString(name);
        dest.writeString(orderid);
        dest.writeString(coltype);
        dest.writeString(type);
        dest.writeString(islogin);
        dest.writeString(hudongtype);
        dest.writeString(hudongurl);
        dest.writeString(inventtype);
        dest.writeString(hudongname);
        dest.writeString(remark);
        dest.writeString(cateimgurl);
        dest.writeString(lightappurl);
        dest.writeString(issearch);
        dest.writeString(bannerid);
        dest.writeString(weibotype);
        dest.writeString(commontype);
        dest.writeString(weexOffline);
        dest.writeString(weexurl);
    }

    /**
     * The platform looks up this public static field by the name CREATOR to unparcel the type;
     * createFromParcel delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<ChannelBean> CREATOR= new Parcelable.Creator<ChannelBean>() {
        public ChannelBean createFromParcel(Parcel source) {
            return new ChannelBean(source);
        }

        // Returns an array of nulls of the requested length for the platform to fill.
        public ChannelBean[] newArray(int size) {
            return new ChannelBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHavenew() {
        return havenew;
    }

    public void setHavenew(String havenew) {
        this.havenew = havenew;
    }

    public String getChanneltype() {
        return channeltype;
    }

    public void setChanneltype(String channeltype) {
        this.channeltype = channeltype;
    }

    public String getFirstpic() {
        return firstpic;
    }

    public void setFirstpic(String firstpic) {
        this.firstpic = firstpic;
    }

    public String getCompoundPic() {
        return compoundPic;
    }

    public void setCompoundPic(String compoundPic) {
        this.compoundPic = compoundPic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getColtype() {
        return coltype;
    }

    public void setColtype(String coltype) {
        this.coltype = coltype;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIslogin() {
        return islogin;
    }

    public void setIslogin(String islogin) {
        this.islogin = islogin;
    }

    public String getHudongtype() {
        return hudongtype;
    }

    public void setHudongtype(String hudongtype) {
        this.hudongtype = hudongtype;
    }

    public String getHudongurl() {
        return hudongurl;
    }

    public void setHudongurl(String hudongurl) {
        this.hudongurl = hudongurl;
    }

    public String getInventtype() {
        return inventtype;
    }

    public void setInventtype(String inventtype) {
        this.inventtype = inventtype;
    }

    public String getHudongname() {
        return hudongname;
    }

    public void setHudongname(String hudongname) {
        this.hudongname = hudongname;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCateimgurl() {
        return cateimgurl;
    }

    public void setCateimgurl(String cateimgurl) {
        this.cateimgurl = cateimgurl;
    }

    public String getLightappurl() {
        return lightappurl;
    }

    public void setLightappurl(String lightappurl) {
        this.lightappurl = lightappurl;
    }

    public String getIssearch() {
        return issearch;
    }

    public void setIssearch(String issearch) {
        this.issearch = issearch;
    }
}

/*
 * Holds one item of an information feed (titles, image and link URLs, ordering keys, location,
 * comment and audio data, tag styling) and carries it between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order, because
 * the Parcel holds no field names; CREATOR hands each incoming Parcel to that constructor. The
 * wide constructor sets every field except the three boolean flags, which keep their defaults. In
 * this package InfoListParser fills instances through the setters, and the model and presenter
 * read, cache and show them, grouped by resourceId and mark.
 */
package com.eldero.android.product.component.infolist;

import android.os.Parcel;
import android.os.Parcelable;

public class InfoBean implements Parcelable {
    /**
     * Boxed so it can be null; it is written with writeValue instead of writeLong, so a null id
     * comes back as null after parceling.
     */
    private Long id;
    private String infoId;//标题id
    /**
     * Groups items by list. The cache queries select on resourceId together with mark, and a
     * refresh deletes and rewrites the cached rows of one resourceId at a time.
     */
    private String resourceId;
    private String resName;
    private String infotitle;
    private String titleSubtext;
    private String subTilte;
    /**
     * The parser turns "_source" into "_middle" here. The value may hold several comma-separated
     * URLs; for banners the presenter uses the first one with "_middle" turned into "_big".
     */
    private String imageurl;

    private String source;
    private String time;
    private String url;
    private String contentUrl;//详情内容
    private String downUrl;
    /**
     * Cached queries sort by topId descending, so an item with topId 1 comes before one with topId
     * 0.
     */
    private int topId;
    /**
     * Breaks ties within equal topId in ascending order, so orderId 2 is listed before orderId 5.
     * Both values also go back to the server as the paging position when loading more.
     */
    private int orderId;

    private String poitype;
    private String poiLocation;
    private String address;

    private String infoType;//文章类型
    private String listType;// 构建图文列表类型
    private String ztid;
    private String zname;
    private int commentcount;
    /**
     * The parser uses 1 when the key is missing, whereas commentcount falls back to 0.
     */
    private int iscomment;

    private String sendtime;//发布时间
    private String collectionTime;//收藏时间

    /**
     * The parser sets "c" on every feed item, and both cache queries and the refresh delete match
     * only "c", so rows with any other mark are left in place.
     */
    private String mark;

    private String tagid;

    private String audiourl;
    private String audiotime;
    /**
     * None of the three flags is set by the wide constructor. Each is parceled as one byte (1 or
     * 0) and read back as true for any nonzero byte.
     */
    private boolean isRead = false;
    /**
     * Has no accessor in this class; it is only carried through the Parcel.
     */
    private boolean isCollection;
    public boolean isAudioActive = false;

    private String tagcolor;
    private String tagname;

    public String getTime() {
        return time;
    }

    public String getTitleSubtext() {
        return titleSubtext;
    }

    public int getTopId() {
        return topId;
    }

    public String getUrl() {
        return url;
    }

    public String getZname() {
        return zname;
    }

    public String getZtid() {
        return ztid;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAudiotime(String audiotime) {
        this.audiotime = audiotime;
    }

    public void setAudiourl(String audiourl) {
        this.audiourl = audiourl;
    }

    public void setCollectionTime(String collectionTime) {
        this.collectionTime = collectionTime;
    }

    public void setCommentcount(int commentcount) {
        this.commentcount = commentcount;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public void setInfotitle(String infotitle) {
        this.infotitle = infotitle;
    }

    public void setIscomment(int iscomment) {
        this.iscomment = iscomment;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setPoiLocation(String poiLocation) {
        this.poiLocation = poiLocation;
    }

    public void setPoitype(String poitype) {
        this.poitype = poitype;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public String getAddress() {
        return address;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getAudiotime() {
        return audiotime;
    }

    public void setSendtime(String sendtime) {
        this.sendtime = sendtime;
    }

    public String getAudiourl() {
        return audiourl;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getCollectionTime() {
        return collectionTime;
    }

    public void setSubTilte(String subTilte) {
        this.subTilte = subTilte;
    }

    public int getCommentcount() {
        return commentcount;
    }

    public void setTagcolor(String tagcolor) {
        this.tagcolor = tagcolor;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setTagid(String tagid) {
        this.tagid = tagid;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setTagname(String tagname) {
        this.tagname = tagname;
    }

    public Long getId() {
        return id;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setTitleSubtext(String titleSubtext) {
        this.titleSubtext = titleSubtext;
    }

    public String getInfoId() {
        return infoId;
    }

    public void setTopId(int topId) {
        this.topId = topId;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getInfotitle() {
        return infotitle;
    }

    public void setZname(String zname) {
        this.zname = zname;
    }

    public int getIscomment() {
        return iscomment;
    }

    public void setZtid(String ztid) {
        this.ztid = ztid;
    }

    public String getListType() {
        return listType;
    }

    public String getMark() {
        return mark;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getPoiLocation() {
        return poiLocation;
    }

    public String getPoitype() {
        return poitype;
    }

    public String getResName() {
        return resName;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getSendtime() {
        return sendtime;
    }

    public String getSource() {
        return source;
    }

    public String getSubTilte() {
        return subTilte;
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.infoId);
        dest.writeString(this.resourceId);
        dest.writeString(this.resName);
        dest.writeString(this.infotitle);
        dest.writeString(this.titleSubtext);
        dest.writeString(this.subTilte);
        dest.writeString(this.imageurl);
        dest.writeString(this.source);
        dest.writeString(this.time);
        dest.writeString(this.url);
        dest.writeString(this.contentUrl);
        dest.writeString(this.downUrl);
        dest.writeInt(this.topId);
        dest.writeInt(this.orderId);
        dest.writeString(this.poitype);
        dest.writeString(this.poiLocation);
        dest.writeString(this.address);
        dest.writeString(this.infoType);
        dest.writeString(this.listType);
        dest.writeString(this.ztid);
        dest.writeString(this.zname);
        dest.writeInt(this.commentcount);
        dest.writeInt(this.iscomment);
        dest.writeString(this.sendtime);
        dest.writeString(this.collectionTime);
        dest.writeString(this.mark);
        dest.writeString(this.tagid);
        dest.writeString(this.audiourl);
        dest.writeString(this.audiotime);
        dest.writeString(this.tagcolor);
        dest.writeString(this.tagname);
        dest.writeByte(this.isRead ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCollection ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAudioActive ? (byte) 1 : (byte) 0);
    }

    public String getTagcolor() {
        return this.tagcolor;
    }

    public String getTagid() {
        return this.tagid;
    }

    public String getTagname() {
        return this.tagname;
    }

    /**
     * The parser uses this and then calls the setters; until then the strings are null, the ints 0
     * and the flags false.
     */
    public InfoBean() {
    }

    /**
     * Reads exactly in the order writeToParcel wrote. readValue with the Long class loader gives
     * back either the boxed id or null.
     */
    public InfoBean(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.infoId = in.readString();
        this.resourceId = in.readString();
        this.resName = in.readString();
        this.infotitle = in.readString();
        this.titleSubtext = in.readString();
        this.subTilte = in.readString();
        this.imageurl = in.readString();
        this.source = in.readString();
        this.time = in.readString();
        this.url = in.readString();
        this.contentUrl = in.readString();
        this.downUrl = in.readString();
        this.topId = in.readInt();
        this.orderId = in.readInt();
        this.poitype = in.readString();
        this.poiLocation = in.readString();
        this.address = in.readString();
        this.infoType = in.readString();
        this.listType = in.readString();
        this.ztid = in.readString();
        this.zname = in.readString();
        this.commentcount = in.readInt();
        this.iscomment = in.readInt();
        this.sendtime = in.readString();
        this.collectionTime = in.readString();
        this.mark = in.readString();
        this.tagid = in.readString();
        this.audiourl = in.readString();
        this.audiotime = in.readString();
        this.tagcolor = in.readString();
        this.tagname = in.readString();
        this.isRead = in.readByte() != 0;
        this.isCollection = in.readByte() != 0;
        this.isAudioActive = in.readByte() != 0;
    }

    /**
     * Assigns every stored field except isRead, isCollection and isAudioActive, which stay false.
     */
    public InfoBean(Long id, String infoId, String resourceId, String resName,
                    String infotitle, String titleSubtext, String subTilte, String imageurl,
                    String source, String time, String url, String contentUrl,
                    String downUrl, int topId, int orderId, String poitype,
                    String poiLocation, String address, String infoType, String listType,
                    String ztid, String zname, int commentcount, int iscomment,
                    String sendtime, String collectionTime, String mark, String tagid,
                    String audiourl, String audiotime, String tagcolor, String tagname) {
        this.id = id;
        this.infoId = infoId;
        this.resourceId = resourceId;
        this.resName = resName;
        this.infotitle = infotitle;
        this.titleSubtext = titleSubtext;
        this.subTilte = subTilte;
        this.imageurl = imageurl;
        this.source = source;
        this.time = time;
        this.url = url;
        this.contentUrl = contentUrl;
        this.downUrl = downUrl;
        this.topId = topId;
        this.orderId = orderId;
        this.poitype = poitype;
        this.poiLocation = poiLocation;
        this.address = address;
        this.infoType = infoType;
        this.listType = listType;
        this.ztid = ztid;
        this.zname = zname;
        this.commentcount = commentcount;
        this.iscomment = iscomment;
        this.sendtime = sendtime;
        this.collectionTime = collectionTime;
        this.mark = mark;
        this.tagid = tagid;
        this.audiourl = audiourl;
        this.audiotime = audiotime;
        this.tagcolor = tagcolor;
        this.tagname = tagname;
    }

    /**
     * Required by the Parcelable contract. createFromParcel delegates to the Parcel constructor,
     * and newArray returns an array whose slots are all null.
     */
    public static final Creator<InfoBean> CREATOR = new Creator<InfoBean>() {
        @Override
        public InfoBean createFromParcel(Parcel source) {
            return new InfoBean(source);
        }

        @Override
        public InfoBean[] newArray(int size) {
            return new InfoBean[size];
        }
    };
}

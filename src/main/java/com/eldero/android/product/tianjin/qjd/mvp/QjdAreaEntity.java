/*
 * Holds one area record as fetched by the detail presenter, which fills it from a JSON item with
 * Gson. Parcelable support lets it travel inside a Bundle or Intent. The parcel layout is one int
 * followed by ten strings, and writeToParcel and the Parcel constructor must keep the same order.
 */
package com.eldero.android.product.tianjin.qjd.mvp;

import android.os.Parcel;
import android.os.Parcelable;

public class QjdAreaEntity implements Parcelable {

    /**
     * Has no getter; it is only carried through the parcel.
     */
    private int iid;
    /**
     * Gson sets these fields by name from the JSON item, so renaming a field changes which key it
     * reads.
     */
    private String name;//名称
    private String backgroundImg;
    private String iconImg;//图标
    private String url;
    private String navTopImgurl;
    private String shareTitle;
    private String shareContent;
    private String eventid;
    private String shareUrl;
    /**
     * Kept as a string, not a boolean, and handed out unchanged.
     */
    private String isnothide;

    /**
     * Reads in exactly the order writeToParcel writes; swapping two reads would silently put
     * values into the wrong fields.
     */
    protected QjdAreaEntity(Parcel in) {
        iid = in.readInt();
        name = in.readString();
        backgroundImg = in.readString();
        iconImg = in.readString();
        url = in.readString();
        navTopImgurl = in.readString();
        shareTitle = in.readString();
        shareContent = in.readString();
        eventid = in.readString();
        shareUrl = in.readString();
        isnothide = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<QjdAreaEntity> CREATOR = new Parcelable.Creator<QjdAreaEntity>() {
        @Override
        public QjdAreaEntity createFromParcel(Parcel in) {
            return new QjdAreaEntity(in);
        }

        @Override
        public QjdAreaEntity[] newArray(int size) {
            return new QjdAreaEntity[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public String getIconImg() {
        return iconImg;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    public String getNavTopImgurl() {
        return navTopImgurl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getEventid() {
        return eventid;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getIsnothide() {
        return isnothide;
    }

    /**
     * Any field added here must also be read at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iid);
        dest.writeString(name);
        dest.writeString(backgroundImg);
        dest.writeString(iconImg);
        dest.writeString(url);
        dest.writeString(navTopImgurl);
        dest.writeString(shareTitle);
        dest.writeString(shareContent);
        dest.writeString(eventid);
        dest.writeString(shareUrl);
        dest.writeString(isnothide);
    }
}

/*
 * Holds one app's message-subscription row (id, app code and name, account, subscription state and
 * description) and lets it travel between Android components as a Parcelable. The presenter's JSON
 * parsing fills these objects, the local settings cache stores them and the adapter displays them.
 * Other code compares subscriptionState as the strings "0" and "1".
 */
package com.eldero.android.product.component.message.setting;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

@Keep
public class MsgSetting implements Parcelable {
    /**
     * Boxed so it can be null, which is why the parcel code writes a presence byte before it.
     */
    private Long id;
    /*应用编码*/
    private String appcode;
    /*应用名字*/
    private String appName;
    /*登录账号*/
    private String account;
    /*订阅状态 0未订阅 1已订阅*/
    private String subscriptionState;
    /*描述*/
    private String description;

    public String getAccount() {
        return account;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppcode() {
        return appcode;
    }

    public String getDescription() {
        return description;
    }

    public Long getId() {
        return id;
    }

    public String getSubscriptionState() {
        return subscriptionState;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppcode(String appcode) {
        this.appcode = appcode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setSubscriptionState(String subscriptionState) {
        this.subscriptionState = subscriptionState;
    }

    public MsgSetting(Long id, String appcode, String appName, String account, String subscriptionState, String description) {
        this.id = id;
        this.appcode = appcode;
        this.appName = appName;
        this.account = account;
        this.subscriptionState = subscriptionState;
        this.description = description;
    }

    public MsgSetting() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: a flag byte (0 means a null id,
     * otherwise a long follows), then the five strings. Changing either side alone misaligns every
     * later field.
     */
    public MsgSetting(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        appcode = in.readString();
        appName = in.readString();
        account = in.readString();
        subscriptionState = in.readString();
        description = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: id 42 is written as byte 1 and then long 42, while a null id is written as byte
        // 0 alone, because writeLong cannot take null.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(appcode);
        dest.writeString(appName);
        dest.writeString(account);
        dest.writeString(subscriptionState);
        dest.writeString(description);
    }

    /**
     * The Parcelable contract requires this; Android calls it to rebuild single objects and arrays
     * from a Parcel.
     */
    public static final Creator<MsgSetting> CREATOR = new Creator<MsgSetting>() {
        @Override
        public MsgSetting createFromParcel(Parcel in) {
            return new MsgSetting(in);
        }

        @Override
        public MsgSetting[] newArray(int size) {
            return new MsgSetting[size];
        }
    };
}

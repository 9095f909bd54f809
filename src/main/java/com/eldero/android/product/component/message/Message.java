/*
 * Holds one message record, of either the system or the user kind, and carries it between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the same fields
 * in the same order, and CREATOR hands that constructor to the framework. MessageParser fills
 * instances through the setters, MessageModel reads them back from the local database by mark and
 * send time, and MessageListAdapter displays them.
 */
package com.eldero.android.product.component.message;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 消息entity
 */

public class Message implements Parcelable {
    /**
     * Boxed and may be null, since the parser never sets it; writeToParcel encodes the null case
     * with a flag byte.
     */
    private Long id;
    private String msgId;
    private String msgType;  //消息类型
    private String msgTitle; //消息标题
    private String msgContent; //消息内容
    private String source;
    private String time;
    private String url;
    /**
     * The user list blocks swipe-to-delete when this equals 1. parseUserMessages defaults it to 1
     * when it is absent, and system messages leave it at 0.
     */
    private int pushType;    //消息推送类型
    /**
     * Kept as the raw string from the server; loadSystemMessages and loadUserMessages sort by this
     * field, newest first.
     */
    private String sendTime;  //发送时间
    private String mark; //分类：系统消息（"m"）  or  服务提醒（"u"）

    /**
     * Used by MessageParser, which then fills each field through the setters.
     */
    public Message() {
    }

    public Long getId() {
        return id;
    }

    public String getMark() {
        return mark;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getMsgType() {
        return msgType;
    }

    public int getPushType() {
        return pushType;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getSource() {
        return source;
    }

    public String getTime() {
        return time;
    }

    public String getUrl() {
        return url;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Writes a one-byte presence flag before id: 0 means null and no long follows, 1 means a long
     * follows. For example, id 42 writes byte 1 and then long 42. The fields after it must stay in
     * the order the Parcel constructor reads them, or values end up in the wrong fields.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        if (this.id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.id);
        }
        dest.writeString(this.msgId);
        dest.writeString(this.msgType);
        dest.writeString(this.msgTitle);
        dest.writeString(this.msgContent);
        dest.writeString(this.source);
        dest.writeString(this.time);
        dest.writeString(this.url);
        dest.writeInt(this.pushType);
        dest.writeString(this.sendTime);
        dest.writeString(this.mark);
    }

    /**
     * Mirrors writeToParcel step for step. The flag byte read first decides whether a long is
     * consumed, so skipping it would shift every read after it.
     */
    public Message(Parcel in) {
        if (in.readByte() == 0) {
            this.id = null;
        } else {
            this.id = in.readLong();
        }
        this.msgId = in.readString();
        this.msgType = in.readString();
        this.msgTitle = in.readString();
        this.msgContent = in.readString();
        this.source = in.readString();
        this.time = in.readString();
        this.url = in.readString();
        this.pushType = in.readInt();
        this.sendTime = in.readString();
        this.mark = in.readString();
    }

    /**
     * Android calls this to rebuild Message objects, and arrays of them, from a Parcel.
     */
    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel source) {
            return new Message(source);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };

    /**
     * Sets all eleven fields at once, in the order they are declared.
     */
    public Message(Long id, String msgId, String msgType, String msgTitle, String msgContent,
        String source, String time, String url, int pushType, String sendTime, String mark) {
        this.id = id;
        this.msgId = msgId;
        this.msgType = msgType;
        this.msgTitle = msgTitle;
        this.msgContent = msgContent;
        this.source = source;
        this.time = time;
        this.url = url;
        this.pushType = pushType;
        this.sendTime = sendTime;
        this.mark = mark;
    }
}

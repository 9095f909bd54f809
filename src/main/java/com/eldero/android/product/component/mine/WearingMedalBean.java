/*
 * Holds one medal record (owner id, deletion flag, creation and modification times, order, name,
 * picture path, cost, holder count, conditions, type and state) and carries it between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the twelve
 * fields in the same order and with the same types, because a Parcel is read by position. CREATOR
 * is the static hook the framework uses to rebuild instances from a Parcel.
 */
package com.eldero.android.product.component.mine;

import android.os.Parcel;
import android.os.Parcelable;

public class WearingMedalBean implements Parcelable {

    private String uid;//用户id
 	private boolean beDeleted;//删除状态
 	private long ctime;//创建时间
 	private long utime;//修改时间
	private int orderid;
 	private String name;//勋章名称
 	private String medalpic;//勋章照片路径
	private int costcredits;
	private int haspeople;
 	private String conditions;//获得条件
 	private int type;
 	private int state;

    public WearingMedalBean(){}

    public String getMedalpic() {
        return medalpic;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in declaration order. A new field must be added here and read at the same
     * position in the Parcel constructor; otherwise every later read is shifted and gets the wrong
     * value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this. uid);
        // The boolean goes in as one byte, 1 or 0; the constructor treats any non-zero byte as
        // true.
        dest.writeByte((byte)  (this.beDeleted ? 1 : 0));
        dest.writeLong(this. ctime);
        dest.writeLong(this. utime);
        dest.writeInt(this. orderid);
        dest.writeString(this. name);
        dest.writeString(this. medalpic);
        dest.writeInt(this. costcredits);
        dest.writeInt(this. haspeople);
        dest.writeString(this. conditions);
        dest.writeInt(this. type);
        dest.writeInt(this. state);

    }

    /**
     * Reads back in exactly the order writeToParcel wrote.
     */
    public WearingMedalBean(Parcel in) {
        this. uid = in.readString();
        this. beDeleted = (in.readByte()!=0);
        this. ctime = in.readLong();
        this. utime = in.readLong();
        this. orderid = in.readInt();
        this. name = in.readString();
        this. medalpic = in.readString();
        this. costcredits = in.readInt();
        this. haspeople = in.readInt();
        this. conditions = in.readString();
        this. type= in.readInt() ;
        this. state= in.readInt() ;
    }

    /**
     * The framework looks for a static field with this exact name; newArray returns an array
     * filled with nulls.
     */
    public static final Creator<WearingMedalBean> CREATOR = new Creator<WearingMedalBean>() {
        @Override
        public WearingMedalBean createFromParcel(Parcel in) {
            return new WearingMedalBean(in);
        }

        @Override
        public WearingMedalBean[] newArray(int size) {
            return new WearingMedalBean[size];
        }
    };
}

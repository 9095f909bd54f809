/*
 * Holds one user's profile, company, identity and token strings as a Parcelable, so it can be put
 * in an Intent or Bundle. Every field has a plain getter and setter, and the two constructors fill
 * either defaults or a subset. writeToParcel and the Parcel constructor turn all twenty strings
 * into a fixed-position sequence and back. @Keep keeps the class and its members when code is
 * shrunk.
 */
package com.eldero.android.product.component.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

@Keep
public class UserInfoBean implements Parcelable{

    /**
     * result and message start as null, unlike every other field, which starts empty, so their
     * getters return null until set.
     */
    private String result;
    private String message;
    private String loginid = "";
    private String name = "";
    private String headurl = "";
    private String phone = "";
    private String email = "";
    private String type = "";
    private String code = "";
    private String password = "";
    private String corpname = "";
    private String corpcode = "";
    private String corptype = "";
    private String usertype = "";
    private String userid = "";
    private String realauth = "";
    private String cardno = "";
    private String uuidToken = "";
    private String accessToken = "";
    private String refreshToken = "";

    /**
     * Keeps the declared defaults; no field is filled or checked.
     */
    public UserInfoBean() {

    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getCardno() {
        return cardno;
    }

    public String getCode() {
        return code;
    }

    public String getCorpcode() {
        return corpcode;
    }

    public String getCorpname() {
        return corpname;
    }

    public String getCorptype() {
        return corptype;
    }

    public String getEmail() {
        return email;
    }

    public String getHeadurl() {
        return headurl;
    }

    public String getLoginid() {
        return loginid;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getRealauth() {
        return realauth;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getResult() {
        return result;
    }

    public String getType() {
        return type;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsertype() {
        return usertype;
    }

    public String getUuidToken() {
        return uuidToken;
    }

    /**
     * Like every setter here, stores the value as given, null included, so a null replaces the
     * empty default and is parceled as null.
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCorpcode(String corpcode) {
        this.corpcode = corpcode;
    }

    public void setCorpname(String corpname) {
        this.corpname = corpname;
    }

    public void setCorptype(String corptype) {
        this.corptype = corptype;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public void setLoginid(String loginid) {
        this.loginid = loginid;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRealauth(String realauth) {
        this.realauth = realauth;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public void setUuidToken(String uuidToken) {
        this.uuidToken = uuidToken;
    }

    /**
     * 0 declares no file descriptors in the contents, which holds because only strings are
     * written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All fields are parceled. The write order must match the read order in the Parcel
        // constructor exactly.
        dest.writeString(loginid);
        dest.writeString(name);
        dest.writeString(headurl);
        dest.writeString(phone);
        dest.writeString(email);
        dest.writeString(type);
        dest.writeString(code);
        dest.writeString(password);
        // message and result are written ninth and tenth, after password, though they are declared
        // first; positions follow this list, not the field declarations.
        dest.writeString(message);
        dest.writeString(result);
        dest.writeString(corpname);
        dest.writeString(corpcode);
        dest.writeString(corptype);
        dest.writeString(usertype);
        dest.writeString(userid);
        dest.writeString(realauth);
        dest.writeString(cardno);
        dest.writeString(uuidToken);
        dest.writeString(accessToken);
        // Twenty strings in total, one per field, with no count or version written before them.
        dest.writeString(refreshToken);
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild beans from a Parcel;
     * createFromParcel hands the parcel to the Parcel constructor.
     */
    public static final Parcelable.Creator<UserInfoBean> CREATOR=new Parcelable.Creator<UserInfoBean>(){
        public UserInfoBean createFromParcel(Parcel source) {
            return new UserInfoBean(source);
        }
        // Returns an array of nulls of the requested size.
        public UserInfoBean[] newArray(int size) {
            return new UserInfoBean[size];
        }
    };

    /**
     * Reads the twenty strings back in write order. A bean with name "A" and a null message comes
     * back with name "A" and message null, since a null written by writeString reads back as null,
     * not empty.
     */
    public UserInfoBean(Parcel parcel){
        loginid = parcel.readString();
        name = parcel.readString();
        headurl = parcel.readString();
        phone = parcel.readString();
        email = parcel.readString();
        type = parcel.readString();
        code = parcel.readString();
        password = parcel.readString();
        message = parcel.readString();
        result = parcel.readString();
        corpname = parcel.readString();
        corpcode = parcel.readString();
        corptype = parcel.readString();
        usertype = parcel.readString();
        userid = parcel.readString();
        realauth = parcel.readString();
        cardno = parcel.readString();
        uuidToken = parcel.readString();
        accessToken = parcel.readString();
        refreshToken = parcel.readString();
    }

    /**
     * Sets sixteen of the twenty fields. code, password, message and result are not parameters, so
     * code and password stay empty and message and result stay null. Arguments are stored as
     * given, null included.
     */
    public UserInfoBean(String loginid, String name, String headurl, String phone, String email, String type, String corpname,
        String corpcode, String corptype, String usertype, String userid, String realauth, String cardno, String uuidToken,
        String accessToken, String refreshToken) {
        this.loginid = loginid;
        this.name = name;
        this.headurl = headurl;
        this.phone = phone;
        this.email = email;
        this.type = type;
        this.corpname = corpname;
        this.corpcode = corpcode;
        this.corptype = corptype;
        this.usertype = usertype;
        this.userid = userid;
        this.realauth = realauth;
        this.cardno = cardno;
        this.uuidToken = uuidToken;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
    }
}

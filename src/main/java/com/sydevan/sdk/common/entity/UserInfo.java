/*
 * Carries a user's account, session and VIP fields and passes them through Android Parcels.
 * VipDialog reads IsLogin and VipState from the shared instance to grade VIP status, and treats
 * VipState 1 as paid VIP. Reading from a Parcel also turns three optional strings into empty text
 * when absent.
 */
package com.sydevan.sdk.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class UserInfo implements Parcelable {
    private int Id;
    private String UserId;
    private String NickName;
    private String UserAvatar;
    private String Mobile;
    private String PasswordLock;
    /**
     * VipDialog compares this with 1, and any other value counts as no paid VIP.
     */
    private int VipState;
    private String VipDate;
    private boolean IsLogin;
    private String Sessionid;
    private int VipType;

    public UserInfo() {
        super();
    }

    /**
     * Mirrors writeToParcel field for field, and both sides must agree. The parcel order puts
     * IsLogin before VipState, unlike the field declarations.
     */
    protected UserInfo(Parcel in) {
        Id = in.readInt();
        UserId = in.readString();
        NickName = in.readString();
        UserAvatar = in.readString();

        String mobile = in.readString();
        // Both a real null and the literal text "null" become "", so right after unparcelling,
        // getMobile, getPasswordLock and getVipDate return no null. For example, a written "null"
        // reads back as "". UserId, NickName, UserAvatar and Sessionid are kept as read, null
        // included.
        Mobile = (Objects.equals(mobile, "null") || mobile == null) ? "" : mobile;

        String passwordLock = in.readString();
        PasswordLock = (Objects.equals(passwordLock, "null") || passwordLock == null) ? "" : passwordLock;

        String vipDate = in.readString();
        VipDate = (Objects.equals(vipDate, "null") || vipDate == null) ? "" : vipDate;

        // The boolean travels as an int, 1 or 0, and any non-zero value reads back as true.
        IsLogin = in.readInt() != 0;
        VipState = in.readInt();
        Sessionid = in.readString();
        VipType = in.readInt();
    }

    /**
     * Writes nulls as they are. Only the reading side maps null or "null" to empty, and only for
     * three fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Id);
        dest.writeString(UserId);
        dest.writeString(NickName);
        dest.writeString(UserAvatar);
        dest.writeString(Mobile);
        dest.writeString(PasswordLock);
        dest.writeString(VipDate);
        dest.writeInt(IsLogin ? 1 : 0);
        dest.writeInt(VipState);
        dest.writeString(Sessionid);
        dest.writeInt(VipType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getUserAvatar() {
        return UserAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        UserAvatar = userAvatar;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getPasswordLock() {
        return PasswordLock;
    }

    public void setPasswordLock(String passwordLock) {
        PasswordLock = passwordLock;
    }

    public String getVipDate() {
        return VipDate;
    }

    public void setVipDate(String vipDate) {
        VipDate = vipDate;
    }

    public int getVipState() {
        return VipState;
    }

    public void setVipState(int vipState) {
        VipState = vipState;
    }

    public boolean getIsLogin() {
        return IsLogin;
    }

    public void setIsLogin(boolean isLogin) {
        IsLogin = isLogin;
    }

    public String getSessionid() {
        return Sessionid;
    }

    public void setSessionid(String sessionid) {
        Sessionid = sessionid;
    }

    public int getVipType() {
        return VipType;
    }

    public void setVipType(int vipType) {
        VipType = vipType;
    }
}

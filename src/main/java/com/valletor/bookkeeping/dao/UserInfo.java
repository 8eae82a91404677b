/*
 * Holds one user's profile and VIP state, and lets Android pass it between components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in exactly that order. Any field that is added or moved
 * must change in both places. On reading, avatar, signature and remark become empty strings when
 * they arrive as null or as the text "null".
 */
package com.valletor.bookkeeping.dao;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class UserInfo implements Parcelable {
    private int userId;
    private String userName;
    private String phone;
    private String nickname;
    private String avatar;

    public boolean isVip() {
        return vip;
    }

    private String signature;
    private String remark;
    private boolean vip;
    private String region;
    private int vipLevel;
    private int status;

    public String getAvatar() {
        return avatar;
    }

    public String getPhone() {
        return phone;
    }

    public int describeContents() {
        return 0;
    }

    public String getSignature() {
        return signature;
    }

    public String getRegion() {
        return region;
    }

    public String getUserName() {
        return userName;
    }


    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public UserInfo() {
    }

    /**
     * Write order is userId, userName, phone, nickname, avatar, signature, remark, vip, vipLevel,
     * region, status. Region comes after vipLevel here, and the constructor must read it in that
     * same position.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.phone);
        dest.writeString(this.nickname);
        dest.writeString(this.avatar);
        dest.writeString(this.signature);
        dest.writeString(this.remark);
        // vip is stored as an int, 1 for true and 0 for false, and the constructor maps it back.
        dest.writeInt(vip?1:0);
        dest.writeInt(this.vipLevel);
        dest.writeString(this.region);
        dest.writeInt(this.status);
    }

    /**
     * Android uses this creator to rebuild single instances and arrays from a Parcel; it is the
     * only caller shown of the protected constructor.
     */
    public static final Parcelable.Creator<UserInfo> CREATOR = new Creator<UserInfo>() {

        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    protected UserInfo(Parcel in) {
        this.userId = in.readInt();
        this.userName = in.readString();
        this.phone = in.readString();
        this.nickname = in.readString();
        String avatar = in.readString();
        // Both a null and the literal text "null" become "". For example, "null" yields "" while
        // "a.png" is kept as is.
        this.avatar = Objects.equals(avatar,"null") || avatar==null?"":avatar ;
        String sign = in.readString();
        this.signature = Objects.equals(sign,"null") || sign==null?"":sign ;
        String remark = in.readString();
        this.remark = Objects.equals(remark,"null") || remark==null?"":remark ;
        // Any nonzero int reads as true, so 1 and also 5 give vip true; only 0 gives false.
        this.vip = in.readInt()==0?false:true;
        this.vipLevel = in.readInt();
        this.region = in.readString();
        this.status = in.readInt();
    }
}

package com.valletor.bookkeeping.dao;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Parcelable user profile. Parcel stores values without names, so writeToParcel and
 * UserInfo(Parcel) must handle the same fields in the same order with the same types.
 */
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
     * region, status. Reordering, adding or removing a field here needs the same change in
     * UserInfo(Parcel).
     */
    public void writeToParcel(Parcel paramParcel, int paramInt) {
        paramParcel.writeInt(this.userId);
        paramParcel.writeString(this.userName);
        paramParcel.writeString(this.phone);
        paramParcel.writeString(this.nickname);
        paramParcel.writeString(this.avatar);
        paramParcel.writeString(this.signature);
        paramParcel.writeString(this.remark);
        // vip is written as an int: 1 for true, 0 for false. The reader treats any non-zero value
        // as true.
        paramParcel.writeInt(vip?1:0);
        paramParcel.writeInt(this.vipLevel);
        paramParcel.writeString(this.region);
        paramParcel.writeInt(this.status);
    }

    public static final Parcelable.Creator<UserInfo> CREATOR = new Creator<UserInfo>() {

        public UserInfo createFromParcel(Parcel param1Parcel) {
            return new UserInfo(param1Parcel);
        }

        public UserInfo[] newArray(int param1Int) {
            return new UserInfo[param1Int];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel wrote them.
     */
    protected UserInfo(Parcel paramParcel) {
        this.userId = paramParcel.readInt();
        this.userName = paramParcel.readString();
        this.phone = paramParcel.readString();
        this.nickname = paramParcel.readString();
        String avatar = paramParcel.readString();
        // For avatar, signature and remark, both null and the literal text "null" become "". These
        // three are never null after unparceling, but the other strings can be.
        this.avatar = Objects.equals(avatar,"null") || avatar==null?"":avatar ;
        String sign = paramParcel.readString();
        this.signature = Objects.equals(sign,"null") || sign==null?"":sign ;
        String remark = paramParcel.readString();
        this.remark = Objects.equals(remark,"null") || remark==null?"":remark ;
        this.vip = paramParcel.readInt()==0?false:true;
        this.vipLevel = paramParcel.readInt();
        this.region = paramParcel.readString();
        this.status = paramParcel.readInt();
    }
}

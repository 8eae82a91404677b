/*
 * Plain data holder for one member account: every field has a matching getter and setter, and no
 * method checks or converts values. DbConfigHelper.getMineVipType reads only vipType, vipTime and
 * vipIsValid to build the membership label, so those three decide what the user sees. toString
 * renders all fields as JSON-shaped text.
 */
package com.sydevan.sdk.common.dao;

public class MemberInfo {

    private String sessionid;
    private int id;
    private int appId;
    private int isLogin;
    private String mobile;
    private String email;
    private String nickName;
    private String intro;
    private String avatar;
    /**
     * For vipType 1, 2 or 3, getMineVipType passes this to TimeUtils.convertIsoToNormalTime; it is
     * ignored for other types.
     */
    private String vipTime;
    /**
     * getMineVipType treats values above 0 as valid; 0 or less replaces any expiry text it shows
     * with the expired label.
     */
    private int vipIsValid;
    private int coinAmount;
    private String shortVipTime;
    private String fullVipTime;
    /**
     * The explicit 0 equals the int default; in this class only its getter and toString read it.
     */
    private int vipMM = 0;
    /**
     * Paid plan codes read by getMineVipType: 1, 2, 3 and 9 give the weekly, monthly, yearly and
     * permanent labels. Any other value, including the default 0, falls back to the locally stored
     * free membership.
     */
    private int vipType;

    public int getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(int isLogin) {
        this.isLogin = isLogin;
    }

    public String getVipTime() {
        return vipTime;
    }

    public void setVipTime(String vipTime) {
        this.vipTime = vipTime;
    }

    public int getVipIsValid() {
        return vipIsValid;
    }

    public void setVipIsValid(int vipIsValid) {
        this.vipIsValid = vipIsValid;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getCoinAmount() {
        return coinAmount;
    }

    public void setCoinAmount(int coinAmount) {
        this.coinAmount = coinAmount;
    }

    public String getShortVipTime() {
        return shortVipTime;
    }

    public void setShortVipTime(String shortVipTime) {
        this.shortVipTime = shortVipTime;
    }

    public String getFullVipTime() {
        return fullVipTime;
    }

    public void setFullVipTime(String fullVipTime) {
        this.fullVipTime = fullVipTime;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setVipMM(int vipMM) {
        this.vipMM = vipMM;
    }

    public int getVipMM() {
        return vipMM;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public int getVipType() {
        return vipType;
    }

    @Override
    public String toString() {
        // Joins fields by plain concatenation; string fields are wrapped in quotes as they are, so
        // a null field prints as null inside quotes.
        return "{" +
                "\"isLogin\":" + isLogin +
                ",\"vipTime\":\"" + vipTime + '\"' +
                ",\"vipIsValid\":" + vipIsValid +
                ",\"sessionid\":\"" + sessionid + '\"' +
                ",\"id\":" + id +
                ",\"appId\":" + appId +
                ",\"mobile\":\"" + mobile + '\"' +
                ",\"email\":\"" + email + '\"' +
                ",\"nickName\":\"" + nickName + '\"' +
                ",\"intro\":\"" + intro + '\"' +
                ",\"vipTime\":\"" + vipTime + '\"' +
                ",\"coinAmount\":" + coinAmount +
                ",\"shortVipTime\":\"" + shortVipTime + '\"' +
                ",\"fullVipTime\":\"" + fullVipTime + '\"' +
                ",\"vipMM\":" + vipMM +
                ",\"avatar\":\"" + avatar + '\"' +
                ",\"vipType\":\"" + vipType + '\"' +
                '}';
    }
}

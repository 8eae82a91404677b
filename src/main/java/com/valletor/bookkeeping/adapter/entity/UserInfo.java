/*
 * Holds a user's login, VIP and profile fields and renders them as JSON-shaped text through
 * toString. Only some fields have setters here; the others keep their defaults of 0 or null.
 */
package com.valletor.bookkeeping.adapter.entity;

public class UserInfo {
    private int isLogin;
    private String vipTime;
    private int vipIsValid;
    private String sessionId;
    private int id;
    private int appId;
    private String mobile;
    private String email;
    private String nickName;
    private String intro;
    private int coinAmount;
    private String shortVipTime;
    private String fullVipTime;
    private String avatar;
    private int vipType;
    private int vipMM = 0;

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setVipIsValid(int vipIsValid) {
        this.vipIsValid = vipIsValid;
    }

    public void setVipMM(int vipMM) {
        this.vipMM = vipMM;
    }

    public void setVipTime(String vipTime) {
        this.vipTime = vipTime;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    @Override
    public String toString() {
        // Values are joined without escaping, so a null string prints as "null" inside quotes.
        // sessionId is written under the key "sessionid", and vipType is quoted even though it is
        // an int.
        return "{" +
                "\"isLogin\":" + isLogin +
                ",\"vipTime\":\"" + vipTime + "\"" +
                ",\"vipIsValid\":" + vipIsValid +
                ",\"sessionid\":\"" + sessionId + "\"" +
                ",\"id\":" + id +
                ",\"appId\":" + appId +
                ",\"mobile\":\"" + mobile + "\"" +
                ",\"email\":\"" + email + "\"" +
                ",\"nickName\":\"" + nickName + "\"" +
                ",\"intro\":\"" + intro + "\"" +
                ",\"vipTime\":\"" + vipTime + "\"" +
                ",\"coinAmount\":" + coinAmount +
                ",\"shortVipTime\":\"" + shortVipTime + "\"" +
                ",\"fullVipTime\":\"" + fullVipTime + "\"" +
                ",\"vipMM\":" + vipMM +
                ",\"avatar\":\"" + avatar + "\"" +
                ",\"vipType\":\"" + vipType + "\"" +
                '}';
    }
}

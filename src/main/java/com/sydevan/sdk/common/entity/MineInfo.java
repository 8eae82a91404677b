/*
 * Holds four device-identifier strings and carries them across Android Parcels. The Parcel
 * constructor and writeToParcel must keep the same field order.
 */
package com.sydevan.sdk.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MineInfo implements Parcelable {
    /** IMEI。 */
    private String Imei;
    /** ANDROIDID。 */
    private String AndroidID;
    /** OAID。 */
    private String OAID;
    /** GUID。 */
    private String GUID;

    public MineInfo() {

    }

    public MineInfo(String imei, String androidID, String oaid, String guid) {
        Imei = imei;
        AndroidID = androidID;
        OAID = oaid;
        GUID = guid;
    }

    /**
     * Reads fields in the exact order writeToParcel writes them (Imei, AndroidID, OAID, GUID).
     * Reordering either side would shift values into the wrong fields.
     */
    protected MineInfo(Parcel in) {
        Imei = in.readString();
        AndroidID = in.readString();
        OAID = in.readString();
        GUID = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Imei);
        dest.writeString(AndroidID);
        dest.writeString(OAID);
        dest.writeString(GUID);
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this to rebuild instances. newArray returns a null-filled array of the
     * requested size.
     */
    public static final Creator<MineInfo> CREATOR = new Creator<MineInfo>() {
        @Override
        public MineInfo createFromParcel(Parcel in) {
            return new MineInfo(in);
        }

        @Override
        public MineInfo[] newArray(int size) {
            return new MineInfo[size];
        }
    };

    public String getImei() {
        return Imei;
    }

    public void setImei(String imei) {
        Imei = imei;
    }

    public String getAndroidID() {
        return AndroidID;
    }

    public void setAndroidID(String androidID) {
        AndroidID = androidID;
    }

    public String getOAID() {
        return OAID;
    }

    public void setOAID(String OAID) {
        this.OAID = OAID;
    }

    public String getGUID() {
        return GUID;
    }

    public void setGUID(String GUID) {
        this.GUID = GUID;
    }
}

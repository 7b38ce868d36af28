/*
 * Carries one int login status that Android components can pass to each other as a Parcelable.
 * writeToParcel writes the int and the Parcel constructor reads it back, so any added field must
 * be written and read in the same order.
 */
package com.rs.dhb.message.model;

import android.os.Parcel;
import android.os.Parcelable;

public class IMLoginInfo implements Parcelable{

    public IMLoginInfo(int loginStatus) {
        this.loginStatus = loginStatus;
    }

    public int loginStatus;

    @Override
    public int describeContents() {
        // 0 because no file descriptors are held.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.loginStatus);
    }

    protected IMLoginInfo(Parcel in) {
        this.loginStatus = in.readInt();
    }

    /**
     * Android uses this to rebuild single instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<IMLoginInfo> CREATOR = new Parcelable.Creator<IMLoginInfo>() {
        @Override
        public IMLoginInfo createFromParcel(Parcel source) {
            return new IMLoginInfo(source);
        }

        @Override
        public IMLoginInfo[] newArray(int size) {
            return new IMLoginInfo[size];
        }
    };
}

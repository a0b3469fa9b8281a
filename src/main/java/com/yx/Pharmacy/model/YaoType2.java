/*
 * A second-level category with a name and a numeric id that can be passed between Android
 * components as a Parcelable.
 */
package com.yx.Pharmacy.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 二级分类（YaoType1.child），按 catname、catid 的顺序读写
 */
public class YaoType2 implements Parcelable {
    public String catname;
    public int    catid;

    public YaoType2(Parcel in) {
        catname = in.readString();
        catid = in.readInt();
    }

    /**
     * Android rebuilds instances through this static CREATOR field; newArray only allocates an
     * array of nulls of the requested size.
     */
    public static final Creator<YaoType2> CREATOR = new Creator<YaoType2>() {
        @Override
        public YaoType2 createFromParcel(Parcel in) {
            return new YaoType2(in);
        }

        @Override
        public YaoType2[] newArray(int size) {
            return new YaoType2[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(catname);
        dest.writeInt(catid);
    }
}

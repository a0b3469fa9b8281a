/*
 * Holds one category node, made of a name, a numeric id and a list of YaoType2 children, and lets
 * Android pass it between components as a Parcelable. writeToParcel writes catname, then catid,
 * then the child list. The Parcel constructor reads them back in that same order, so the two must
 * always change together.
 */
package com.yx.Pharmacy.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class YaoType1 implements Parcelable {
    public String         catname;
    public int            catid;
    public List<YaoType2> child = new ArrayList<>();

    public YaoType1() {
    }

    public YaoType1(String catname, int catid, List<YaoType2> child) {
        this.catname = catname;
        this.catid = catid;
        this.child = child;
    }

    /**
     * child already holds an empty list from its initializer, and readTypedList fills that list
     * with entries built by YaoType2.CREATOR.
     */
    public YaoType1(Parcel in) {
        catname = in.readString();
        catid = in.readInt();
        if (child == null) {
            child = new ArrayList<>();
        }
        in.readTypedList(child, YaoType2.CREATOR);
    }

    public static final Creator<YaoType1> CREATOR = new Creator<YaoType1>() {
        @Override
        public YaoType1 createFromParcel(Parcel in) {
            return new YaoType1(in);
        }

        @Override
        public YaoType1[] newArray(int size) {
            return new YaoType1[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because nothing written here is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(catname);
        dest.writeInt(catid);
        dest.writeTypedList(child);
    }
}

/*
 * Holds a hot topic's id and name and passes them through a Parcel. Both strings are written and
 * read in the same order, id first, and CREATOR rebuilds instances.
 */
package com.calvomex.aitao.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** 热门专题 */
public class Hot implements Parcelable {
    public String id;
    public String name;

    public Hot() {
    }

    /**
     * Must read id before name to match writeToParcel; both are strings, so a swap would go
     * unnoticed at runtime.
     */
    protected Hot(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    public static final Creator<Hot> CREATOR = new Creator<Hot>() {
        @Override
        public Hot createFromParcel(Parcel source) {
            return new Hot(source);
        }

        @Override
        public Hot[] newArray(int size) {
            return new Hot[size];
        }
    };
}

/*
 * Describes one category, with its label, numeric id, icon and link, and passes it through a
 * Parcel. The parcel constructor reads text, type, pic and herf in the order writeToParcel writes
 * them, and CREATOR rebuilds instances from the stream.
 */
package com.calvomex.aitao.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** 分类 */
public class Category implements Parcelable {
    /** 名称 */
    public String text;
    /** 分类id，-1 为全部 */
    public int type;
    /** 图标 */
    public String pic;
    /** 跳转url */
    public String herf;

    public Category() {
    }

    /**
     * Adding a field means adding it at the same position here and in writeToParcel, or older
     * fields will be read from the wrong place.
     */
    protected Category(Parcel in) {
        text = in.readString();
        type = in.readInt();
        pic = in.readString();
        herf = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeInt(type);
        dest.writeString(pic);
        dest.writeString(herf);
    }

    /**
     * Feature relies on this creator to rebuild each element of its categories list.
     */
    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel source) {
            return new Category(source);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}

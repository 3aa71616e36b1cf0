/*
 * Carries a category tree across a Parcel: each node's id, label and icon, followed by its
 * subcategories, which are written and read back through the same CREATOR.
 */
package com.calvomex.tao.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Category implements Parcelable {

    public int cid;

    public String text;

    public String icon;
    //子分类
    public List<Category> subCategory;

    public Category() {
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them (an int, two strings, then
     * the child list), so any change must be made on both sides.
     */
    public Category(Parcel in) {
        cid = in.readInt();
        text = in.readString();
        icon = in.readString();
        // A null child list is written as -1 and read back as null, while an empty list stays
        // empty.
        subCategory = in.createTypedArrayList(CREATOR);
    }

    public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cid);
        dest.writeString(text);
        dest.writeString(icon);
        dest.writeTypedList(subCategory);
    }
}

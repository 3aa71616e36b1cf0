/*
 * Describes one channel with its name, id and nested categories, and passes it through a Parcel.
 * The text and type fields travel as plain values. The categories list is written as a typed list,
 * and each element is rebuilt through Category.CREATOR.
 */
package com.calvomex.aitao.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** 频道 */
public class Feature implements Parcelable {
    /** 名称 */
    public String text;
    /** 频道id，-1 为全部 */
    public int type;
    public List<Category> categories;

    public Feature() {
    }

    /**
     * Leaves categories null. writeTypedList records a null list, and createTypedArrayList returns
     * null for it, so the null survives a round trip.
     */
    public Feature(String text, int type) {
        this.text = text;
        this.type = type;
    }

    protected Feature(Parcel in) {
        text = in.readString();
        type = in.readInt();
        // Rebuilds each element with Category's own parcel constructor, so Category's field order
        // governs this part of the stream.
        categories = in.createTypedArrayList(Category.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeInt(type);
        dest.writeTypedList(categories);
    }

    public static final Creator<Feature> CREATOR = new Creator<Feature>() {
        @Override
        public Feature createFromParcel(Parcel source) {
            return new Feature(source);
        }

        @Override
        public Feature[] newArray(int size) {
            return new Feature[size];
        }
    };
}

/*
 * Parcels a region: its id, label and image, plus its product list.
 */
package com.calvomex.tao.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Region implements Parcelable {

    public String rid;

    public String text;

    public String imgUrl;

    public List<Product> products;

    public Region() {
    }

    /**
     * Fields are read back in the order writeToParcel writes them; the products go through
     * Product.CREATOR, so Product's own parcel layout must match.
     */
    public Region(Parcel in) {
        rid = in.readString();
        text = in.readString();
        imgUrl = in.readString();
        products = in.createTypedArrayList(Product.CREATOR);
    }

    public static final Parcelable.Creator<Region> CREATOR = new Parcelable.Creator<Region>() {
        @Override
        public Region createFromParcel(Parcel in) {
            return new Region(in);
        }

        @Override
        public Region[] newArray(int size) {
            return new Region[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rid);
        dest.writeString(text);
        dest.writeString(imgUrl);
        // A null products list is read back as null, not as an empty list.
        dest.writeTypedList(products);
    }
}

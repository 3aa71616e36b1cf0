/*
 * Holds one product shown inside a brand and moves it through a Parcel. The parcel constructor and
 * writeToParcel handle pic, title, price, coupon and discount in one fixed order. CREATOR rebuilds
 * instances from that stream.
 */
package com.calvomex.aitao.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** 品牌里的商品 */
public class BrandItem implements Parcelable {
    public String pic;
    public String title;
    public float price;
    /** 券面额（元） */
    public int coupon;
    public String discount;

    public BrandItem() {
    }

    /**
     * Each read must use the same type as its write: price is a float and coupon an int. A
     * mismatched call would shift every later field.
     */
    protected BrandItem(Parcel in) {
        pic = in.readString();
        title = in.readString();
        price = in.readFloat();
        coupon = in.readInt();
        discount = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pic);
        dest.writeString(title);
        dest.writeFloat(price);
        dest.writeInt(coupon);
        dest.writeString(discount);
    }

    public static final Creator<BrandItem> CREATOR = new Creator<BrandItem>() {
        @Override
        public BrandItem createFromParcel(Parcel source) {
            return new BrandItem(source);
        }

        @Override
        public BrandItem[] newArray(int size) {
            return new BrandItem[size];
        }
    };
}

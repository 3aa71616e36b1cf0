/*
 * Product record that can be passed between Android components as a Parcel, and whose identity is
 * its product id alone. writeToParcel and the Parcel constructor must handle the same fields in
 * the same order and with the same types. CREATOR is what the platform calls to rebuild instances
 * from a Parcel.
 */
package com.calvomex.tao.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Product implements Parcelable{
    //商品id
    public String mProductId;

    public String mOpenIid;

    public float mPrice;

    public float mPromotionPrice;

    public String mTitle;

    public String mImageUrl;

    public int mVolume;

    public int cid;

    public float coupon;
    //淘客链接
    public String taokeLink;

    public boolean isCanBuy = true;

    public float commission;

    public boolean supper;

    public Product() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on one side only shifts every later read.
     */
    public Product(Parcel in) {
        mProductId = in.readString();
        mOpenIid = in.readString();
        mPrice = in.readFloat();
        mPromotionPrice = in.readFloat();
        mTitle = in.readString();
        mImageUrl = in.readString();
        mVolume = in.readInt();
        cid = in.readInt();
        coupon = in.readFloat();
        taokeLink = in.readString();
        // Booleans travel as ints: 1 means true and any other value means false, matching the 1/0
        // that writeToParcel writes.
        isCanBuy = in.readInt() == 1;
        commission = in.readFloat();
        supper = in.readInt() == 1;
    }

    /**
     * Equality compares only mProductId, so two copies of a product with different prices or
     * titles still count as equal; the duplicate check in DBUtils.saveFavProduct relies on this.
     */
    @Override
    public boolean equals(Object other) {
        if(!(other instanceof Product)){
            return false;
        }
        Product product = (Product)other;
        String id = product.mProductId;
        return mProductId.equals(id);
    }

    @Override
    public int hashCode() {
        // Starts from 31 and adds the id's hash, so equal ids always give equal hashes, in line
        // with equals.
        int result = 31;
        result += mProductId.hashCode();
        return result;
    }

    public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mProductId);
        dest.writeString(mOpenIid);
        dest.writeFloat(mPrice);
        dest.writeFloat(mPromotionPrice);
        dest.writeString(mTitle);
        dest.writeString(mImageUrl);
        dest.writeInt(mVolume);
        dest.writeInt(cid);
        dest.writeFloat(coupon);
        dest.writeString(taokeLink);
        dest.writeInt(isCanBuy?1:0);
        dest.writeFloat(commission);
        dest.writeInt(supper?1:0);
    }
}

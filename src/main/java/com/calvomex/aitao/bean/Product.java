/*
 * Holds one product listing, with its prices, coupon, commission rates and shop data, and lets
 * Android pass it between components as a Parcelable. Identity rests on productId alone: equals
 * compares it and hashCode() hashes its decimal text, so two objects with the same id collapse
 * into one in sets and maps whatever their other fields hold. writeToParcel and the Parcel
 * constructor must stay in lockstep, writing and reading every field in the same order and type.
 * CREATOR rebuilds objects through that constructor.
 */
package com.calvomex.aitao.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Product implements Parcelable {
    public float price;
    public String productTitle;
    public int volume;
    public String pic;
    public long productId;
    public int coupon;
    /**
     * Starts non-null for objects built by the public constructors, but the Parcel constructor
     * replaces it with whatever string was written, which may be null.
     */
    public String couponUrl = "";
    /**
     * Starts at 0 and survives a parcel round trip unchanged.
     */
    public int type = 0;
    public float couponPrice;
    public String discount;
    public int topicId;
    public String topicFrom;
    public int count;
    public String desc;
    public long sellerId;
    public boolean zone;
    public String kouling;
    public String tkUrl;
    public int score;
    public String shopName;
    public long endTime;
    public boolean goCommonPage;
    public boolean yx;
    public boolean dx;

    public float commission; // 返利
    public float tkRate;
    public float tkCommonRate;
    public float eventRate;
    public float campaignRate;

    public boolean fromLocal; // 标识该Product对象是否来自本地数据库

    /**
     * Set by the id constructor and restored from a parcel; the no-arg constructor leaves it 0,
     * and later changes to productId do not update it.
     */
    public int hashCode = 0;
    /**
     * Hashes the decimal text of the current productId, so equal productIds always hash alike.
     */
    @Override
    public int hashCode() {
        return String.valueOf(productId).hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false without a null check.
        if(obj instanceof Product) {
            Product product = (Product) obj;
            return productId == product.productId;
        }
        return false;
    }

    /**
     * Leaves productId at 0, so all objects built this way equal one another until an id is
     * assigned.
     */
    public Product() {

    }

    /**
     * Fills the hashCode field with the hash of the id's decimal text, e.g. of the string "123".
     */
    public Product(long productId) {
        this.productId = productId;
        hashCode = String.valueOf(productId).hashCode();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here pairs with the read at the same position in the Parcel constructor;
        // inserting or reordering one without the other shifts every later value.
        dest.writeFloat(this.price);
        dest.writeString(this.productTitle);
        dest.writeInt(this.volume);
        dest.writeString(this.pic);
        dest.writeLong(this.productId);
        dest.writeInt(this.coupon);
        dest.writeString(this.couponUrl);
        dest.writeInt(this.topicId);
        dest.writeString(this.topicFrom);
        dest.writeInt(this.count);
        dest.writeString(this.desc);
        dest.writeString(this.discount);
        dest.writeFloat(this.couponPrice);
        dest.writeLong(this.sellerId);
        // Booleans go out as one byte, 1 for true and 0 for false; the reader treats any nonzero
        // byte as true.
        dest.writeByte(this.zone ? (byte) 1 : (byte) 0);
        dest.writeInt(this.type);
        dest.writeString(this.kouling);
        dest.writeString(this.tkUrl);
        dest.writeInt(this.score);
        dest.writeString(this.shopName);
        dest.writeLong(this.endTime);
        dest.writeByte(this.goCommonPage ? (byte) 1 : (byte) 0);
        dest.writeByte(this.yx ? (byte) 1 : (byte) 0);
        dest.writeByte(this.dx ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.commission);
        dest.writeFloat(this.tkRate);
        dest.writeFloat(this.tkCommonRate);
        dest.writeFloat(this.eventRate);
        dest.writeFloat(this.campaignRate);
        dest.writeByte(this.fromLocal ? (byte) 1 : (byte) 0);
        // The hashCode field is carried to keep the parcel's layout; hashCode() reads productId.
        dest.writeInt(this.hashCode);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; a mismatch in order or type
     * corrupts every field after it.
     */
    protected Product(Parcel in) {
        this.price = in.readFloat();
        this.productTitle = in.readString();
        this.volume = in.readInt();
        this.pic = in.readString();
        this.productId = in.readLong();
        this.coupon = in.readInt();
        this.couponUrl = in.readString();
        this.topicId = in.readInt();
        this.topicFrom = in.readString();
        this.count = in.readInt();
        this.desc = in.readString();
        this.discount = in.readString();
        this.couponPrice = in.readFloat();
        this.sellerId = in.readLong();
        this.zone = in.readByte() != 0;
        this.type = in.readInt();
        this.kouling = in.readString();
        this.tkUrl = in.readString();
        this.score = in.readInt();
        this.shopName = in.readString();
        this.endTime = in.readLong();
        this.goCommonPage = in.readByte() != 0;
        this.yx = in.readByte() != 0;
        this.dx = in.readByte() != 0;
        this.commission = in.readFloat();
        this.tkRate = in.readFloat();
        this.tkCommonRate = in.readFloat();
        this.eventRate = in.readFloat();
        this.campaignRate = in.readFloat();
        this.fromLocal = in.readByte() != 0;
        this.hashCode = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field to rebuild Product objects from a Parcel.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel source) {
            return new Product(source);
        }

        @Override
        public Product[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new Product[size];
        }
    };
}

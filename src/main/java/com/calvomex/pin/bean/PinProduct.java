/*
 * Holds one product listing with its price, volume, coupon, rate and share link, and is passed
 * between components through a Parcel. Its identity for equals and hashCode is the numeric pid.
 */
package com.calvomex.pin.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PinProduct implements Parcelable {
    public long pid;
    public String title;
    public String pic;
    public int volume;
    public float groupPrice;
    public int coupon;
    public int rate;
    public String rebate;
    public String shortUrl;
    public PinProduct() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int hashCode() {
        return (int) pid;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PinProduct) {
            PinProduct other = (PinProduct) obj;
            return this.pid == other.pid;
        } else {
            return false;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.pid);
        dest.writeString(this.title);
        dest.writeString(this.pic);
        dest.writeInt(this.volume);
        dest.writeFloat(this.groupPrice);
        dest.writeInt(this.coupon);
        dest.writeInt(this.rate);
        dest.writeString(this.rebate);
        dest.writeString(this.shortUrl);
    }

    protected PinProduct(Parcel in) {
        this.pid = in.readLong();
        this.title = in.readString();
        this.pic = in.readString();
        this.volume = in.readInt();
        this.groupPrice = in.readFloat();
        this.coupon = in.readInt();
        this.rate = in.readInt();
        this.rebate = in.readString();
        this.shortUrl = in.readString();
    }

    /**
     * Lets the platform rebuild products from a Parcel and size arrays of them.
     */
    public static final Parcelable.Creator<PinProduct> CREATOR = new Parcelable.Creator<PinProduct>() {
        @Override
        public PinProduct createFromParcel(Parcel source) {
            return new PinProduct(source);
        }

        @Override
        public PinProduct[] newArray(int size) {
            return new PinProduct[size];
        }
    };
}

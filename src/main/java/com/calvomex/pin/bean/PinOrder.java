/*
 * Holds one rebate order record (times, status, amounts, quantity and the product it refers to)
 * and lets it travel between Android components through a Parcel. writeToParcel and the Parcel
 * constructor move the fields in exactly the same order and with matching types. CREATOR hands
 * that constructor to the platform for unmarshalling. Identity for equals and hashCode rests on
 * oid alone.
 */
package com.calvomex.pin.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PinOrder implements Parcelable {

    /**
     * Kept as a long, unlike the other time fields, which are strings, so it goes through
     * writeLong and readLong rather than the string calls.
     */
    public long orderVerifyTime;
    public String orderPayTime;
    public String orderGroupSuccessTime;
    public String orderModifyAt;
    public String orderStatusDesc;
    public String pid;
    public int orderStatus;
    public float promotionAmount;
    public float promotionRate;
    public String orderCreateTime;
    public float orderAmount;
    public float price;
    public int quantity;
    public String pic;
    public String title;
    public String productId;
    public String oid;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.orderVerifyTime);
        dest.writeString(this.orderPayTime);
        dest.writeString(this.orderGroupSuccessTime);
        dest.writeString(this.orderModifyAt);
        dest.writeString(this.orderStatusDesc);
        dest.writeString(this.pid);
        dest.writeInt(this.orderStatus);
        dest.writeFloat(this.promotionAmount);
        dest.writeFloat(this.promotionRate);
        dest.writeString(this.orderCreateTime);
        dest.writeFloat(this.orderAmount);
        dest.writeFloat(this.price);
        dest.writeInt(this.quantity);
        dest.writeString(this.pic);
        dest.writeString(this.title);
        dest.writeString(this.productId);
        dest.writeString(this.oid);
    }

    public PinOrder() {
    }

    /**
     * Reads back in the exact order and with the exact types that writeToParcel wrote; CREATOR
     * calls it to rebuild an order.
     */
    protected PinOrder(Parcel in) {
        this.orderVerifyTime = in.readLong();
        this.orderPayTime = in.readString();
        this.orderGroupSuccessTime = in.readString();
        this.orderModifyAt = in.readString();
        this.orderStatusDesc = in.readString();
        this.pid = in.readString();
        this.orderStatus = in.readInt();
        this.promotionAmount = in.readFloat();
        this.promotionRate = in.readFloat();
        this.orderCreateTime = in.readString();
        this.orderAmount = in.readFloat();
        this.price = in.readFloat();
        this.quantity = in.readInt();
        this.pic = in.readString();
        this.title = in.readString();
        this.productId = in.readString();
        this.oid = in.readString();
    }

    @Override
    public boolean equals(Object obj) {
        if(!(obj instanceof PinOrder)){
            return false;
        }else {
            PinOrder other = (PinOrder) obj;
            return this.oid.equals(other.oid);
        }
    }

    @Override
    public int hashCode() {
        return oid.hashCode();
    }

    public static final Parcelable.Creator<PinOrder> CREATOR = new Parcelable.Creator<PinOrder>() {
        @Override
        public PinOrder createFromParcel(Parcel source) {
            return new PinOrder(source);
        }

        @Override
        public PinOrder[] newArray(int size) {
            return new PinOrder[size];
        }
    };
}

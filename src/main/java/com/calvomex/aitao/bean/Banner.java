/*
 * Carries one home-page carousel entry between Android components through a Parcel. The parcel
 * constructor reads name, type, url, imgUrl and showTip in the same order that writeToParcel
 * writes them. CREATOR is the hook the platform uses to rebuild instances and arrays from that
 * stream.
 */
package com.calvomex.aitao.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** 首页轮播 */
public class Banner implements Parcelable {
    public String name;
    /** 页面类型 */
    public int type;
    /** 外部链接 */
    public String url;
    public String imgUrl;
    /** 是否显示tip */
    public boolean showTip;

    public Banner() {
    }

    /**
     * Reads must follow the write order exactly. Swapping two reads would hand one field's bytes
     * to another, or misread every field after them.
     */
    protected Banner(Parcel in) {
        name = in.readString();
        type = in.readInt();
        url = in.readString();
        imgUrl = in.readString();
        // showTip travels as a single byte: true is written as 1 and false as 0. Any nonzero byte
        // reads back as true.
        showTip = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(type);
        dest.writeString(url);
        dest.writeString(imgUrl);
        dest.writeByte((byte) (showTip ? 1 : 0));
    }

    public static final Creator<Banner> CREATOR = new Creator<Banner>() {
        @Override
        public Banner createFromParcel(Parcel source) {
            return new Banner(source);
        }

        @Override
        public Banner[] newArray(int size) {
            return new Banner[size];
        }
    };
}

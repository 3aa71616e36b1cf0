/*
 * Describes one content or image ad with its picture, title, height, ratio, tip flag, page type,
 * link, album id and categories. It moves between components through a Parcel.
 */
package com.calvomex.aitao.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CustomAd implements Parcelable {
    /** 广告图 */
    public String pic;
    /** 标题 */
    public String title;
    /** 图片高度 */
    public int imageH = 140;
    /** 宽高比 */
    public float rate;
    /** 是否显示tip */
    public boolean showTip;
    /** 页面类型 */
    public int type;
    /** 外部链接 */
    public String url;
    /** 专辑的id */
    public String cid;
    /**
     * categories has no initializer, so it is null on a new instance. writeTypedList and
     * createTypedArrayList carry a null list across as null.
     */
    public List<Category> categories;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pic);
        dest.writeString(title);
        dest.writeInt(imageH);
        dest.writeFloat(rate);
        dest.writeByte((byte) (showTip ? 1 : 0));
        dest.writeInt(type);
        dest.writeString(url);
        dest.writeString(cid);
        dest.writeTypedList(categories);
    }

    public CustomAd() {

    }

    /**
     * Reads fields in writeToParcel's order. imageH takes the parcelled value, replacing its
     * default of 140, and showTip turns any non-zero byte into true.
     */
    protected CustomAd(Parcel in) {
        pic = in.readString();
        title = in.readString();
        imageH = in.readInt();
        rate = in.readFloat();
        showTip = in.readByte() != 0;
        type = in.readInt();
        url = in.readString();
        cid = in.readString();
        categories = in.createTypedArrayList(Category.CREATOR);
    }

    public static final Creator<CustomAd> CREATOR = new Creator<CustomAd>() {
        @Override
        public CustomAd createFromParcel(Parcel source) {
            return new CustomAd(source);
        }

        @Override
        public CustomAd[] newArray(int size) {
            return new CustomAd[size];
        }
    };
}

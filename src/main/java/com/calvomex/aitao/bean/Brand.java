/*
 * Describes a brand promotion with its items, images, display style and link, and carries it
 * through a Parcel. Its identity is its activity id alone.
 */
package com.calvomex.aitao.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** 品牌 */
public class Brand implements Parcelable {
	public String activityId; // 活动id
	public List<BrandItem> items = new ArrayList<BrandItem>();
	public String image;
	public String title;
	public int count;
	public String desc;
	public String logo;
	public String brandName;
	public int type = 0; // 品牌页显示样式
	
	public boolean isNew;
	
	public int height;
	public int width;
	public String url; // 跳转url
	
	/**
	 * Two brands are equal when their activityId strings match, whatever their other fields hold.
	 * hashCode uses the same id, so equal brands land together in hash sets and maps.
	 */
	@Override
	public boolean equals(Object o) {
		if(!(o instanceof Brand)) {
			return false;
		}
		Brand brand = (Brand)o;
		return brand.activityId.equals(activityId);
	}
	
	@Override
	public int hashCode() {
		return activityId.hashCode();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The field order here must mirror writeToParcel exactly and end with the item list rebuilt
	 * through BrandItem.CREATOR. isNew travels as a byte, and any non-zero value reads back as
	 * true.
	 */
	protected Brand(Parcel in) {
		activityId = in.readString();
		title = in.readString();
		brandName = in.readString();
		logo = in.readString();
		desc = in.readString();
		count = in.readInt();
		image = in.readString();
		type = in.readInt();
		isNew = in.readByte() != 0;
		height = in.readInt();
		width = in.readInt();
		url = in.readString();
		items = in.createTypedArrayList(BrandItem.CREATOR);
	}

	public static final Creator<Brand> CREATOR = new Creator<Brand>() {
		@Override
		public Brand createFromParcel(Parcel in) {
			return new Brand(in);
		}

		@Override
		public Brand[] newArray(int size) {
			return new Brand[size];
		}
	};

	public Brand() {
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(activityId);
		dest.writeString(title);
		dest.writeString(brandName);
		dest.writeString(logo);
		dest.writeString(desc);
		dest.writeInt(count);
		dest.writeString(image);
		dest.writeInt(type);
		dest.writeByte((byte) (isNew ? 1 : 0));
		dest.writeInt(height);
		dest.writeInt(width);
		dest.writeString(url);
		dest.writeTypedList(items);
	}
}

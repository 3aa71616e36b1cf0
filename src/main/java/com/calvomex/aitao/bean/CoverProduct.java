/*
 * Groups a description, cover image and name with a product list. The whole group is sent through
 * a Parcel, with the products written as a typed list.
 */
package com.calvomex.aitao.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** 专题 */
public class CoverProduct implements Parcelable {
	
	public String desc;
	/** 首图 */
	public String cover;
	/** title */
	public String name;
	/**
	 * The list starts empty, so a default-constructed group can be appended to at once. The Parcel
	 * constructor replaces it.
	 */
	public List<Product> products = new ArrayList<Product>();

	public CoverProduct() {
	}

	@Override
	public String toString() {
		return "CoverProduct [desc=" + desc + ", cover=" + cover + ", name=" + name + ", products=" + products + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(desc);
		dest.writeString(cover);
		dest.writeString(name);
		dest.writeTypedList(products);
	}
	
	/**
	 * Reads in the order writeToParcel writes: desc, cover, name, then the products rebuilt
	 * through Product.CREATOR.
	 */
	protected CoverProduct(Parcel in) {
		desc = in.readString();
		cover = in.readString();
		name = in.readString();
		products = in.createTypedArrayList(Product.CREATOR);
	}
	
	public static final Creator<CoverProduct> CREATOR = new Creator<CoverProduct>() {
		@Override
		public CoverProduct createFromParcel(Parcel source) {
			return new CoverProduct(source);
		}

		@Override
		public CoverProduct[] newArray(int size) {
			return new CoverProduct[size];
		}
	};
}

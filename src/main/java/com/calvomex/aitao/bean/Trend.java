/*
 * Holds one trend entry and passes it between components as a Parcelable. The entry has picture
 * URLs, item and category ids, a brand title, trend text and a list of extra pictures.
 * writeToParcel writes the eight strings and then pics, in declaration order. The Parcel
 * constructor reads them back in the same order, so adding a field means changing both methods
 * together.
 */
package com.calvomex.aitao.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Trend implements Parcelable {
	public String picUrl;
	public String trendPicUrl;
	public String itemId;
	public String trendScoreDesc;
	public String trendWord;
	public String trendDesc;
	public String cid;
	public String brandTitle;
	/**
	 * Starts as an empty list; after unparceling it is null if null was written.
	 */
	public List<String> pics = new ArrayList<String>();

	/**
	 * Leaves every string null and pics empty.
	 */
	public Trend() {
	}

	protected Trend(Parcel in) {
		picUrl = in.readString();
		trendPicUrl = in.readString();
		itemId = in.readString();
		trendScoreDesc = in.readString();
		trendWord = in.readString();
		trendDesc = in.readString();
		cid = in.readString();
		brandTitle = in.readString();
		pics = in.createStringArrayList();
	}

	public static final Creator<Trend> CREATOR = new Creator<Trend>() {
		@Override
		public Trend createFromParcel(Parcel in) {
			return new Trend(in);
		}

		@Override
		public Trend[] newArray(int size) {
			return new Trend[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(picUrl);
		dest.writeString(trendPicUrl);
		dest.writeString(itemId);
		dest.writeString(trendScoreDesc);
		dest.writeString(trendWord);
		dest.writeString(trendDesc);
		dest.writeString(cid);
		dest.writeString(brandTitle);
		// Must stay last, because the Parcel constructor reads pics after brandTitle.
		dest.writeStringList(pics);
	}
}

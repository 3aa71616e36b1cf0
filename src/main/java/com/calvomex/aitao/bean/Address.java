/*
 * Holds a contact's name, phone and detail address and passes it between Android components as a
 * Parcelable. Two addresses count as the same when their phone and detail address match.
 */
package com.calvomex.aitao.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/** 地址 */
public class Address implements Parcelable {
	
	public String name;
	public String id;
	public String tell;
	public String detailAddress;
	public String uid;
	
	@Override
	public int hashCode() {
		// Starts at 31 and adds the hash of each non-empty phone and detail address. An address
		// with both empty hashes to 31, and equal addresses hash alike.
		int sum = 31;
		if(!TextUtils.isEmpty(tell)) {
			sum += tell.hashCode();
		}
		if(!TextUtils.isEmpty(detailAddress)) {
			sum += detailAddress.hashCode();
		}
		return sum;
	}

	@Override
	public boolean equals(Object obj) {
		if(obj == null) {
			return false;
		}
		if(!(obj instanceof Address)) {
			return false;
		}
		Address member = (Address) obj;
		if(detailAddress.equals(member.detailAddress) && tell.equals(member.tell)) {
			return true;
		}
		return false;
	}

	/**
	 * Reads fields in the order writeToParcel writes them: id, name, tell, detailAddress, uid.
	 * Changing one order without the other shifts every value.
	 */
	public Address(Parcel in) {
		id = in.readString();
		name = in.readString();
		tell = in.readString();
		detailAddress = in.readString();
		uid = in.readString();
	}
	
	public Address() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(name);
		dest.writeString(tell);
		dest.writeString(detailAddress);
		dest.writeString(uid);
	}
	
	public static Parcelable.Creator<Address> CREATOR = new Parcelable.Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };
	
}

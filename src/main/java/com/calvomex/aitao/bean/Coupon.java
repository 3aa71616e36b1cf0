/*
 * Plain holder for one coupon offer's links, title, image, price and coupon text. toString prints
 * every field except tkl.
 */
package com.calvomex.aitao.bean;

public class Coupon {
	public String couponUrl;
	public String tkUrl;
	public String title;
	public String pic;
	public String price;
	public String coupon;
	public String tkl; // 淘口令

	@Override
	public String toString() {
		return "Coupon [couponUrl=" + couponUrl + ", tkUrl=" + tkUrl + ", title=" + title + ", pic=" + pic + ", price=" + price + ", coupon=" + coupon + "]";
	}

}

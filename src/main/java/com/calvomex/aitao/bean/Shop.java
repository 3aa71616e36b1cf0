/*
 * Holds a shop's ids, name, links, type and three score fields, all kept as strings. toString
 * prints seven of the ten fields and leaves out sellerId, shopUrl and shopType.
 */
package com.calvomex.aitao.bean;

public class Shop {
	public String productId;
	public String shopId;
	public String sellerId;
	public String shopName;
	public String shopUrl;
	public String shopLogo;
	public String descScore;
	public String shopType;
	public String serviceScore;
	public String flowScore;

	@Override
	public String toString() {
		return "Shop [productId=" + productId + ", shopId=" + shopId
				+ ", shopName=" + shopName + ", shopLogo=" + shopLogo
				+ ", descScore=" + descScore + ", serviceScore=" + serviceScore
				+ ", flowScore=" + flowScore + "]";
	}

}

/*
 * Server base addresses: two fixed constants, plus baseUrl, a mutable static that code can
 * reassign at runtime.
 */
package com.calvomex.aitao.constants;

public class BaseUrls {
	/** 线上环境地址 */
	public static final String BASE_URL = "http://api.shop.example/";

	public static final String BACKUP_BASE_URL = "http://api.shop.example/";

	/** 当前使用的环境 */
	public static String baseUrl = "http://api.shop.example/";
}

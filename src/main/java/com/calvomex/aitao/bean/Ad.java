/*
 * Plain holder for an ad's image, title, link and open type, with the tip flag off by default.
 */
package com.calvomex.aitao.bean;

public class Ad {
	public String img;
	public String title;
	public String url;
	public String openType;
	public boolean showTip = false;
}

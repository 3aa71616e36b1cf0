/*
 * Plain holder for an activity promotion's image, link, size, type and texts.
 */
package com.calvomex.aitao.bean;

public class Activity {
	public String img;
	public String url;
	public int width;
	public int height;
	public int type;
	public String title;
	public String desc;
	public String buttonText;
}

/*
 * Base for menu entries: each subclass passes its label, icon resource and width to this
 * constructor and does its own work in executeClick.
 */
package com.calvomex.aitao.bean;

public abstract class AbsMenu {
	public String text;
	public boolean showText = false;
	public int iconRes;
	public String tips;
	public int mWidth;
	
	public abstract void executeClick(android.app.Activity activity);

	public AbsMenu(String text, int iconRes, int dp) {
		this.text = text;
		this.iconRes = iconRes;
		mWidth = dp;
	}
}

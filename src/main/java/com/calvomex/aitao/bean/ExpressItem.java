/*
 * One trace entry: the time and station text of a logistics event.
 */
package com.calvomex.aitao.bean;

public class ExpressItem {
	public String AcceptTime;
	public String AcceptStation;
}

/*
 * Plain data holder pairing a notice string with an Activity value.
 */
package com.calvomex.aitao.bean;

public class Check {
	public String notice;
	public Activity activity;
}

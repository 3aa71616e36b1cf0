package com.calvomex.tao.listener;

/**
 * 点击事件监听器，带参数 
 */
public interface OnBooleanListener {

	/**
	 * 点击事件 
	 */
	public void onClick(boolean isStart);
	
}

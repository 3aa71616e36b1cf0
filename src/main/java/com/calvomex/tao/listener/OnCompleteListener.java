package com.calvomex.tao.listener;

/**
 * 完成事件监听器 
 */
public interface OnCompleteListener<T> {

	/**
	 * 完成 
	 * @param product
	 */
	public void onComplete(T product);
	
}

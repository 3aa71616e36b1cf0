package com.calvomex.tao.listener;

import java.util.List;

/**
 * 结果监听 
 */
public interface OnResultListener<T> {
	
	/**
	 * 加载完成 
	 * @param products
	 */
	public void onComplete(List<T> products);

	/**
	 * 加载失败 
	 */
	public void onError(int error);
	
}

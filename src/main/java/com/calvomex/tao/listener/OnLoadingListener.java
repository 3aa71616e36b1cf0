package com.calvomex.tao.listener;

/**
 * 加载数据监听 
 */
public interface OnLoadingListener {
	
	/**
	 * 加载开始 
	 */
	public void onStart();

	/**
	 * 加载结束 
	 */
	public void onEnd();
	
}

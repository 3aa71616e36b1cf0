package com.calvomex.tao.listener;

/**
 * 推荐完成接口 
 */
public interface OnRecommendListener {

	/**
	 * 完成 
	 * @param code
	 * @param award
	 */
	public void onComplete(int code, float award);
	
}

package com.calvomex.tao.listener;

/**
 * 领取奖励接口 
 */
public interface OnAwardListener {

	/**
	 * 领取完成 
	 * @param code
	 * @param award
	 */
	public void onComplete(int code, float award);
	
}

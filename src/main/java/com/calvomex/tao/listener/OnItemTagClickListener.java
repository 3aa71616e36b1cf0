/*
 * Callback given the search string when a search entry is clicked.
 */
package com.calvomex.tao.listener;

/**
 * 搜索条目点击监听器
 */
public interface OnItemTagClickListener {

	public void onItemClick(String search);
	
}

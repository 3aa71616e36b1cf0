/*
 * Callback receiving a Launcher and a Category list once initialization completes.
 */
package com.calvomex.tao.listener;

import com.calvomex.tao.bean.Category;
import com.calvomex.tao.bean.Launcher;

import java.util.List;

public interface OnInitListener {

	public void onInitComplete(Launcher launche, List<Category> list);
}

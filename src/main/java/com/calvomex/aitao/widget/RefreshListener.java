/*
 * Callbacks for pull-to-refresh: drag progress with a RefreshLayout.State, plus cancel, start,
 * finish and reset events.
 */
package com.calvomex.aitao.widget;

/**
 * 下拉刷新状态回调
 */

public interface RefreshListener {

    void onMove(float deltaY, float totalDragDistance, float expectDragDistance, boolean isTouch, RefreshLayout.State status);

    void onCancel();

    void onStart();

    void onFinish();

    void onReset();
}

// Small replacement for hongyang's FlowLayout (com.zhy.view.flowlayout, not served by any registry): the adapter's tag views, in
// wrapping rows; each tag view keeps the click listener that the code sets on it.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

public class TagFlowLayout extends FlowLayout {
    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <T> void setAdapter(TagAdapter<T> adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Views are added as they are given, not wrapped for selection as hongyang's
            // TagFlowLayout does.
            addView(adapter.getView(this, i, adapter.getItem(i)));
        }
    }
}

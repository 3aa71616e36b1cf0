// Small replacement for hongyang's FlowLayout (com.zhy.view.flowlayout, not served by any registry): the tags and the view for each.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * No change notice or preset selection in this stub, unlike hongyang's adapter.
 */
public abstract class TagAdapter<T> {
    private final List<T> tags;

    public TagAdapter(List<T> tags) {
        this.tags = tags;
    }

    public int getCount() {
        return tags.size();
    }

    public T getItem(int position) {
        return tags.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}

/*
 * Binds the search_base_header layout under a RelativeLayout root. The constructor resolves a
 * TagFlowLayout, a category RecyclerView, two icons, a divider and a text view by id through
 * mapBindings into typed fields. No variables, includes or observed fields exist, so
 * executeBindings only clears the one dirty bit that invalidateAll sets and leaves every view
 * unchanged. The inflate and bind factories create instances, and bind rejects any root whose tag
 * does not name this layout.
 */
package com.calvomex.aitao.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvomex.aitao.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchBaseHeaderBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.icon_hot, 1);
        sViewsWithIds.put(R.id.tagFlowLayout, 2);
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.icon_category, 4);
        sViewsWithIds.put(R.id.category_recyclerView, 5);
        // Six ids go into slots 1 to 6; with the root at 0, mapBindings gets seven slots.
        sViewsWithIds.put(R.id.text_guess, 6);
    }

    /**
     * The field names differ from the ids: icon_hot feeds hotIcon, icon_category feeds
     * categoryIcon and text_guess feeds guessText.
     */
    public final RecyclerView categoryRecyclerView;
    public final View divider;
    public final ImageView categoryIcon;
    public final ImageView hotIcon;
    private final RelativeLayout rootLayout;
    public final TagFlowLayout tagFlowLayout;
    public final TextView guessText;

    private long mDirtyFlags = -1L;

    public SearchBaseHeaderBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includes, sViewsWithIds);
        this.categoryRecyclerView = (RecyclerView) bindings[5];
        // Held as a plain View, taken from slot 3.
        this.divider = (View) bindings[3];
        this.categoryIcon = (ImageView) bindings[4];
        this.hotIcon = (ImageView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag that bind matched, so a second bind on this view throws.
        this.rootLayout.setTag(null);
        this.tagFlowLayout = (TagFlowLayout) bindings[2];
        this.guessText = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The -1L set at construction becomes 0x1L until the first pass clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Nothing is stored; any id returns true.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields (0 was passed to the super constructor), so no change is
        // ever handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are swapped to 0 under the lock; no view is updated.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static SearchBaseHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SearchBaseHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the given parent, adding it to that parent only
        // when attachToRoot is true.
        return (SearchBaseHeaderBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.search_base_header, root, attachToRoot, bindingComponent);
    }
    public static SearchBaseHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SearchBaseHeaderBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.search_base_header, null, false), bindingComponent);
    }
    public static SearchBaseHeaderBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SearchBaseHeaderBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws below.
        if ("layout/search_base_header_0".equals(view.getTag())) {
            return new SearchBaseHeaderBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

/*
 * Binds the toast_layout layout and exposes its single TextView under a RelativeLayout root.
 * mapBindings fills a two-slot array with the root at 0 and the text view at 1. There are no
 * variables, includes or observed fields, so a rebind only clears the dirty bit set by
 * invalidateAll. Instances come from the inflate and bind factories, and bind accepts only a view
 * tagged for this layout.
 */
package com.calvomex.aitao.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvomex.aitao.R;

public class ToastLayoutBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // text is the only id-mapped view, in slot 1.
        sViewsWithIds.put(R.id.text, 1);
    }

    private final RelativeLayout rootLayout;
    public final TextView text;

    private long mDirtyFlags = -1L;

    public ToastLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Passes 0 observed fields, matching the empty switch in onFieldChange.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag checked in bind, so binding the view a second time throws.
        this.rootLayout.setTag(null);
        this.text = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Turns the initial -1L into 0x1L, which stays pending until executeBindings runs.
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are reset under the lock; no view is written.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ToastLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ToastLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // attachToRoot controls whether the new view joins the given parent.
        return (ToastLayoutBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.toast_layout, root, attachToRoot, bindingComponent);
    }
    public static ToastLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ToastLayoutBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // A null parent leaves the root's layout parameters unapplied until the view is attached.
        return bind(inflater.inflate(R.layout.toast_layout, null, false), bindingComponent);
    }
    public static ToastLayoutBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ToastLayoutBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Mismatched or null tags throw below.
        if ("layout/toast_layout_0".equals(view.getTag())) {
            return new ToastLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

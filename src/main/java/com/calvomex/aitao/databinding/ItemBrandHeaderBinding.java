/*
 * Exposes two views of the item_brand_header layout, the RelativeLayout textLayout and the
 * LinearLayout container, as public fields. Both inflate and bind reach the constructor, where
 * mapBindings fills a three-slot array using the ids in sViewsWithIds and each slot is cast into
 * its field. The binding pass only moves mDirtyFlags, because the layout declares no variables.
 */
package com.calvomex.aitao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calvomex.aitao.R;

/**
 * Binding for item_brand_header: the header's text row and its container.
 */
public class ItemBrandHeaderBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * text_layout goes to slot 1 and container to slot 2; no id maps to slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.text_layout, 1);
        sViewsWithIds.put(R.id.container, 2);
    }
    public final RelativeLayout textLayout;
    public final LinearLayout container;
    /**
     * Starts at -1L, so the binding is pending. invalidateAll sets bit 0 and executeBindings
     * clears it, under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public ItemBrandHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Length 3 is one more than the highest slot, 2. A slot whose id is absent from the layout
        // stays null.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // the layout tag has been matched; the binding takes the root's place
        root.setTag(null);
        // The casts have to match the view types in the layout, or construction throws
        // ClassCastException.
        this.textLayout = (RelativeLayout) bindings[1];
        this.container = (LinearLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until the pass scheduled by invalidateAll has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // the layout declares no variables
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags; no view content changes.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static ItemBrandHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_brand_header, root, attachToRoot);
    }

    public static ItemBrandHeaderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemBrandHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or foreign tag throws. Because the constructor clears the tag, binding the same
        // view twice throws.
        if (!"layout/item_brand_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBrandHeaderBinding(bindingComponent, view);
    }
}

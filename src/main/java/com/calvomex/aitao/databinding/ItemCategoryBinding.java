/*
 * Exposes the cat_icon ImageView and the cat_text TextView of the item_category layout as public
 * fields. Both inflate and bind reach the constructor, where mapBindings fills a three-slot array
 * from the ids in sViewsWithIds and each slot is cast into its field. The binding pass only moves
 * mDirtyFlags, because the layout declares no variables.
 */
package com.calvomex.aitao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvomex.aitao.R;

/**
 * Binding for item_category: a category's icon and name.
 */
public class ItemCategoryBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * cat_icon goes to slot 1 and cat_text to slot 2; no id maps to slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cat_icon, 1);
        sViewsWithIds.put(R.id.cat_text, 2);
    }
    public final ImageView catIcon;
    public final TextView catText;
    /**
     * Starts at -1L, so the binding is pending. invalidateAll sets bit 0 and executeBindings
     * clears it, under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public ItemCategoryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Length 3 is one more than the highest slot, 2. An id missing from the layout leaves its
        // slot and field null.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // the layout tag has been matched; the binding takes the root's place
        root.setTag(null);
        // A view whose type differs from the cast throws ClassCastException here.
        this.catIcon = (ImageView) bindings[1];
        this.catText = (TextView) bindings[2];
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
        // Only clears the flags; no view content is written.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static ItemCategoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_category, root, attachToRoot);
    }

    public static ItemCategoryBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemCategoryBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or foreign tag throws. The constructor clears the tag, so binding the same view
        // again throws.
        if (!"layout/item_category_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCategoryBinding(bindingComponent, view);
    }
}

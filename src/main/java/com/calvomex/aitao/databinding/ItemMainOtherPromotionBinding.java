/*
 * Exposes the LinearLayout of the item_main_other_promotion layout as the public field container.
 * Both inflate and bind reach the constructor, where mapBindings fills a two-slot array from the
 * one id in sViewsWithIds and the slot is cast into the field. The binding pass only moves
 * mDirtyFlags, because the layout declares no variables, so children of container have to be added
 * through the field.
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

import com.calvomex.aitao.R;

/**
 * Binding for item_main_other_promotion: the row of promotions.
 */
public class ItemMainOtherPromotionBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // container takes slot 1; no id maps to slot 0.
        sViewsWithIds.put(R.id.container, 1);
    }
    public final LinearLayout container;
    /**
     * Begins at -1L, so the binding counts as pending. invalidateAll sets bit 0 and
     * executeBindings clears it, under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public ItemMainOtherPromotionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Length 2 is one more than the only slot, 1. If the layout lacks the container id, the
        // field stays null.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        // the layout tag has been matched; the binding takes the root's place
        root.setTag(null);
        // A view with that id that is not a LinearLayout makes this cast throw ClassCastException.
        this.container = (LinearLayout) bindings[1];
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
            // Any nonzero value means the pass requested by invalidateAll has not yet run.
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
        // Only clears the flags; the children of container are left as they are.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static ItemMainOtherPromotionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_main_other_promotion, root, attachToRoot);
    }

    public static ItemMainOtherPromotionBinding bind(View view) {
        // Uses the default component set on DataBindingUtil, which is null if none was set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMainOtherPromotionBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag, or a tag from another layout, throws. The constructor clears the tag, so a
        // second bind on one view throws too.
        if (!"layout/item_main_other_promotion_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMainOtherPromotionBinding(bindingComponent, view);
    }
}

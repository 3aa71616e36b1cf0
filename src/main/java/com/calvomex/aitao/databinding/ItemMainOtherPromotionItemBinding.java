/*
 * Ties the item_main_other_promotion_item layout to a binding that exposes no views and holds no
 * variables, so all it does is the data binding life cycle. A view reaches it through inflate or
 * bind, and bind's tag test is the only check before the constructor runs. mDirtyFlags starts at
 * -1, invalidateAll sets it to 1 and schedules a rebind, and executeBindings clears it to 0;
 * hasPendingBindings looks at nothing else.
 */
package com.calvomex.aitao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvomex.aitao.R;

/**
 * Binding for item_main_other_promotion_item; the code reads its views by id.
 */
public class ItemMainOtherPromotionItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Any nonzero value means a rebind is due; no single bit is tested.
     */
    private long mDirtyFlags = -1L;

    public ItemMainOtherPromotionItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A count of 1 leaves room only for the root in slot 0, since sViewsWithIds is null and
        // there are no includes.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        // the layout tag has been matched; the binding takes the root's place
        root.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static ItemMainOtherPromotionItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_main_other_promotion_item, root, attachToRoot);
    }

    public static ItemMainOtherPromotionItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMainOtherPromotionItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag, so any other view throws. The
        // constructor sets the tag to null, so a second bind on the same view throws too.
        if (!"layout/item_main_other_promotion_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMainOtherPromotionItemBinding(bindingComponent, view);
    }
}

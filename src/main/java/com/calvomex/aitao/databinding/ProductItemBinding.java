/*
 * Binds the product_item layout, whose root is a LinearLayout. The constructor resolves six child
 * views by id with mapBindings into typed fields, including a LabelImageView icon and the price,
 * volume and coupon text views. No variables, includes or observed fields exist, so
 * executeBindings simply clears the dirty bit that invalidateAll sets without touching any view.
 * The static factories either inflate the layout or wrap an already inflated view, checking its
 * layout tag first.
 */
package com.calvomex.aitao.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvomex.aitao.R;
import com.calvomex.aitao.widget.LabelImageView;

public class ProductItemBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.tb_price, 3);
        sViewsWithIds.put(R.id.volume, 4);
        sViewsWithIds.put(R.id.promotionPrice, 5);
        // The coupon id maps to slot 6, which is read into couponText; there are seven slots in
        // all, with the root at 0.
        sViewsWithIds.put(R.id.coupon, 6);
    }

    public final TextView couponText;
    public final LabelImageView icon;
    private final LinearLayout rootLayout;
    public final TextView promotionPrice;
    public final TextView tbPrice;
    public final TextView title;
    public final TextView volume;

    private long mDirtyFlags = -1L;

    public ProductItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Passes no observed fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includes, sViewsWithIds);
        this.couponText = (TextView) bindings[6];
        this.icon = (LabelImageView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root tag is cleared after the check in bind, so the view cannot be bound twice.
        this.rootLayout.setTag(null);
        this.promotionPrice = (TextView) bindings[5];
        this.tbPrice = (TextView) bindings[3];
        this.title = (TextView) bindings[2];
        this.volume = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial -1L with the single bit 0x1L.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings has run once.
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
            // Clearing the flags is the whole pass; no view is written.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ProductItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ProductItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // attachToRoot decides whether the inflated view is added to the given parent.
        return (ProductItemBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.product_item, root, attachToRoot, bindingComponent);
    }
    public static ProductItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ProductItemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // With no parent, the root's layout parameters are not applied until the view is attached.
        return bind(inflater.inflate(R.layout.product_item, null, false), bindingComponent);
    }
    public static ProductItemBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ProductItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view from another layout, or one with a null tag, throws below.
        if ("layout/product_item_0".equals(view.getTag())) {
            return new ProductItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

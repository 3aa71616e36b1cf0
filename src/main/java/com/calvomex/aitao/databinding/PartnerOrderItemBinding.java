/*
 * Exposes the title, rebate and status text views of a partner order row from item_partner_order
 * as fields, found once at construction. The root always takes slot 0 and sViewsWithIds places the
 * three views in slots 1 to 3 of a 4-slot array. After setting the fields, the constructor stores
 * the binding on the root and calls invalidateAll. Because the layout has no variables or observed
 * fields, executeBindings only resets the dirty flag.
 */
package com.calvomex.aitao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvomex.aitao.R;

/**
 * Binding for item_partner_order: a partner order's title, rebate and status.
 */
public class PartnerOrderItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_view, 1);
        sViewsWithIds.put(R.id.rebate_view, 2);
        sViewsWithIds.put(R.id.status_view, 3);
    }
    public final TextView titleView;
    public final TextView rebateView;
    public final TextView statusView;
    /**
     * Starts at -1, so a binding counts as pending even before invalidateAll narrows the value to
     * 1.
     */
    private long mDirtyFlags = -1L;

    public PartnerOrderItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // the layout tag has been matched; the binding takes the root's place
        root.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.rebateView = (TextView) bindings[2];
        this.statusView = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Queues executeBindings for the next frame instead of running it inline.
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

    public static PartnerOrderItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_partner_order, root, attachToRoot);
    }

    public static PartnerOrderItemBinding bind(View view) {
        // Uses the app-wide default component, which is whatever
        // DataBindingUtil.setDefaultComponent last set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PartnerOrderItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The check reads the tag as set by inflation, so a root whose tag other code has changed
        // is rejected.
        if (!"layout/item_partner_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PartnerOrderItemBinding(bindingComponent, view);
    }
}

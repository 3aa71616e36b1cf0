/*
 * Keeps typed references to the views of the item_order layout: a root RelativeLayout, five text
 * views and a divider, all looked up once when the binding is built. The static factories either
 * inflate the layout or take a view that is already inflated. They check its layout tag and pass
 * it to the constructor, which turns resource ids into array slots and stores each view in a final
 * field. One dirty-flag word, guarded by the instance lock, records whether a rebind is pending.
 * No data feeds these views, so a rebind only clears that flag.
 */
package com.calvomex.aitao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvomex.aitao.R;

public class ItemOrderBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set. invalidateAll narrows it to 1 and executeBindings resets it to 0,
     * and any nonzero value counts as a pending rebind.
     */
    private long dirtyFlags = -1L;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView doubDesc;
    @NonNull
    public final TextView doubRed;
    @NonNull
    public final TextView productTitle;
    @NonNull
    public final TextView redAmount;
    @NonNull
    public final TextView redTime;
    @NonNull
    private final RelativeLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.red_amount, 1);
        sViewsWithIds.put(R.id.divider, 2);
        sViewsWithIds.put(R.id.product_title, 3);
        sViewsWithIds.put(R.id.red_time, 4);
        sViewsWithIds.put(R.id.doub_desc, 5);
        sViewsWithIds.put(R.id.doub_red, 6);
    }

    public ItemOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size of 7 must equal the root slot plus the six ids in sViewsWithIds. Each cast
        // below reads the slot the static table gave its id; for example red_amount maps to 1, so
        // redAmount takes bindings[1].
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.divider = (View) bindings[2];
        this.doubDesc = (TextView) bindings[5];
        this.doubRed = (TextView) bindings[6];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout tag that bind checked, so a second bind on this same view no longer
        // matches and throws.
        this.rootLayout.setTag(null);
        this.productTitle = (TextView) bindings[3];
        this.redAmount = (TextView) bindings[1];
        this.redTime = (TextView) bindings[4];
        setRootTag(root);
        // Marks the new binding dirty and asks for a rebind, so hasPendingBindings reports true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_order, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_order, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ItemOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/item_order_0".equals(view.getTag())) {
            return new ItemOrderBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

/*
 * Holds typed references to the views of the item_jinkou_product layout: an image, a title, a
 * coupon text and a price, inside a RelativeLayout root. A static table gives each view id a slot,
 * mapBindings fills an array by that table, and the constructor reads each field from its slot.
 * Each inflate overload ends in bind or DataBindingUtil, and bind builds the object only for a
 * root carrying this layout's tag. No data is bound, so the dirty mask only moves between pending
 * and cleared.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvomex.aitao.R;

public class ItemJinkouProductBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    /**
     * Pending-rebind mask shared by invalidateAll, hasPendingBindings and executeBindings; each
     * read and write happens under the lock on this.
     */
    private long dirtyFlags;
    @NonNull
    public final TextView couponView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final TextView titleView;

    static {
        // Slots start at 1 because the root takes slot 0; the four ids plus the root give the
        // array size of 5 passed to mapBindings below.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.image, 1);
        viewsWithIds.put(R.id.title, 2);
        viewsWithIds.put(R.id.coupon, 3);
        viewsWithIds.put(R.id.price, 4);
    }

    public ItemJinkouProductBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class that no observable fields are tracked, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.couponView = (TextView) bindings[3];
        this.imageView = (ImageView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout tag once mapping has used it; bind checks that tag before it calls
        // this constructor.
        this.rootLayout.setTag(null);
        this.priceView = (TextView) bindings[4];
        this.titleView = (TextView) bindings[2];
        setRootTag(root);
        // Leaves the mask at 1 and requests a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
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
        // Reads and resets the mask under the lock, so a later hasPendingBindings returns false;
        // no view is written here.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemJinkouProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemJinkouProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_jinkou_product, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemJinkouProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemJinkouProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent the view is inflated detached and goes straight through bind, so the tag
        // check still applies.
        return bind(inflater.inflate(R.layout.item_jinkou_product, null, false), bindingComponent);
    }

    @NonNull
    public static ItemJinkouProductBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemJinkouProductBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A missing tag also fails this equals test, so an untagged view or one from another
        // layout throws, with the tag printed in the message, for example as null.
        if ("layout/item_jinkou_product_0".equals(view.getTag())) {
            return new ItemJinkouProductBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

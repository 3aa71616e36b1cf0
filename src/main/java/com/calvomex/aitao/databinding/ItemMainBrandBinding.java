/*
 * Gives typed access to the item_main_brand layout: its LinearLayout root, an inner LinearLayout
 * container and a TextView for an update time. Ids are mapped to slots 1 and 2 of a three-slot
 * array built by mapBindings, with the root in slot 0, and each field is cast from its slot in the
 * constructor. The root field is public, so callers can reach the whole item directly. Instances
 * come from inflate or bind, both gated by the root's layout tag, and no data is bound.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvomex.aitao.R;

public class ItemMainBrandBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout tenContainer;
    @NonNull
    public final TextView updateTimeView;

    static {
        viewsWithIds = new SparseIntArray();
        // These numbers must match the indices read in the constructor: the container at 1 and the
        // update-time text at 2.
        viewsWithIds.put(R.id.ten_container, 1);
        viewsWithIds.put(R.id.updateTime, 2);
    }

    public ItemMainBrandBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // The root plus two mapped ids gives 3; reading bindings[2] needs an array of at least
        // that size.
        Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.tenContainer = (LinearLayout) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that bind matched, now that mapping has used it.
        this.rootLayout.setTag(null);
        this.updateTimeView = (TextView) bindings[2];
        setRootTag(root);
        // Leaves a rebind pending, but executeBindings writes no view, so the container and time
        // text keep whatever the layout or other code gives them.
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
        // Locked like every other access, since writes to a plain long are not guaranteed atomic
        // across threads.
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
        // No observed objects exist, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemMainBrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMainBrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passing a parent lets the inflater apply its layout params and, with attachToRoot true,
        // add the item to it.
        return DataBindingUtil.inflate(inflater, R.layout.item_main_brand, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemMainBrandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMainBrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Detached inflation with a null parent, then the same tag check in bind.
        return bind(inflater.inflate(R.layout.item_main_brand, null, false), bindingComponent);
    }

    @NonNull
    public static ItemMainBrandBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMainBrandBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from any other layout carries a different tag and throws here.
        if ("layout/item_main_brand_0".equals(view.getTag())) {
            return new ItemMainBrandBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

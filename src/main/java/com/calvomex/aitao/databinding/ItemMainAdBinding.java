/*
 * Wraps the item_main_ad layout, whose root is itself the only ImageView, in a binding object.
 * With no id table, mapBindings returns a one-slot array that holds just the root, and that slot
 * becomes imageView. Callers get an instance from an inflate overload or from bind, and each path
 * reaches the constructor only once the root's layout tag matches. No data is bound, so the dirty
 * mask just goes from pending to cleared.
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

import com.calvomex.aitao.R;

public class ItemMainAdBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    private long dirtyFlags;
    @NonNull
    public final ImageView imageView;

    public ItemMainAdBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // Size 1 means only slot 0 exists, so reading any higher index would throw.
        Object[] bindings = mapBindings(bindingComponent, root, 1, includes, viewsWithIds);
        this.imageView = (ImageView) bindings[0];
        // The root is the ImageView here, so the layout tag is cleared on imageView itself after
        // mapping.
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // Sets the mask under the lock before the rebind request, so hasPendingBindings stays true
        // until executeBindings clears it.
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
        // Reports success for every id and keeps nothing, so setting a variable on this binding
        // changes no view.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
    public static ItemMainAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMainAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil passes it and attachToRoot to the inflater, so the item
        // gets the parent's layout params and is added to the parent when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.item_main_ad, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemMainAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMainAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_main_ad, null, false), bindingComponent);
    }

    @NonNull
    public static ItemMainAdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMainAdBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must read exactly layout/item_main_ad_0; any other or absent tag ends in a
        // RuntimeException rather than a binding over the wrong views.
        if ("layout/item_main_ad_0".equals(view.getTag())) {
            return new ItemMainAdBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

/*
 * Binds the item_main_banner layout, a FrameLayout root holding one BannerLayout. The static table
 * sends R.id.banner to slot 1 of the two-slot array that mapBindings returns, slot 0 being the
 * root, and the constructor casts both slots to their fields. The inflate and bind overloads lead
 * to that constructor once the root's tag has been checked. The pending mask set there is cleared
 * by the first executeBindings.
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
import android.widget.FrameLayout;

import com.calvomex.aitao.R;
import com.calvomex.aitao.widget.BannerLayout;

public class ItemMainBannerBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    public final BannerLayout bannerView;
    private long dirtyFlags;
    @NonNull
    private final FrameLayout rootLayout;

    static {
        // The banner gets slot 1; another id would need slot 2 and a count of 3 in the
        // constructor.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.banner, 1);
    }

    public ItemMainBannerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // -1 sets every bit before invalidateAll narrows the mask to 1; either value counts as
        // pending.
        this.dirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        // The cast throws ClassCastException if the banner view in the layout is not a
        // BannerLayout.
        this.bannerView = (BannerLayout) bindings[1];
        this.rootLayout = (FrameLayout) bindings[0];
        // Only the root's tag is cleared; the banner is found through the id table, not a tag.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        // True from construction or invalidateAll until executeBindings sets the mask to zero.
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
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemMainBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; the four-argument form lets a caller pass its own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMainBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_main_banner, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemMainBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMainBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent, so no parent layout params are applied; bind then checks
        // the tag.
        return bind(inflater.inflate(R.layout.item_main_banner, null, false), bindingComponent);
    }

    @NonNull
    public static ItemMainBannerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMainBannerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the _0 tag of this layout is accepted; any other tag throws below.
        if ("layout/item_main_banner_0".equals(view.getTag())) {
            return new ItemMainBannerBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

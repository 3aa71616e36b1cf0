/*
 * Binds the ad_header layout to typed view fields. The constructor walks the inflated tree once
 * with mapBindings, which places each view whose id is listed in sViewsWithIds into the slot given
 * there, and then reads the fields out of that array. No variable or observed field feeds any
 * view, so the update cycle only tracks a dirty flag: invalidateAll sets it and schedules a pass,
 * executeBindings clears it, and hasPendingBindings reports it. The static inflate and bind
 * methods are the entry points, and each route ends either in bind's tag check or in
 * DataBindingUtil.inflate.
 */
package com.calvomex.aitao.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class AdHeaderBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root view, so the listed ids take slots 1 to 4. The size 5 passed
        // to mapBindings must stay one more than the highest slot here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.calvomex.aitao.R.id.top_scrollView, 1);
        sViewsWithIds.put(com.calvomex.aitao.R.id.top_container1, 2);
        sViewsWithIds.put(com.calvomex.aitao.R.id.top_container2, 3);
        sViewsWithIds.put(com.calvomex.aitao.R.id.container, 4);
    }
    // views
    @NonNull
    public final LinearLayout container;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout topContainer1;
    @NonNull
    public final LinearLayout topContainer2;
    @NonNull
    public final HorizontalScrollView topScrollView;

    public AdHeaderBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument, 0, is the number of observed local fields, which matches
        // onFieldChange handling none.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag that identified this layout once mapping is done, and setRootTag
        // below then ties this binding to the root.
        this.rootLayout.setTag(null);
        this.topContainer1 = (LinearLayout) bindings[2];
        this.topContainer2 = (LinearLayout) bindings[3];
        this.topScrollView = (HorizontalScrollView) bindings[1];
        setRootTag(root);
        // Sets the flag and schedules the first pass, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    // nonzero while a rebind is pending
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only bit used here, so assigning it is enough. It is set before
            // requestRebind so the scheduled pass sees it.
            mDirtyFlags = 1l;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reads and clears under the same lock that invalidateAll uses; after this,
            // hasPendingBindings returns false until the next invalidation.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static AdHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the tag check applies on this
        // route too.
        return bind(inflater.inflate(com.calvomex.aitao.R.layout.ad_header, null, false), bindingComponent);
    }
    @NonNull
    public static AdHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (AdHeaderBinding)android.databinding.DataBindingUtil.inflate(inflater, com.calvomex.aitao.R.layout.ad_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdHeaderBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdHeaderBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null tag or any other string fails here, for example a root inflated from a different
        // layout, and the message shows the tag found.
        if (!"layout/ad_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdHeaderBinding(bindingComponent, view);
    }
}

/*
 * Gives typed access to the title bar's text and image views, and keeps a dirty-flag cycle of its
 * own. The constructor calls invalidateAll, which sets flag 1 and requests a pass, and
 * executeBindings only clears that flag, since no variable or observed field feeds any view. A
 * parent holding this binding in one of its slots calls invalidateAll and hasPendingBindings on it
 * and runs its pass from inside the parent's own executeBindings.
 */
package com.calvomex.aitao.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Binds the activity_title layout, which the Topic and Webview layouts also include. Slots 1 to 8
 * map the ids listed below, and slot 0 is the root.
 */
public class TitleBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // A new id here needs the next free slot, 9, and the size passed to mapBindings raised to
        // 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.calvomex.aitao.R.id.back, 1);
        sViewsWithIds.put(com.calvomex.aitao.R.id.close, 2);
        sViewsWithIds.put(com.calvomex.aitao.R.id.app_title, 3);
        sViewsWithIds.put(com.calvomex.aitao.R.id.search, 4);
        sViewsWithIds.put(com.calvomex.aitao.R.id.share, 5);
        sViewsWithIds.put(com.calvomex.aitao.R.id.right_view, 6);
        sViewsWithIds.put(com.calvomex.aitao.R.id.kouling_button, 7);
        sViewsWithIds.put(com.calvomex.aitao.R.id.explain, 8);
    }
    // views
    @NonNull
    public final TextView appTitle;
    @NonNull
    public final ImageView back;
    @NonNull
    public final ImageView close;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final ImageView search;
    @NonNull
    public final ImageView share;
    @NonNull
    public final ImageView rightView;
    @NonNull
    public final ImageView koulingButton;
    @NonNull
    public final ImageView explain;

    public TitleBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed local fields, which is why onFieldChange can return false for every call.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.appTitle = (TextView) bindings[3];
        this.back = (ImageView) bindings[1];
        this.close = (ImageView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Removes the tag that identified this layout from the root; setRootTag below then
        // attaches this binding to it.
        this.rootLayout.setTag(null);
        this.search = (ImageView) bindings[4];
        this.share = (ImageView) bindings[5];
        this.rightView = (ImageView) bindings[6];
        this.koulingButton = (ImageView) bindings[7];
        this.explain = (ImageView) bindings[8];
        setRootTag(root);
        // Leaves the binding dirty from the start, so a parent checking hasPendingBindings sees
        // work before the first pass.
        invalidateAll();
    }

    // nonzero while a rebind is pending
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 1 overwrites the initial -1 as well as 0, since 1 is the only bit this
            // binding uses.
            mDirtyFlags = 1l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The lock pairs this read with the read-and-clear in executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports every variable id as accepted.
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
            // Once this is cleared, hasPendingBindings returns false, which is what a parent
            // checks after its own flags.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static TitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and then binds, so the tag check below applies.
        return bind(inflater.inflate(com.calvomex.aitao.R.layout.activity_title, null, false), bindingComponent);
    }
    @NonNull
    public static TitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // When attachToRoot is true, the inflated layout is added to root before the binding is
        // returned.
        return (TitleBinding)android.databinding.DataBindingUtil.inflate(inflater, com.calvomex.aitao.R.layout.activity_title, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TitleBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TitleBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null tag or one naming another layout throws here, and the message shows the tag
        // found.
        if (!"layout/activity_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TitleBinding(bindingComponent, view);
    }
}

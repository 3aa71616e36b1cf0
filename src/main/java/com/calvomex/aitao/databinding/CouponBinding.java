/*
 * Binds activity_coupon: a WebView and a LoadingLayout found by id, and the included title bar
 * held as a child binding. The four-slot array from mapBindings holds the root, the title bar and
 * the two views. Invalidation, the pending check and the binding pass each reach the title bar
 * after this binding's own flag, so one pass here also refreshes the child.
 */
package com.calvomex.aitao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.calvomex.aitao.R;
import com.calvomex.aitao.widget.LoadingLayout;

/**
 * Binding for activity_coupon: the coupon web page under the title bar.
 */
public class CouponBinding extends ViewDataBinding {
    /**
     * Four slots: root at 0, title bar at 1, web view at 2, loading view at 3.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // the include under the root (slot 0) fills slot 1
        sIncludes.setIncludes(0, new String[]{"activity_title"}, new int[]{1}, new int[]{R.layout.activity_title});
        sViewsWithIds.put(R.id.web_view, 2);
        sViewsWithIds.put(R.id.loading_view, 3);
    }
    public final TitleBinding titleBar;
    public final WebView webView;
    public final LoadingLayout loadingView;
    private long mDirtyFlags = -1L;

    public CouponBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // the layout tag has been matched; the binding takes the root's place
        root.setTag(null);
        this.titleBar = (TitleBinding) bindings[1];
        // Links the title bar to this binding as its container, so its rebind requests are served
        // by this binding's pass.
        setContainedBinding(this.titleBar);
        this.webView = (WebView) bindings[2];
        this.loadingView = (LoadingLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidating the child here keeps both sides marked before the single rebind request
        // below.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return titleBar.hasPendingBindings();
    }

    /**
     * Returns true for any id without storing anything, so no variable ever reaches the views.
     */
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
        executeBindingsOn(titleBar);
    }

    public static CouponBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_coupon, root, attachToRoot);
    }

    public static CouponBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CouponBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root inflated from another layout, or with no tag, throws here before any view is
        // looked up.
        if (!"layout/activity_coupon_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CouponBinding(bindingComponent, view);
    }
}

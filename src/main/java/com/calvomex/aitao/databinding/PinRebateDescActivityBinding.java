/*
 * Binds pin_rebate_desc_activity, whose only exposed part is the title bar included from
 * activity_title; anything else in the layout is reached from the root view. mapBindings builds
 * that TitleBinding into slot 1, and the constructor makes this binding its container. Each later
 * call to invalidateAll, hasPendingBindings or executeBindings handles this binding's own dirty
 * flag and then forwards to the title.
 */
package com.calvomex.aitao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvomex.aitao.R;

/**
 * Binding for pin_rebate_desc_activity: the title bar over the rebate rules.
 */
public class PinRebateDescActivityBinding extends ViewDataBinding {
    /**
     * Two slots, the root and the included title; no plain views are mapped, so sViewsWithIds
     * stays null.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(2);
    private static final SparseIntArray sViewsWithIds = null;
    static {
        // the include under the root (slot 0) fills slot 1
        sIncludes.setIncludes(0, new String[]{"activity_title"}, new int[]{1}, new int[]{R.layout.activity_title});
    }
    public final TitleBinding activityTitle;
    private long mDirtyFlags = -1L;

    public PinRebateDescActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 1 is filled from the include table above rather than from a view id.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        // the layout tag has been matched; the binding takes the root's place
        root.setTag(null);
        this.activityTitle = (TitleBinding) bindings[1];
        setContainedBinding(this.activityTitle);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The title is invalidated too, so a full rebind also refreshes the title bar's own
        // bindings.
        activityTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Falls through to the title only when this binding is clean.
        return activityTitle.hasPendingBindings();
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
        // The title's rebind requests are routed to this binding, so this call is where its
        // pending bindings get run.
        executeBindingsOn(activityTitle);
    }

    public static PinRebateDescActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.pin_rebate_desc_activity, root, attachToRoot);
    }

    public static PinRebateDescActivityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PinRebateDescActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/pin_rebate_desc_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PinRebateDescActivityBinding(bindingComponent, view);
    }
}

/*
 * Binds the activity_brand layout. The constructor resolves a RecyclerView, a LoadingLayout and an
 * included title layout into fields via mapBindings, guided by the static include and id tables.
 * Pending work is tracked as bits in mDirtyFlags. Each lifecycle call (invalidate, pending check,
 * execute) is passed on to the included TitleBinding. The inflate overloads either inflate through
 * DataBindingUtil, or inflate directly and hand the view to bind, which checks the layout tag.
 */
package com.calvomex.aitao.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.calvomex.aitao.R;
import com.calvomex.aitao.widget.LoadingLayout;

public class ActivityBrandBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes =
        new android.databinding.ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds;
    static {
        // Declares the activity_title include inside the root at slot 0, with its TitleBinding
        // landing in slot 1.
        includes.setIncludes(0, new String[] {"activity_title"},
            new int[] {1}, new int[] {R.layout.activity_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycleview, 2);
        sViewsWithIds.put(R.id.loadingLayout, 3);
    }

    public final LoadingLayout loadingLayout;
    private final RelativeLayout rootLayout;
    public final RecyclerView recycleView;
    public final TitleBinding titleLayout;

    /**
     * Holds -1L until the constructor's invalidateAll replaces it with 0x2L.
     */
    private long mDirtyFlags = -1L;

    public ActivityBrandBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Uses four slots: root 0, title 1, recycler 2, loading layout 3; the casts below depend
        // on this order.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, sViewsWithIds);
        this.loadingLayout = (LoadingLayout) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recycleView = (RecyclerView) bindings[2];
        this.titleLayout = (TitleBinding) bindings[1];
        // Links the title binding to this one as its container.
        setContainedBinding(titleLayout);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own bits are checked first under the lock; the title is asked only
            // when they are 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Nothing is stored; any id returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the title; any other id reports no change.
                return onChangeTitle((TitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(TitleBinding titleBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen together under the lock, so bits set afterwards
            // schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the title's pending bindings; no views of this binding are updated here.
        executeBindingsOn(titleLayout);
    }
    public static ActivityBrandBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBrandBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityBrandBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_brand, root, attachToRoot, bindingComponent);
    }
    public static ActivityBrandBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBrandBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflating with a null parent means the root's layout parameters are dropped until the
        // caller attaches it.
        return bind(inflater.inflate(R.layout.activity_brand, null, false), bindingComponent);
    }
    public static ActivityBrandBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBrandBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, including null on a view that is already bound, ends in the
        // RuntimeException below.
        if ("layout/activity_brand_0".equals(view.getTag())) {
            return new ActivityBrandBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

/*
 * Binds the activity_base_feature layout and exposes its RecyclerView, LoadingLayout and an
 * included title layout as fields. The constructor finds each of these views once through
 * mapBindings, using the static include and id tables. A long of dirty bits records pending work.
 * The included TitleBinding is invalidated, checked and executed along with this binding.
 * Instances come from the inflate and bind factories, which accept only a root view that carries
 * this layout's tag.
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

public class ActivityBaseFeatureBinding extends android.databinding.ViewDataBinding {
    /**
     * The root, slot 0, holds one include tagged activity_title, and its binding fills slot 1.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes =
        new android.databinding.ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds;
    static {
        includes.setIncludes(0, new String[] {"activity_title"},
            new int[] {1}, new int[] {R.layout.activity_title});
        sViewsWithIds = new SparseIntArray();
        // These ids map to slots 2 and 3, so the bindings array has four slots with the root at 0.
        sViewsWithIds.put(R.id.recycleview, 2);
        sViewsWithIds.put(R.id.loadingLayout, 3);
    }

    public final LoadingLayout loadingLayout;
    private final RelativeLayout rootLayout;
    public final RecyclerView recycleView;
    public final TitleBinding titleLayout;

    /**
     * Starts at -1L, with all bits set; 0x1 marks a title change and 0x2 marks a full
     * invalidation.
     */
    private long mDirtyFlags = -1L;

    public ActivityBaseFeatureBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed field, local id 0, which onFieldChange routes to the title.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, sViewsWithIds);
        this.loadingLayout = (LoadingLayout) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag that the bind check matched, so binding this view again throws.
        this.rootLayout.setTag(null);
        this.recycleView = (RecyclerView) bindings[2];
        this.titleLayout = (TitleBinding) bindings[1];
        setContainedBinding(titleLayout);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The title is invalidated too, so both bindings rebind on the next pass.
        titleLayout.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title counts as pending here even when this binding's own flags are
        // 0.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((TitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(TitleBinding titleBinding, int fieldId) {
        // Only field id 0 marks this binding dirty; for example, flags of 0 become 0x1 and
        // hasPendingBindings then returns true.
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
        // The flags are read and reset under the lock, so a change that arrives during the pass
        // sets a fresh bit.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No views of its own are bound; the pass only runs the title's pending bindings.
        executeBindingsOn(titleLayout);
    }
    public static ActivityBaseFeatureBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBaseFeatureBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityBaseFeatureBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_base_feature, root, attachToRoot, bindingComponent);
    }
    public static ActivityBaseFeatureBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBaseFeatureBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_base_feature, null, false), bindingComponent);
    }
    public static ActivityBaseFeatureBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBaseFeatureBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/activity_base_feature_0".equals(view.getTag())) {
            return new ActivityBaseFeatureBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

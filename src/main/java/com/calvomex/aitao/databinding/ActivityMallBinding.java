/*
 * Binds the activity_mall layout to typed fields for its list, loading view and included title
 * binding, and declares no variables. Slot tables built once per class steer mapBindings, and the
 * constructor casts the mapped slots. invalidateAll, hasPendingBindings and executeBindings share
 * one lock-guarded dirty-flag word, and each also drives the title binding. Instances are built
 * through inflate or bind, and bind rejects roots that lack this layout's tag.
 */
package com.calvomex.aitao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.calvomex.aitao.R;
import com.calvomex.aitao.widget.LoadingLayout;

public class ActivityMallBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    public final LoadingLayout loadingLayout;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final RecyclerView recycleView;
    @Nullable
    public final TitleBinding titleBinding;

    static {
        // Four slots: root 0, title include 1, list 2, loading view 3; the count given to
        // mapBindings must match.
        sIncludes = new IncludedLayouts(4);
        // Declares the title include under the root view, in slot 1, inflated from
        // R.layout.activity_title.
        sIncludes.setIncludes(0, new String[]{"activity_title"}, new int[]{1}, new int[]{R.layout.activity_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycleview, 2);
        sViewsWithIds.put(R.id.loadingLayout, 3);
    }

    public ActivityMallBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Every bit stays set until invalidateAll at the end of the constructor replaces the value
        // with 2.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.loadingLayout = (LoadingLayout) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recycleView = (RecyclerView) bindings[2];
        // The title must not be null, because invalidateAll() and hasPendingBindings() call into it unconditionally.
        this.titleBinding = (TitleBinding) bindings[1];
        // Registers this binding as the title's container, which ties the title's rebinds to this
        // host.
        setContainedBinding(this.titleBinding);
        setRootTag(root);
        // Called after every final field is assigned; it replaces the -1 flags with 2 and requests
        // the first rebind.
        invalidateAll();
    }

    // Marks every binding dirty, including the included title layout.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // Invalidates the include as well, so one call refreshes both layouts on the next pass.
        this.titleBinding.invalidateAll();
        requestRebind();
    }

    // Pending when this binding or the included title layout is dirty.
    @Override
    public boolean hasPendingBindings() {
        boolean result = true;
        synchronized (this) {
            // A nonzero word, for example 2 or 3, means this binding alone is pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.titleBinding.hasPendingBindings()) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id without storing it, since the layout has no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitle((TitleBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTitle(TitleBinding titleBinding, int fieldId) {
        // Only field id 0 marks a change: flags of 0 become 1 and true is returned.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The copy and the reset happen together under the lock; for instance 2 becomes 0, and
            // a later change sets a new bit.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The only work of the pass is executing the included title binding.
        executeBindingsOn(this.titleBinding);
    }

    @NonNull
    public static ActivityMallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_mall, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMallBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the view is not attached and no parent layout params apply before
        // the tag check.
        return bind(inflater.inflate(R.layout.activity_mall, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMallBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMallBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged layout/activity_mall_0 is accepted; anything else, null included,
        // throws with the tag in the message.
        if ("layout/activity_mall_0".equals(view.getTag())) {
            return new ActivityMallBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

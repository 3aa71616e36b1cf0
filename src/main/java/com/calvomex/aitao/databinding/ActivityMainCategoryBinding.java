/*
 * Binds the activity_main_category layout to typed fields for its loading view, list, refresh
 * container and included title binding, and declares no variables. Static slot tables drive
 * mapBindings, and the constructor casts the mapped slots into fields. invalidateAll,
 * hasPendingBindings and executeBindings share one lock-guarded dirty-flag word, and each forwards
 * to the title binding. Instances come from inflate or from bind, which requires this layout's
 * root tag.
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
import com.calvomex.aitao.widget.RefreshLayout;

public class ActivityMainCategoryBinding extends ViewDataBinding {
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
    @NonNull
    public final RefreshLayout refreshLayout;
    @Nullable
    public final TitleBinding titleBinding;

    static {
        // Five slots: root 0, title include 1, and the id-tagged views 2 to 4; mapBindings must
        // get the same count.
        sIncludes = new IncludedLayouts(5);
        // The include sits under the root (slot 0), lands in slot 1 and inflates
        // R.layout.activity_title.
        sIncludes.setIncludes(0, new String[]{"activity_title"}, new int[]{1}, new int[]{R.layout.activity_title});
        sViewsWithIds = new SparseIntArray();
        // The constructor casts each index to a widget type, so moving an index here means
        // changing the cast there.
        sViewsWithIds.put(R.id.refresh, 2);
        sViewsWithIds.put(R.id.recycleview, 3);
        sViewsWithIds.put(R.id.loadingLayout, 4);
    }

    public ActivityMainCategoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field is reserved; its id 0 is the title, which onFieldChange routes
        // to onChangeTitle.
        super(bindingComponent, root, 1);
        // Every bit is set, so the first pass treats everything as changed. invalidateAll() then overwrites
        // this with 2.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.loadingLayout = (LoadingLayout) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recycleView = (RecyclerView) bindings[3];
        this.refreshLayout = (RefreshLayout) bindings[2];
        // The include must be mapped before it is passed on. invalidateAll() and hasPendingBindings() dereference it with no
        // null check, so a layout without the include would throw there.
        this.titleBinding = (TitleBinding) bindings[1];
        setContainedBinding(this.titleBinding);
        setRootTag(root);
        // Runs after all fields are assigned, so the first rebind it schedules sees a complete
        // binding.
        invalidateAll();
    }

    // Marks every binding dirty, including the included title layout.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2 rather than ORing it in, so a pending bit 1 from onChangeTitle is replaced
            // by the full-invalidate bit.
            this.mDirtyFlags = 2;
        }
        this.titleBinding.invalidateAll();
        requestRebind();
    }

    // Pending when this binding or the included title layout is dirty.
    @Override
    public boolean hasPendingBindings() {
        boolean result = true;
        synchronized (this) {
            // Any nonzero value, such as 2 after construction, answers true without asking the
            // title.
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
        // No variables are declared, so every id is accepted and nothing is stored or marked
        // dirty.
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
        // Field id 0 ORs in bit 1, turning flags of 2 into 3, and returning true asks the base
        // class for a rebind.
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
        // Reads and zeroes the flags under one lock, so a change that arrives mid-pass sets a
        // fresh bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Nothing is bound here directly; the pass only runs the title's pending bindings.
        executeBindingsOn(this.titleBinding);
    }

    @NonNull
    public static ActivityMainCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_main_category, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMainCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the XML root's layout params are ignored, then applies
        // bind's tag check.
        return bind(inflater.inflate(R.layout.activity_main_category, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMainCategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainCategoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or foreign tag fails this equals check, and the exception message carries the tag
        // it found.
        if ("layout/activity_main_category_0".equals(view.getTag())) {
            return new ActivityMainCategoryBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

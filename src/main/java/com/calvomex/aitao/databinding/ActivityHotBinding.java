/*
 * Binds the activity_hot layout, where a RefreshLayout wraps a RecyclerView beside a LoadingLayout
 * and an included activity_title. mapBindings fills five slots in a single walk, and the
 * constructor casts them into the typed fields. The included TitleBinding is the one observed
 * child. When it changes as a whole, bit 0 of dirtyFlags is set, and the invalidate, pending and
 * execute steps all include it. bind checks the root tag before constructing, so only a view
 * inflated from activity_hot can be bound.
 */
package com.calvomex.aitao.databinding;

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

public class ActivityHotBinding extends android.databinding.ViewDataBinding {

    /**
     * Five slots: root 0, title include 1, refresh 2, recycleview 3, loadingLayout 4. This size
     * equals the highest slot plus one and the count passed to mapBindings.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(5);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The activity_title include directly under the root is given slot 1 and bound with
        // R.layout.activity_title.
        sIncludes.setIncludes(0, new String[] {"activity_title"}, new int[] {1}, new int[] {R.layout.activity_title});
        sViewsWithIds = new SparseIntArray();
        // The slot numbers here drive the casts in the constructor: refresh at 2 becomes the
        // RefreshLayout field.
        sViewsWithIds.put(R.id.refresh, 2);
        sViewsWithIds.put(R.id.recycleview, 3);
        sViewsWithIds.put(R.id.loadingLayout, 4);
    }
    // views
    @NonNull
    public final LoadingLayout loadingLayout;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final RecyclerView recycleView;
    @NonNull
    public final RefreshLayout refresh;

    @Nullable
    public final TitleBinding layoutTitle;
    /**
     * Initial -1 means all bits are dirty, so a new binding reports pending work straight away.
     */
    private long dirtyFlags = -1L;
    public ActivityHotBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves one observed local field; onFieldChange treats id 0 as the title binding.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.loadingLayout = (LoadingLayout) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag used to recognise this root as activity_hot; the binding is then attached
        // to the root with setRootTag.
        this.rootLayout.setTag(null);
        this.recycleView = (RecyclerView) bindings[3];
        this.refresh = (RefreshLayout) bindings[2];
        this.layoutTitle = (TitleBinding) bindings[1];
        setContainedBinding(this.layoutTitle);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // Resets the flags to just 0x2, invalidates the title as well and queues a rebind.
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        layoutTitle.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Title work that is still pending keeps this binding pending too, since this binding's
        // pass executes it.
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist for activity_hot, so every id returns true and the value goes unused.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutTitle((TitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutTitle(TitleBinding LayoutTitle, int fieldId) {
        // A whole-object notification sets bit 0; per-property ids fall through to false.
        if (fieldId == com.calvomex.aitao.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are captured and zeroed under the lock, so a concurrent change sets a new bit
        // rather than being cleared by this pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        executeBindingsOn(this.layoutTitle);
    }

    @NonNull
    public static ActivityHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates R.layout.activity_hot through DataBindingUtil, attaching to root only if
        // attachToRoot is true, and returns the mapped binding.
        return (ActivityHotBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_hot, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityHotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a null parent nothing is attached and no parent layout params apply; bind then
        // checks the tag.
        return bind(inflater.inflate(R.layout.activity_hot, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityHotBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHotBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The check rejects a view from another layout or one with a null tag by throwing a
        // RuntimeException.
        if (!"layout/activity_hot_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHotBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): layoutTitle
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}

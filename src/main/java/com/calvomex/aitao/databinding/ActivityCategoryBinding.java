/*
 * Binds the activity_category layout to typed view fields. mapBindings walks the inflated tree
 * once and fills a four-slot array with the root, the included activity_title binding and two
 * views found by id; the constructor then casts each slot to its field. The one piece of observed
 * state is the included TitleBinding. Its whole-object changes set a bit in dirtyFlags, and
 * invalidateAll, hasPendingBindings and executeBindings each pass the work on to it, so the title
 * rebinds together with this layout. The static inflate and bind factories need a root view
 * carrying this layout's tag, or bind throws.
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

public class ActivityCategoryBinding extends android.databinding.ViewDataBinding {

    /**
     * Four slots: the root at 0, the title include at 1, recycleview at 2 and loadingLayout at 3.
     * This size must equal the count passed to mapBindings and the highest slot plus one.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Inside the root (slot 0), the include tagged activity_title gets a binding for
        // R.layout.activity_title stored in slot 1.
        sIncludes.setIncludes(0, new String[] {"activity_title"}, new int[] {1}, new int[] {R.layout.activity_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycleview, 2);
        sViewsWithIds.put(R.id.loadingLayout, 3);
    }
    // views
    @NonNull
    public final LoadingLayout loadingLayout;
    @NonNull
    public final RecyclerView recycleView;
    @NonNull
    private final RelativeLayout rootLayout;

    @Nullable
    public final TitleBinding layoutTitle;
    /**
     * Starts at -1 so all 64 bits are set and the binding counts as pending from the moment it
     * exists, before invalidateAll narrows it.
     */
    private long dirtyFlags = -1L;
    public ActivityCategoryBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed local field, which onFieldChange handles as case 0 for the
        // title binding.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.layoutTitle = (TitleBinding) bindings[1];
        setContainedBinding(this.layoutTitle);
        this.loadingLayout = (LoadingLayout) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout-name tag the root was matched by; setRootTag below then ties this
        // binding to the root view.
        this.rootLayout.setTag(null);
        this.recycleView = (RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // The flags are replaced with just the invalidate-all bit, the title is invalidated as
        // well so both layers redo their work, and a rebind is scheduled rather than run on the
        // spot.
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
        // Pending work in the title still counts, because executeBindings here is what carries it
        // out.
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables, so the value is ignored and true comes back for any
        // id.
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
        // Only a notification for the whole title object marks it dirty; a single-property change
        // returns false and sets no bit.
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
        // Read and clear under the lock, so a change flagged while bindings run leaves a fresh bit
        // for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        executeBindingsOn(this.layoutTitle);
    }

    @NonNull
    public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.activity_category under root, attaching only if
        // attachToRoot is true, and builds this class through the binding mapper.
        return (ActivityCategoryBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_category, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, so no parent layout params apply, then goes
        // through bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_category, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityCategoryBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCategoryBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view from another layout fails this check and throws, and so does a view with a null
        // tag, since equals returns false for null.
        if (!"layout/activity_category_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCategoryBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): layoutTitle
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}

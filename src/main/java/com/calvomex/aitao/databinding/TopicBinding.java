/*
 * Binds the activity_topic layout: the root, a RecyclerView, a LoadingLayout, and an included
 * title bar whose TitleBinding sits in slot 1 of the 4-slot array from mapBindings. The title
 * binding is the only observed local field, so a change report from it sets bit 0, while
 * invalidateAll sets bit 1 and also invalidates the title. executeBindings clears the outer flags
 * and then runs the title's pending bindings in the same pass. hasPendingBindings checks the outer
 * flags first, then the title's.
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

import com.calvomex.aitao.widget.LoadingLayout;

public class TopicBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes =
                new android.databinding.ViewDataBinding.IncludedLayouts(4);
        // Maps the include found under slot 0 to slot 1, built from activity_title. Slots 2 and 3
        // below come after it, within the size 4.
        sIncludes.setIncludes(0, new String[]{"activity_title"}, new int[]{1},
                new int[]{com.calvomex.aitao.R.layout.activity_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.calvomex.aitao.R.id.recycleview, 2);
        sViewsWithIds.put(com.calvomex.aitao.R.id.loadingLayout, 3);
    }
    // views
    @NonNull
    public final LoadingLayout loadingLayout;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final RecyclerView recycleview;
    @Nullable
    public final TitleBinding activityTitle;

    public TopicBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, matching case 0 in onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.loadingLayout = (LoadingLayout) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recycleview = (RecyclerView) bindings[2];
        this.activityTitle = (TitleBinding) bindings[1];
        // Slot 1 is a TitleBinding rather than a view, and setContainedBinding registers this
        // binding as its container.
        setContainedBinding(this.activityTitle);
        setRootTag(root);
        invalidateAll();
    }

    // bit 0: the included title changed, bit 1: full rebind requested
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 is bit 1. The title's invalidateAll runs before requestRebind, so both
            // bindings are dirty when the pass starts.
            mDirtyFlags = 2l;
        }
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
        // Reached only when the outer flags are 0, so pending work in the title alone still
        // counts.
        if (activityTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the title, and the object is cast to TitleBinding, so only that
                // binding may be reported under this id.
                return onChangeActivityTitle((TitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityTitle(TitleBinding activityTitle, int fieldId) {
        // Field id 0 from the title sets bit 0. For example, flags 2 become 3 and the method
        // returns true; other field ids change nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Cleared before the title runs, so a change the title reports during its run sets bit
            // 0 again.
            mDirtyFlags = 0;
        }
        // Brings the title up to date within the outer pass, after the outer flags are already 0.
        executeBindingsOn(activityTitle);
    }
    @NonNull
    public static TopicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.calvomex.aitao.R.layout.activity_topic, null, false), bindingComponent);
    }
    @NonNull
    public static TopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (TopicBinding)android.databinding.DataBindingUtil.inflate(inflater, com.calvomex.aitao.R.layout.activity_topic, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TopicBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TopicBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag must read exactly layout/activity_topic_0; otherwise, null included, a
        // RuntimeException names the tag found.
        if (!"layout/activity_topic_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TopicBinding(bindingComponent, view);
    }
}

/*
 * Binds the activity_fav layout: a root RelativeLayout holding an included activity_title, a
 * RecyclerView and a LoadingLayout. The constructor runs mapBindings once over a four-slot array
 * and casts each slot into its field. The included TitleBinding is registered as a contained
 * binding. Its whole-object changes mark bit 0 of dirtyFlags, and invalidateAll,
 * hasPendingBindings and executeBindings each reach into it as well. The inflate factories end in
 * bind or in DataBindingUtil, and bind refuses a root without the activity_fav tag.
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

public class ActivityFavBinding extends android.databinding.ViewDataBinding {

    /**
     * Four slots: root 0, title include 1, recycleview 2, loadingLayout 3. The size must match the
     * count given to mapBindings below.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Within the root at slot 0, the activity_title include is bound from
        // R.layout.activity_title into slot 1.
        sIncludes.setIncludes(0, new String[] {"activity_title"}, new int[] {1}, new int[] {R.layout.activity_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycleview, 2);
        sViewsWithIds.put(R.id.loadingLayout, 3);
    }
    // views
    @NonNull
    public final LoadingLayout loadingLayout;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final RecyclerView recycleView;

    @Nullable
    public final TitleBinding layoutTitle;
    /**
     * -1 marks every bit dirty until invalidateAll replaces it with the single invalidate-all bit.
     */
    private long dirtyFlags = -1L;
    public ActivityFavBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field is reserved; it corresponds to case 0 in onFieldChange, the
        // title binding.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.loadingLayout = (LoadingLayout) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Drops the layout tag that identified this root during mapping; setRootTag later
        // associates the root with this binding.
        this.rootLayout.setTag(null);
        this.recycleView = (RecyclerView) bindings[2];
        this.layoutTitle = (TitleBinding) bindings[1];
        setContainedBinding(this.layoutTitle);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // Sets only bit 1, then invalidates the title and requests a rebind instead of binding
        // right away.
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
        // The binding stays pending while the title has work, because executeBindings runs the
        // title's bindings.
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // activity_fav has no variables; the value is not stored and true is returned for every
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
        // A whole-object change of the title sets bit 0; any specific field id is ignored with
        // false.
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
        // The copy-and-clear happens under the lock, so flags set during the pass are not lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        executeBindingsOn(this.layoutTitle);
    }

    @NonNull
    public static ActivityFavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.activity_fav, attaching to root only when asked, and
        // returns the binding its mapper creates.
        return (ActivityFavBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_fav, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityFavBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFavBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates unparented and unattached, then validates through bind.
        return bind(inflater.inflate(R.layout.activity_fav, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityFavBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFavBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the root of activity_fav carries this tag; a mismatched or null tag throws.
        if (!"layout/activity_fav_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFavBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): layoutTitle
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}

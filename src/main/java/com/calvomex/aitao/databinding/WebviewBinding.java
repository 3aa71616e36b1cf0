/*
 * Binds the activity_webview layout: a container, a LoadingLayout, a tip TextView, and an included
 * title bar whose TitleBinding lands in slot 1 of the 5-slot array built by mapBindings. The
 * included title is the only observed local field. Its change reports set bit 0 of the dirty
 * flags, while invalidateAll sets bit 1 and forwards the invalidation to the title. A pass clears
 * the outer flags and then runs the title's bindings, and pending work is reported while either
 * binding has flags set.
 */
package com.calvomex.aitao.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvomex.aitao.widget.LoadingLayout;

public class WebviewBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes =
                new android.databinding.ViewDataBinding.IncludedLayouts(5);
        // The include under slot 0 goes to slot 1 using activity_title, so slot 1 holds a
        // TitleBinding, not a View.
        sIncludes.setIncludes(0, new String[]{"activity_title"}, new int[]{1},
                new int[]{com.calvomex.aitao.R.layout.activity_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.calvomex.aitao.R.id.container, 2);
        sViewsWithIds.put(com.calvomex.aitao.R.id.loadingLayout, 3);
        // Views take slots 2 to 4 after the include, so the size 5 given above and in mapBindings
        // must cover slot 4.
        sViewsWithIds.put(com.calvomex.aitao.R.id.show_tip, 4);
    }
    // views
    @NonNull
    public final RelativeLayout container;
    @Nullable
    public final TitleBinding activityTitle;
    @NonNull
    public final LoadingLayout loadingLayout;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView showTip;

    public WebviewBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, which is the title handled as case 0 in onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.container = (RelativeLayout) bindings[2];
        this.activityTitle = (TitleBinding) bindings[1];
        // Registers this binding as the container of the title binding read from slot 1.
        setContainedBinding(this.activityTitle);
        this.loadingLayout = (LoadingLayout) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout tag from the root; setRootTag then stores this binding there.
        this.rootLayout.setTag(null);
        this.showTip = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    // bit 0: the included title changed, bit 1: full rebind requested
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 is bit 1. The title is invalidated before requestRebind, so the pass finds
            // both bindings dirty.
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
        // Checked only once the outer flags are 0, so a dirty title alone keeps this returning
        // true.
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
                // Only local field 0 exists; other ids return false and leave the flags as they
                // are.
                return onChangeActivityTitle((TitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityTitle(TitleBinding activityTitle, int fieldId) {
        // Field id 0 sets bit 0. For example, flags 0 become 1, hasPendingBindings turns true, and
        // true is returned; any other field id returns false.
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
            // Both bits are cleared here, before the title's bindings run below.
            mDirtyFlags = 0;
        }
        // Runs the title's pending bindings as part of this pass, so both bindings are current
        // when it ends.
        executeBindingsOn(activityTitle);
    }
    @NonNull
    public static WebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then binds, so the tag check is applied to the layout's
        // root.
        return bind(inflater.inflate(com.calvomex.aitao.R.layout.activity_webview, null, false), bindingComponent);
    }
    @NonNull
    public static WebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (WebviewBinding)android.databinding.DataBindingUtil.inflate(inflater, com.calvomex.aitao.R.layout.activity_webview, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WebviewBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WebviewBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root with a null or different tag throws before any view is mapped, and the message
        // shows the tag found.
        if (!"layout/activity_webview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WebviewBinding(bindingComponent, view);
    }
}

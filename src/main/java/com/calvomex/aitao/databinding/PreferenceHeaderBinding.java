/*
 * Binds the preference_header layout, which has no variables or includes. The constructor locates
 * six views by id through mapBindings and keeps them as fields, then clears the root's tag and
 * schedules one rebind. Dirty tracking is a single bit, set by invalidateAll and cleared by
 * executeBindings. executeBindings updates no views, so the binding serves as typed access to
 * those views. Instances come from the inflate and bind factories, which accept only a root view
 * tagged for this layout.
 */
package com.calvomex.aitao.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvomex.aitao.R;

public class PreferenceHeaderBinding extends android.databinding.ViewDataBinding {
    /**
     * Null because no layouts are included.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.top_layout, 1);
        sViewsWithIds.put(R.id.baby_layout, 2);
        sViewsWithIds.put(R.id.goods_layout, 3);
        sViewsWithIds.put(R.id.text_hot, 4);
        sViewsWithIds.put(R.id.more, 5);
        // Slots 1 to 6, plus the root at 0, give the seven slots passed to mapBindings.
        sViewsWithIds.put(R.id.hot_container, 6);
    }

    public final ImageView babyImage;
    public final ImageView goodsImage;
    public final LinearLayout hotContainer;
    private final RelativeLayout rootLayout;
    public final TextView more;
    public final TextView textHot;
    public final LinearLayout topLayout;

    private long mDirtyFlags = -1L;

    public PreferenceHeaderBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Passes 0 observed fields, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includes, sViewsWithIds);
        // The ids baby_layout and goods_layout land in slots 2 and 3 and are held as ImageViews.
        this.babyImage = (ImageView) bindings[2];
        this.goodsImage = (ImageView) bindings[3];
        this.hotContainer = (LinearLayout) bindings[6];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clearing the tag makes a second bind on this view fail the tag check.
        this.rootLayout.setTag(null);
        this.more = (TextView) bindings[5];
        this.textHot = (TextView) bindings[4];
        this.topLayout = (LinearLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // When called from the constructor, -1L becomes 0x1L, so hasPendingBindings is
                // true until the first pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Nothing is stored; any id returns true.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock is the pass's only effect.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static PreferenceHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PreferenceHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (PreferenceHeaderBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.preference_header, root, attachToRoot, bindingComponent);
    }
    public static PreferenceHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PreferenceHeaderBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with a null parent, so the root's layout parameters wait until the caller
        // attaches it.
        return bind(inflater.inflate(R.layout.preference_header, null, false), bindingComponent);
    }
    public static PreferenceHeaderBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PreferenceHeaderBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A mismatched or null tag throws below.
        if ("layout/preference_header_0".equals(view.getTag())) {
            return new PreferenceHeaderBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

/*
 * Gives typed access to the views of the activity_alipay layout and to its included title bar. The
 * constructor maps the inflated tree into a five-slot array using sIncludes and sViewsWithIds,
 * then casts each slot into a field. It also registers the title binding as contained, so
 * invalidation and binding passes reach it. The layout declares no variables, so the dirty flag
 * only schedules a pass that clears itself and runs the title's pass. Instances come from inflate,
 * or from bind, which first checks the root's layout tag.
 */
package com.calvomex.aitao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calvomex.aitao.R;
import com.calvomex.aitao.widget.LoadingLayout;

/**
 * Binding for activity_alipay: the title bar, the phone number input and its bind button.
 */
public class ActivityAlipayBinding extends ViewDataBinding {
    /**
     * Five slots: 0 is the root, 1 is the included title, and 2 to 4 hold the views with ids. The
     * count must match the size passed to mapBindings.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(5);
    /**
     * Maps a view id to its slot. For example, mobile_edit is stored in slot 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // the include under the root (slot 0) fills slot 1
        sIncludes.setIncludes(0, new String[]{"activity_title"}, new int[]{1}, new int[]{R.layout.activity_title});
        sViewsWithIds.put(R.id.mobile_edit, 2);
        sViewsWithIds.put(R.id.bind_button, 3);
        sViewsWithIds.put(R.id.loading_layout, 4);
    }
    public final TitleBinding titleInclude;
    public final EditText mobileEdit;
    public final TextView bindButton;
    public final LoadingLayout loadingLayout;
    /**
     * Starts with all bits set, so the binding counts as pending before invalidateAll first runs.
     * Only the 0x1 bit is set after that.
     */
    private long mDirtyFlags = -1L;

    public ActivityAlipayBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 1 receives the title's binding rather than a view, which is why it is cast to
        // TitleBinding below.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // the layout tag has been matched; the binding takes the root's place
        root.setTag(null);
        this.titleInclude = (TitleBinding) bindings[1];
        // Makes the title a child of this binding, so it is rebound along with it.
        setContainedBinding(this.titleInclude);
        this.mobileEdit = (EditText) bindings[2];
        this.bindButton = (TextView) bindings[3];
        this.loadingLayout = (LoadingLayout) bindings[4];
        // Tags the root with this binding, so later lookups for the view return this instance.
        setRootTag(root);
        // Marks the binding dirty so that the first pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the same lock that hasPendingBindings and executeBindings use to read
            // and clear the flag.
            mDirtyFlags = 0x1L;
        }
        // Propagates the invalidation so the title's bindings rerun too.
        titleInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Dirty here is enough. Otherwise the answer depends on whether the included title
            // still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return titleInclude.hasPendingBindings();
    }

    /**
     * Accepts any id and keeps no value, so a call with an unknown id reports success.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // the layout declares no variables
        return true;
    }

    /**
     * No observable fields are tracked, so no change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flag before the pass, so an invalidation arriving mid-pass marks the
            // binding dirty again.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleInclude);
    }

    /**
     * Lets DataBindingUtil inflate activity_alipay and return the matching binding.
     */
    public static ActivityAlipayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_alipay, root, attachToRoot);
    }

    public static ActivityAlipayBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAlipayBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view not inflated from this layout, including one with a null tag.
        if (!"layout/activity_alipay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAlipayBinding(bindingComponent, view);
    }
}

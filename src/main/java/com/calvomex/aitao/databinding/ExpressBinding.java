/*
 * Binds activity_express: five views found by id (an ImageView, two TextViews, a LinearLayout and
 * a LoadingLayout) plus the included title bar as a child binding. mapBindings walks the tree once
 * and fills a seven-slot array from which the constructor casts each field. This binding's dirty
 * flag and the title bar's state together decide whether a rebind pass is still due; invalidateAll
 * marks both, and executeBindings clears this one before running the child.
 */
package com.calvomex.aitao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvomex.aitao.R;
import com.calvomex.aitao.widget.LoadingLayout;

/**
 * Binding for activity_express: the parcel's state, number and traces.
 */
public class ExpressBinding extends ViewDataBinding {
    /**
     * Seven slots: 0 root, 1 title bar, 2 to 6 the views mapped below.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(7);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // the include under the root (slot 0) fills slot 1
        sIncludes.setIncludes(0, new String[]{"activity_title"}, new int[]{1}, new int[]{R.layout.activity_title});
        sViewsWithIds.put(R.id.express_image, 2);
        sViewsWithIds.put(R.id.state_text, 3);
        sViewsWithIds.put(R.id.express_no_text, 4);
        sViewsWithIds.put(R.id.traces_layout, 5);
        sViewsWithIds.put(R.id.loading_view, 6);
    }
    public final TitleBinding titleBar;
    public final ImageView expressImage;
    public final TextView stateText;
    public final TextView expressNoText;
    public final LinearLayout tracesLayout;
    public final LoadingLayout loadingView;
    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to 0x1, and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public ExpressBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // the layout tag has been matched; the binding takes the root's place
        root.setTag(null);
        this.titleBar = (TitleBinding) bindings[1];
        // Makes this binding the title bar's container; without it the title bar would schedule
        // its own separate rebind.
        setContainedBinding(this.titleBar);
        this.expressImage = (ImageView) bindings[2];
        this.stateText = (TextView) bindings[3];
        this.expressNoText = (TextView) bindings[4];
        this.tracesLayout = (LinearLayout) bindings[5];
        this.loadingView = (LoadingLayout) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns true when either this flag or the title bar still has work, and false only when
        // both are clear.
        return titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // the layout declares no variables
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the title bar's pending bindings inside this pass, after this binding's own flag is
        // cleared.
        executeBindingsOn(titleBar);
    }

    public static ExpressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_express, root, attachToRoot);
    }

    public static ExpressBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ExpressBinding bind(View view, DataBindingComponent bindingComponent) {
        // The string is the marker expected on this layout's root; a mismatch throws with the tag
        // actually found.
        if (!"layout/activity_express_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ExpressBinding(bindingComponent, view);
    }
}

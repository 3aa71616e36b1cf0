/*
 * Binds pin_order_activity, a screen with a shared title bar above a tab strip and a view pager,
 * and hands out typed handles to all three. The title bar comes from an included activity_title
 * layout, so mapBindings creates its own TitleBinding and nests it in this one. Every invalidate,
 * pending check and bind pass here is passed on to that title binding. The tab and pager views are
 * plain fields, found through sViewsWithIds.
 */
package com.calvomex.aitao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvomex.aitao.R;

/**
 * Binding for pin_order_activity: the order tabs and their pages.
 */
public class PinOrderActivityBinding extends ViewDataBinding {
    /**
     * Sized to the full slot count of 4: root, included title, tab layout and pager.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // the include under the root (slot 0) fills slot 1
        sIncludes.setIncludes(0, new String[]{"activity_title"}, new int[]{1}, new int[]{R.layout.activity_title});
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
    }
    public final TitleBinding activityTitle;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    private long mDirtyFlags = -1L;

    public PinOrderActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Builds the TitleBinding for the include as it walks the tree and leaves it in slot 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // the layout tag has been matched; the binding takes the root's place
        root.setTag(null);
        this.activityTitle = (TitleBinding) bindings[1];
        // Makes this binding the title's container, so rebinds the title asks for run through this
        // binding.
        setContainedBinding(this.activityTitle);
        this.tabLayout = (TabLayout) bindings[2];
        this.viewPager = (ViewPager) bindings[3];
        setRootTag(root);
        // Must come after activityTitle is assigned, since invalidateAll calls into it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // Pending if either this binding or the included title still has work.
        return activityTitle.hasPendingBindings();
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
        // Runs the title's pending bindings in the same pass, after this binding's flag is
        // cleared.
        executeBindingsOn(activityTitle);
    }

    public static PinOrderActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.pin_order_activity, root, attachToRoot);
    }

    public static PinOrderActivityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PinOrderActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/pin_order_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PinOrderActivityBinding(bindingComponent, view);
    }
}

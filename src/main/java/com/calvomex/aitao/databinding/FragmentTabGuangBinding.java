/*
 * Collects the TabLayout, ViewPager and LoadingLayout of fragment_tab_guang into typed final
 * fields during a single mapBindings walk. A caller either inflates the layout through inflate or
 * hands an existing root to bind, which first checks the root's layout tag. Because the layout
 * declares no variables, observed fields or includes, the dirty flag is the only state:
 * invalidateAll raises it and executeBindings lowers it.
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
import com.calvomex.aitao.widget.LoadingLayout;

/**
 * Binding for fragment_tab_guang: the feature tabs and their pages.
 */
public class FragmentTabGuangBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot map for mapBindings: tab_layout lands in slot 1, view_pager in 2, loading_layout
     * in 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tab_layout, 1);
        sViewsWithIds.put(R.id.view_pager, 2);
        sViewsWithIds.put(R.id.loading_layout, 3);
    }
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    public final LoadingLayout loadingLayout;
    /**
     * Holds -1L until the constructor body runs; invalidateAll there replaces it with 0x1, so a
     * fresh binding reports pending work.
     */
    private long mDirtyFlags = -1L;

    public FragmentTabGuangBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // the layout tag has been matched; the binding takes the root's place
        root.setTag(null);
        this.tabLayout = (TabLayout) bindings[1];
        this.viewPager = (ViewPager) bindings[2];
        this.loadingLayout = (LoadingLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With no child bindings, a clear flag alone means nothing is pending.
        return false;
    }

    /**
     * Accepts any id by returning true; no variable reaches the views.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // the layout declares no variables
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The pass has nothing to write to the views and only resets the flag.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static FragmentTabGuangBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_tab_guang, root, attachToRoot);
    }

    public static FragmentTabGuangBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentTabGuangBinding bind(View view, DataBindingComponent bindingComponent) {
        // Fails for a root from another layout, for an untagged root, and for a root already
        // wrapped, since construction clears the tag.
        if (!"layout/fragment_tab_guang_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTabGuangBinding(bindingComponent, view);
    }
}

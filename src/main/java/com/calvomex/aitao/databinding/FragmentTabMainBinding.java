/*
 * Wraps the fragment_tab_main layout: a RefreshLayout, a RecyclerView and a LoadingLayout are
 * found by id in one tree walk and kept as public final fields. inflate creates the views with the
 * binding; bind adopts an inflated root only if its tag names this layout. The layout has no
 * variables, so the binding's only state is a dirty flag that the scheduled rebind pass clears.
 */
package com.calvomex.aitao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvomex.aitao.R;
import com.calvomex.aitao.widget.LoadingLayout;
import com.calvomex.aitao.widget.RefreshLayout;

/**
 * Binding for fragment_tab_main: the refreshable home list with its loading view.
 */
public class FragmentTabMainBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * The refresh id fills slot 1, recycler_view slot 2 and loading_layout slot 3; slot 0 is the
     * root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.refresh, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.loading_layout, 3);
    }
    public final RefreshLayout refresh;
    public final RecyclerView recyclerView;
    public final LoadingLayout loadingLayout;
    private long mDirtyFlags = -1L;

    public FragmentTabMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Needs exactly 4 entries because the highest mapped slot is 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // the layout tag has been matched; the binding takes the root's place
        root.setTag(null);
        this.refresh = (RefreshLayout) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        this.loadingLayout = (LoadingLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guards the 64-bit flag against a concurrent executeBindings clearing it mid-write.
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
        return false;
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
        // Zero here is what hasPendingBindings reads as nothing pending.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static FragmentTabMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate creates the view tree and returns the matching binding;
        // attachToRoot decides whether the tree is added to root.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_tab_main, root, attachToRoot);
    }

    public static FragmentTabMainBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentTabMainBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag check runs before construction; on a mismatch nothing is mapped and the tag
        // value appears in the message.
        if (!"layout/fragment_tab_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTabMainBinding(bindingComponent, view);
    }
}

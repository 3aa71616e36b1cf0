/*
 * Joins two included layouts, person_center_halftop and person_center_halfdown, into one binding
 * that maps no views of its own by id. Each include becomes a child binding. invalidateAll,
 * hasPendingBindings and executeBindings all handle this binding's flag first and then the header
 * and the footer in that order, so one pass here also brings both halves up to date.
 */
package com.calvomex.aitao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvomex.aitao.R;

/**
 * Binding for fragment_usercenter: the profile half on top and the menu half below.
 */
public class FragmentUsercenterBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = new IncludedLayouts(3);
    /**
     * Null because the layout maps no view ids; the two children come only from sIncludes.
     */
    private static final SparseIntArray sViewsWithIds = null;
    static {
        // the includes under the root (slot 0) fill slots 1 to 2
        sIncludes.setIncludes(0, new String[]{"person_center_halftop", "person_center_halfdown"}, new int[]{1, 2}, new int[]{R.layout.person_center_halftop, R.layout.person_center_halfdown});
    }
    public final PersonCenterHalftopBinding header;
    public final PersonCenterHalfdownBinding footer;
    private long mDirtyFlags = -1L;

    public FragmentUsercenterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: root at 0, header at 1, footer at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // the layout tag has been matched; the binding takes the root's place
        root.setTag(null);
        this.header = (PersonCenterHalftopBinding) bindings[1];
        setContainedBinding(this.header);
        this.footer = (PersonCenterHalfdownBinding) bindings[2];
        // Both children get this binding as container, so a rebind request from either half goes
        // through this binding's pass.
        setContainedBinding(this.footer);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        header.invalidateAll();
        footer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The footer is asked only when the header has nothing pending.
        return header.hasPendingBindings() || footer.hasPendingBindings();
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
        // Header runs before footer within the same pass.
        executeBindingsOn(header);
        executeBindingsOn(footer);
    }

    public static FragmentUsercenterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_usercenter, root, attachToRoot);
    }

    public static FragmentUsercenterBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentUsercenterBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root tagged for one of the included halves does not pass; only this outer layout's
        // root does.
        if (!"layout/fragment_usercenter_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUsercenterBinding(bindingComponent, view);
    }
}

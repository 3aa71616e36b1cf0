package com.calvomex.aitao.databinding;

import android.databinding.DataBindingUtil;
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
import com.calvomex.aitao.widget.RefreshLayout;

/**
 * Binding for pin_home_fragment_item: the root RelativeLayout plus refresh, recycleView and
 * loading in slots 1 to 3, with no includes.
 */
public class PinHomeFragmentItemBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slots must match the casts: refresh is 1 and recycleView is 2. The count 4 covers
        // slots 0 to 3.
        sViewsWithIds.put(R.id.refresh, 1);
        sViewsWithIds.put(R.id.recycleView, 2);
        sViewsWithIds.put(R.id.loading, 3);
    }
    /**
     * All bits are set, so the binding is dirty until the first pass.
     */
    private long dirtyFlags = -1L;
    // views
    @NonNull
    public final LoadingLayout loading;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final RecyclerView recycleView;
    @NonNull
    public final RefreshLayout refresh;

    // ViewDataBinding methods.
    public PinHomeFragmentItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed local fields.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.loading = (LoadingLayout) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        // The tag is cleared; a second bind on this root throws.
        this.rootLayout.setTag(null);
        this.recycleView = (RecyclerView) bindings[2];
        this.refresh = (RefreshLayout) bindings[1];
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit, because there is no child binding to track.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables, yet true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so this is always false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Only clears the flags; nothing is bound.
            this.dirtyFlags = 0;
        }
    }
    /**
     * Inflates the layout with the given {@code LayoutInflater}, using the default {@code DataBindingComponent}.
     *
     * @param inflater the {@code LayoutInflater} used to inflate the hierarchy.
     * @param root the parent {@code ViewGroup} of the inflated views.
     * @param attachToRoot whether to attach the inflated hierarchy to {@code root}.
     * @return a {@code PinHomeFragmentItemBinding} for the inflated views.
     */
    @NonNull
    public static PinHomeFragmentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout with the given {@code LayoutInflater} and binds it using the provided {@code DataBindingComponent}.
     *
     * @param inflater the {@code LayoutInflater} used to inflate the hierarchy.
     * @param root the parent {@code ViewGroup} of the inflated views.
     * @param attachToRoot whether to attach the inflated hierarchy to {@code root}.
     * @param bindingComponent the {@code DataBindingComponent} used to bind the inflated {@code View}
     * @return a {@code PinHomeFragmentItemBinding} for the inflated views.
     */
    @NonNull
    public static PinHomeFragmentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.pin_home_fragment_item, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates a {@code View} hierarchy using the given {@code LayoutInflater} and binds with the created view.
     * 
     * @param inflater the {@code LayoutInflater} used to inflate the views.
     * @return a {@code PinHomeFragmentItemBinding} composed of the created views.
     */
    @NonNull
    public static PinHomeFragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates a {@code View} hierarchy using the given {@code LayoutInflater} and binds with the created view.
     * 
     * @param inflater the {@code LayoutInflater} used to inflate the views.
     * @param bindingComponent the {@code DataBindingComponent} used to bind the created {@code View}s.
     * @return a {@code PinHomeFragmentItemBinding} composed of the created views.
     */
    @NonNull
    public static PinHomeFragmentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated without a parent, then checked by bind.
        return bind(inflater.inflate(R.layout.pin_home_fragment_item, null, false), bindingComponent);
    }
    /**
     * Binds the provided {@code View} using the default {@code DataBindingComponent}.
     * 
     * @param view the view containing views to bind.
     * @return a {@code PinHomeFragmentItemBinding} for the given view.
     */
    @NonNull
    public static PinHomeFragmentItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds the provided {@code View} as a {@code PinHomeFragmentItemBinding}.
     *
     * @param view the view containing views to bind.
     * @param bindingComponent the {@code DataBindingComponent} used to bind the given {@code View}.
     * @return a {@code PinHomeFragmentItemBinding} for the given view.
     */
    @NonNull
    public static PinHomeFragmentItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only "layout/pin_home_fragment_item_0" passes; any other tag throws.
        if (!"layout/pin_home_fragment_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PinHomeFragmentItemBinding(bindingComponent, view);
    }

 }

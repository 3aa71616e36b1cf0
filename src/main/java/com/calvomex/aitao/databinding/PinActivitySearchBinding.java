package com.calvomex.aitao.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvomex.aitao.R;
import com.calvomex.aitao.widget.LoadingLayout;

/**
 * Binding for pin_activity_search, with no included layouts. Slots 1 to 7 hold the id views and
 * slot 0 holds the root.
 */
public class PinActivitySearchBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nothing is included, so there is no IncludedLayouts table.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each number is the bindings slot the constructor casts. The count 8 in mapBindings must
        // exceed the highest slot, 7.
        sViewsWithIds.put(R.id.layout_title, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.search, 3);
        sViewsWithIds.put(R.id.content, 4);
        sViewsWithIds.put(R.id.recycleView, 5);
        sViewsWithIds.put(R.id.loading, 6);
        sViewsWithIds.put(R.id.coupon_search, 7);
    }
    /**
     * Every bit is set, so a rebind is pending until the first executeBindings.
     */
    private long dirtyFlags = -1L;
    // views
    @NonNull
    public final ImageView back;
    @NonNull
    public final EditText content;
    @NonNull
    public final ImageView couponSearch;
    @NonNull
    public final RelativeLayout layoutTitle;
    @NonNull
    public final LoadingLayout loading;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final RecyclerView recycleView;
    @NonNull
    public final TextView search;

    // ViewDataBinding methods.
    public PinActivitySearchBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observed local fields, so onFieldChange never has anything to handle.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.back = (ImageView) bindings[2];
        this.content = (EditText) bindings[4];
        this.couponSearch = (ImageView) bindings[7];
        this.layoutTitle = (RelativeLayout) bindings[1];
        this.loading = (LoadingLayout) bindings[6];
        this.rootLayout = (RelativeLayout) bindings[0];
        // With the tag cleared, a later bind on this view throws.
        this.rootLayout.setTag(null);
        this.recycleView = (RecyclerView) bindings[5];
        this.search = (TextView) bindings[3];
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // There is no child binding, so the single bit 0x1 is the only state.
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
        // With no variables, every id is reported set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are only cleared; there are no expressions to apply.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    /**
     * Inflates the layout with the given {@code LayoutInflater}, using the default {@code DataBindingComponent}.
     *
     * @param inflater the {@code LayoutInflater} used to inflate the hierarchy.
     * @param root the parent {@code ViewGroup} of the inflated views.
     * @param attachToRoot whether to attach the inflated hierarchy to {@code root}.
     * @return a {@code PinActivitySearchBinding} for the inflated views.
     */
    @NonNull
    public static PinActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout with the given {@code LayoutInflater} and binds it using the provided {@code DataBindingComponent}.
     *
     * @param inflater the {@code LayoutInflater} used to inflate the hierarchy.
     * @param root the parent {@code ViewGroup} of the inflated views.
     * @param attachToRoot whether to attach the inflated hierarchy to {@code root}.
     * @param bindingComponent the {@code DataBindingComponent} used to bind the inflated {@code View}
     * @return a {@code PinActivitySearchBinding} for the inflated views.
     */
    @NonNull
    public static PinActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.pin_activity_search, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates a {@code View} hierarchy using the given {@code LayoutInflater} and binds with the created view.
     * 
     * @param inflater the {@code LayoutInflater} used to inflate the views.
     * @return a {@code PinActivitySearchBinding} composed of the created views.
     */
    @NonNull
    public static PinActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates a {@code View} hierarchy using the given {@code LayoutInflater} and binds with the created view.
     * 
     * @param inflater the {@code LayoutInflater} used to inflate the views.
     * @param bindingComponent the {@code DataBindingComponent} used to bind the created {@code View}s.
     * @return a {@code PinActivitySearchBinding} composed of the created views.
     */
    @NonNull
    public static PinActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated without a parent, then checked by bind.
        return bind(inflater.inflate(R.layout.pin_activity_search, null, false), bindingComponent);
    }
    /**
     * Binds the provided {@code View} using the default {@code DataBindingComponent}.
     * 
     * @param view the view containing views to bind.
     * @return a {@code PinActivitySearchBinding} for the given view.
     */
    @NonNull
    public static PinActivitySearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds the provided {@code View} as a {@code PinActivitySearchBinding}.
     *
     * @param view the view containing views to bind.
     * @param bindingComponent the {@code DataBindingComponent} used to bind the given {@code View}.
     * @return a {@code PinActivitySearchBinding} for the given view.
     */
    @NonNull
    public static PinActivitySearchBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Expects the tag "layout/pin_activity_search_0" set at inflation, otherwise throws.
        if (!"layout/pin_activity_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PinActivitySearchBinding(bindingComponent, view);
    }

 }

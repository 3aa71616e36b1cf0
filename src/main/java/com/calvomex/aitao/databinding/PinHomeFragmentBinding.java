package com.calvomex.aitao.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calvomex.aitao.R;
import com.calvomex.aitao.widget.LoadingLayout;

/**
 * Binding for pin_home_fragment: the root LinearLayout plus tab, viewPager and loading in slots 1
 * to 3. Nothing is included.
 */
public class PinHomeFragmentBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slots must match the constructor casts; the count 4 covers slots 0 to 3.
        sViewsWithIds.put(R.id.tab, 1);
        sViewsWithIds.put(R.id.viewPager, 2);
        sViewsWithIds.put(R.id.loading, 3);
    }
    /**
     * -1 keeps the binding dirty until the first executeBindings.
     */
    private long dirtyFlags = -1L;
    // views
    @NonNull
    public final LoadingLayout loading;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TabLayout tab;
    @NonNull
    public final ViewPager viewPager;

    // ViewDataBinding methods.
    public PinHomeFragmentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed fields are registered.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.loading = (LoadingLayout) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // The tag is cleared, so binding this view again fails the check.
        this.rootLayout.setTag(null);
        this.tab = (TabLayout) bindings[1];
        this.viewPager = (ViewPager) bindings[2];
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one flag bit is used, as there is no child binding.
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
        // No variables; the method still returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this is always false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing the flags is the only effect, since there are no bound expressions.
            this.dirtyFlags = 0;
        }
    }
    /**
     * Inflates the layout with the given {@code LayoutInflater}, using the default {@code DataBindingComponent}.
     *
     * @param inflater the {@code LayoutInflater} used to inflate the hierarchy.
     * @param root the parent {@code ViewGroup} of the inflated views.
     * @param attachToRoot whether to attach the inflated hierarchy to {@code root}.
     * @return a {@code PinHomeFragmentBinding} for the inflated views.
     */
    @NonNull
    public static PinHomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout with the given {@code LayoutInflater} and binds it using the provided {@code DataBindingComponent}.
     *
     * @param inflater the {@code LayoutInflater} used to inflate the hierarchy.
     * @param root the parent {@code ViewGroup} of the inflated views.
     * @param attachToRoot whether to attach the inflated hierarchy to {@code root}.
     * @param bindingComponent the {@code DataBindingComponent} used to bind the inflated {@code View}
     * @return a {@code PinHomeFragmentBinding} for the inflated views.
     */
    @NonNull
    public static PinHomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.pin_home_fragment, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates a {@code View} hierarchy using the given {@code LayoutInflater} and binds with the created view.
     * 
     * @param inflater the {@code LayoutInflater} used to inflate the views.
     * @return a {@code PinHomeFragmentBinding} composed of the created views.
     */
    @NonNull
    public static PinHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates a {@code View} hierarchy using the given {@code LayoutInflater} and binds with the created view.
     * 
     * @param inflater the {@code LayoutInflater} used to inflate the views.
     * @param bindingComponent the {@code DataBindingComponent} used to bind the created {@code View}s.
     * @return a {@code PinHomeFragmentBinding} composed of the created views.
     */
    @NonNull
    public static PinHomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with no parent before bind checks the tag.
        return bind(inflater.inflate(R.layout.pin_home_fragment, null, false), bindingComponent);
    }
    /**
     * Binds the provided {@code View} using the default {@code DataBindingComponent}.
     * 
     * @param view the view containing views to bind.
     * @return a {@code PinHomeFragmentBinding} for the given view.
     */
    @NonNull
    public static PinHomeFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds the provided {@code View} as a {@code PinHomeFragmentBinding}.
     *
     * @param view the view containing views to bind.
     * @param bindingComponent the {@code DataBindingComponent} used to bind the given {@code View}.
     * @return a {@code PinHomeFragmentBinding} for the given view.
     */
    @NonNull
    public static PinHomeFragmentBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Needs the tag "layout/pin_home_fragment_0", otherwise a RuntimeException is thrown.
        if (!"layout/pin_home_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PinHomeFragmentBinding(bindingComponent, view);
    }

 }

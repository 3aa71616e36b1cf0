package com.calvomex.aitao.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.calvomex.aitao.R;
import com.calvomex.aitao.widget.LoadingLayout;

/**
 * Binding for pin_activity_detail: the root, an included activity_title at slot 1, a container at
 * slot 2 and loading at slot 3.
 */
public class PinActivityDetailBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 4 here must match the count passed to mapBindings and cover the highest slot, 3.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"activity_title"}, new int[] {1}, new int[] {R.layout.activity_title});
        sViewsWithIds = new SparseIntArray();
        // The values are array slots that the constructor casts; keep them and the casts in step.
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.loading, 3);
    }
    /**
     * -1 marks every bit dirty until the first executeBindings.
     */
    private long dirtyFlags = -1L;
    // views
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final LoadingLayout loading;
    @NonNull
    private final RelativeLayout rootLayout;
    @Nullable
    public final TitleBinding title;

    // ViewDataBinding methods.
    public PinActivityDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field: the included title, id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.container = (FrameLayout) bindings[2];
        this.loading = (LoadingLayout) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        // The layout tag is cleared here, so bind on this view will fail afterwards.
        this.rootLayout.setTag(null);
        this.title = (TitleBinding) bindings[1];
        setContainedBinding(this.title);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 requests a full rebind and replaces the title-change bit 0x1.
            dirtyFlags = 0x2L;
        }
        // The child title is invalidated too, because executeBindings only flushes it.
        title.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title counts as pending here.
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, yet true is returned for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((TitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(TitleBinding TitleBinding, int fieldId) {
        // field id 0 stands for a change of every field
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping under the lock keeps a concurrent change for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The flags are not used; the only work is the title's rebind.
        executeBindingsOn(this.title);
    }
    /**
     * Inflates the layout with the given {@code LayoutInflater}, using the default {@code DataBindingComponent}.
     *
     * @param inflater the {@code LayoutInflater} used to inflate the hierarchy.
     * @param root the parent {@code ViewGroup} of the inflated views.
     * @param attachToRoot whether to attach the inflated hierarchy to {@code root}.
     * @return a {@code PinActivityDetailBinding} for the inflated views.
     */
    @NonNull
    public static PinActivityDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout with the given {@code LayoutInflater} and binds it using the provided {@code DataBindingComponent}.
     *
     * @param inflater the {@code LayoutInflater} used to inflate the hierarchy.
     * @param root the parent {@code ViewGroup} of the inflated views.
     * @param attachToRoot whether to attach the inflated hierarchy to {@code root}.
     * @param bindingComponent the {@code DataBindingComponent} used to bind the inflated {@code View}
     * @return a {@code PinActivityDetailBinding} for the inflated views.
     */
    @NonNull
    public static PinActivityDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.pin_activity_detail, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates a {@code View} hierarchy using the given {@code LayoutInflater} and binds with the created view.
     * 
     * @param inflater the {@code LayoutInflater} used to inflate the views.
     * @return a {@code PinActivityDetailBinding} composed of the created views.
     */
    @NonNull
    public static PinActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates a {@code View} hierarchy using the given {@code LayoutInflater} and binds with the created view.
     * 
     * @param inflater the {@code LayoutInflater} used to inflate the views.
     * @param bindingComponent the {@code DataBindingComponent} used to bind the created {@code View}s.
     * @return a {@code PinActivityDetailBinding} composed of the created views.
     */
    @NonNull
    public static PinActivityDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated without a parent; bind then checks the root tag.
        return bind(inflater.inflate(R.layout.pin_activity_detail, null, false), bindingComponent);
    }
    /**
     * Binds the provided {@code View} using the default {@code DataBindingComponent}.
     * 
     * @param view the view containing views to bind.
     * @return a {@code PinActivityDetailBinding} for the given view.
     */
    @NonNull
    public static PinActivityDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds the provided {@code View} as a {@code PinActivityDetailBinding}.
     *
     * @param view the view containing views to bind.
     * @param bindingComponent the {@code DataBindingComponent} used to bind the given {@code View}.
     * @return a {@code PinActivityDetailBinding} for the given view.
     */
    @NonNull
    public static PinActivityDetailBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Expects the tag "layout/pin_activity_detail_0" that is set at inflation, otherwise
        // throws.
        if (!"layout/pin_activity_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PinActivityDetailBinding(bindingComponent, view);
    }

 }

/*
 * Exposes the views of the item_main_dapai layout: a background image, a horizontal scroll view
 * and a LinearLayout container, under a private RelativeLayout root. Their ids map to slots 1 to 3
 * of a four-slot array from mapBindings, with the root in slot 0, and the constructor casts each
 * slot to its field. Callers build it through inflate or bind, which require the root's layout tag
 * to match. Nothing is bound from data, so executeBindings only clears the pending mask.
 */
package com.calvomex.aitao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calvomex.aitao.R;

public class ItemMainDapaiBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    /**
     * Public so code outside the binding can reach this container view by field rather than by id.
     */
    @NonNull
    public final LinearLayout containerLayout;
    private long dirtyFlags;
    @NonNull
    public final ImageView jinkouBgView;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final HorizontalScrollView scrollView;

    static {
        // Slot 1 for the background, 2 for the scroll view and 3 for the container, matching the
        // indices read in the constructor.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.jinkou_bg, 1);
        viewsWithIds.put(R.id.scrollView, 2);
        viewsWithIds.put(R.id.container, 3);
    }

    public ItemMainDapaiBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // The root plus three ids gives 4; the highest index read is 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.containerLayout = (LinearLayout) bindings[3];
        this.jinkouBgView = (ImageView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // The layout tag is cleared only after mapping, since bind needed it to accept the view.
        this.rootLayout.setTag(null);
        this.scrollView = (HorizontalScrollView) bindings[2];
        setRootTag(root);
        // Sets the mask to 1 and requests a rebind, so the binding reports pending work until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock keeps this read consistent with writes from invalidateAll and executeBindings
        // on other threads.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id without storing the value, so no setter call changes a view.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // Zeroing the mask is all this does; the views keep the state the layout gave them.
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemMainDapaiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMainDapaiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil hands the parent and attachToRoot to the inflater, so the parent's
        // layout params apply and the item is attached when asked.
        return DataBindingUtil.inflate(inflater, R.layout.item_main_dapai, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemMainDapaiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMainDapaiBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so only bind's tag check stands between the view and the
        // constructor.
        return bind(inflater.inflate(R.layout.item_main_dapai, null, false), bindingComponent);
    }

    @NonNull
    public static ItemMainDapaiBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMainDapaiBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must equal layout/item_main_dapai_0; any other value, null included, throws.
        if ("layout/item_main_dapai_0".equals(view.getTag())) {
            return new ItemMainDapaiBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

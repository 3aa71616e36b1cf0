/*
 * Binds the item_main_mama layout, three ImageViews under a private LinearLayout root. The static
 * table puts the three image ids in slots 1 to 3 of the four-slot array that mapBindings fills,
 * and the constructor casts each slot to its field, with the root taken from slot 0. Instances are
 * made through inflate or bind, and bind refuses any root without this layout's tag. With no
 * variables or observed fields, the dirty mask only goes from pending to cleared.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calvomex.aitao.R;

public class ItemMainMamaBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    /**
     * Set once in the constructor from slot 2 and never reassigned.
     */
    @NonNull
    public final ImageView babyView;
    private long dirtyFlags;
    @NonNull
    public final ImageView ifashionView;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ImageView nknView;

    static {
        // The order of the put calls does not matter; the slot numbers must equal the indices read
        // in the constructor.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.nkn, 1);
        viewsWithIds.put(R.id.baby, 2);
        viewsWithIds.put(R.id.ifashion, 3);
    }

    public ItemMainMamaBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // 4 covers the root plus three ids; the highest index read is 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.babyView = (ImageView) bindings[2];
        this.ifashionView = (ImageView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag on the root once mapping has used it; bind has already matched it.
        this.rootLayout.setTag(null);
        this.nknView = (ImageView) bindings[1];
        setRootTag(root);
        // Leaves a rebind pending, so hasPendingBindings is true straight after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // The rebind request comes after the mask is set, so whatever runs the rebind sees it as
        // dirty.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            // False only after executeBindings has zeroed the mask and no invalidateAll has
            // followed.
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // Clears the mask under the lock; no view is written.
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemMainMamaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMainMamaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passing a parent lets the inflater apply its layout params and attach the item when
        // attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.item_main_mama, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemMainMamaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMainMamaBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Detached inflation with a null parent, then bind checks the tag.
        return bind(inflater.inflate(R.layout.item_main_mama, null, false), bindingComponent);
    }

    @NonNull
    public static ItemMainMamaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMainMamaBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout, or one with no tag, fails this test and throws below.
        if ("layout/item_main_mama_0".equals(view.getTag())) {
            return new ItemMainMamaBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

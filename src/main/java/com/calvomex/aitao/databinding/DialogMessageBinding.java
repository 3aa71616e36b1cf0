/*
 * Binds the dialog_message layout to typed fields for a title, divider, product image, product
 * title, price and a text view named view. inflate creates the view tree and bind checks that its
 * root carries the dialog_message layout tag. The constructor then fills a seven-slot array from
 * the resource ids and copies each slot into its field. The layout defines no variables, so the
 * dirty-flag methods only record and clear a pending rebind and never touch the views.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvomex.aitao.R;

public class DialogMessageBinding extends ViewDataBinding
{
    /**
     * Null: this layout embeds no other binding layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView image;
    /**
     * Holds the pending-rebind state: -1 before the constructor's invalidateAll, 1 while a rebind
     * is queued, 0 after executeBindings.
     */
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView price;
    @NonNull
    public final TextView productTitle;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView view;
    
    static {
        // Ids map to slots 1 to 6; slot 0 holds the root, which mapBindings fills from the tree
        // rather than from this table.
        sViewsWithIds = new SparseIntArray();
        DialogMessageBinding.sViewsWithIds.put(R.id.title, 1);
        DialogMessageBinding.sViewsWithIds.put(R.id.divider, 2);
        DialogMessageBinding.sViewsWithIds.put(R.id.image, 3);
        DialogMessageBinding.sViewsWithIds.put(R.id.product_title, 4);
        DialogMessageBinding.sViewsWithIds.put(R.id.price, 5);
        DialogMessageBinding.sViewsWithIds.put(R.id.view, 6);
    }
    
    public DialogMessageBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Seven slots: the root plus the six ids above; the field casts below read slots 0 through
        // 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, DialogMessageBinding.sIncludes, DialogMessageBinding.sViewsWithIds);
        this.divider = (View)bindings[2];
        this.image = (ImageView)bindings[3];
        (this.rootLayout = (RelativeLayout)bindings[0]).setTag((Object)null);
        this.price = (TextView)bindings[5];
        this.productTitle = (TextView)bindings[4];
        this.title = (TextView)bindings[1];
        // The view field is a TextView read from slot 6, the R.id.view entry, not the root view.
        this.view = (TextView)bindings[6];
        // Because the root's layout tag was just cleared, bind on this same view throws afterward
        // rather than wrapping it twice.
        this.setRootTag(root);
        // Runs after every field is assigned, so the queued rebind never sees an unset field.
        this.invalidateAll();
    }
    
    @NonNull
    public static DialogMessageBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static DialogMessageBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // A missing or different tag falls through to the RuntimeException, which reports the tag
        // found.
        if ("layout/dialog_message_0".equals(view.getTag())) {
            return new DialogMessageBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    
    @NonNull
    public static DialogMessageBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static DialogMessageBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // No parent is given, so XML root layout params are dropped, and bind still checks the tag
        // of the inflated root.
        return bind(inflater.inflate(R.layout.dialog_message, (ViewGroup)null, false), bindingComponent);
    }
    
    @NonNull
    public static DialogMessageBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static DialogMessageBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates and binds in one step; attachToRoot decides whether the root
        // joins viewGroup.
        return DataBindingUtil.inflate(layoutInflater, R.layout.dialog_message, viewGroup, attachToRoot, bindingComponent);
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the reset matters: the layout has no expressions, so nothing is written to the
            // seven views.
            final long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while a rebind is queued, from construction until executeBindings runs.
            boolean pending = false;
            if (this.mDirtyFlags != 0L) {
                pending = true;
            }
            return pending;
        }
    }
    
    @Override
    public void invalidateAll() {
        // Flag 1 stands for the one invalidation state this layout has.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Returns false for every field; the super call registered 0 observable fields, so none
        // can trigger a rebind.
        return false;
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Any variable id gets true and is discarded, since the layout declares no variables.
        return true;
    }
}

/*
 * Binds the dialog_activity layout to typed fields for an image, title, description, confirm text
 * and divider under a RelativeLayout root. The static inflate and bind methods create instances:
 * inflate builds the view tree and bind checks that its root carries the dialog_activity layout
 * tag before the constructor runs. The constructor resolves views into a slot array by resource id
 * and then marks itself dirty. With no variables or expressions, the rebind cycle only clears that
 * flag.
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

public class DialogActivityBinding extends ViewDataBinding
{
    /**
     * No included binding layouts, so mapBindings resolves views of this layout alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView confirm;
    @NonNull
    public final TextView desc;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView image;
    /**
     * Set to -1 in the constructor, then to 1 by invalidateAll, and cleared to 0 by
     * executeBindings; nonzero means a rebind is pending.
     */
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView title;
    
    static {
        // Slot numbers start at 1 because mapBindings puts the root in slot 0.
        sViewsWithIds = new SparseIntArray();
        DialogActivityBinding.sViewsWithIds.put(R.id.img, 1);
        DialogActivityBinding.sViewsWithIds.put(R.id.title, 2);
        DialogActivityBinding.sViewsWithIds.put(R.id.desc, 3);
        DialogActivityBinding.sViewsWithIds.put(R.id.confirm, 4);
        DialogActivityBinding.sViewsWithIds.put(R.id.divider, 5);
    }
    
    public DialogActivityBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Six slots: the root plus the five ids above; the count must grow with the table or the
        // extra view has no slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, DialogActivityBinding.sIncludes, DialogActivityBinding.sViewsWithIds);
        this.confirm = (TextView)bindings[4];
        this.desc = (TextView)bindings[3];
        this.divider = (View)bindings[5];
        // The image field reads slot 1, which the table fills from R.id.img, so the field name and
        // the id differ.
        this.image = (ImageView)bindings[1];
        (this.rootLayout = (RelativeLayout)bindings[0]).setTag((Object)null);
        this.title = (TextView)bindings[2];
        // The root's layout tag was set to null on the previous line, so a later bind on this view
        // throws instead of building a second binding.
        this.setRootTag(root);
        // Queues the first rebind; until it runs, hasPendingBindings returns true.
        this.invalidateAll();
    }
    
    @NonNull
    public static DialogActivityBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static DialogActivityBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // The string must match the layout tag exactly; any other tag, or null, skips to the throw
        // below.
        if ("layout/dialog_activity_0".equals(view.getTag())) {
            return new DialogActivityBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    
    @NonNull
    public static DialogActivityBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static DialogActivityBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflating without a parent means the XML root's layout params are not applied; the
        // result still passes through bind and its tag check.
        return bind(inflater.inflate(R.layout.dialog_activity, (ViewGroup)null, false), bindingComponent);
    }
    
    @NonNull
    public static DialogActivityBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static DialogActivityBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // With attachToRoot true and a non-null viewGroup, the inflated root is added to that
        // group.
        return DataBindingUtil.inflate(layoutInflater, R.layout.dialog_activity, viewGroup, attachToRoot, bindingComponent);
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The captured flags are not used; the method only resets the dirty state because the
            // layout has nothing to bind.
            final long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean pending = false;
            if (this.mDirtyFlags != 0L) {
                pending = true;
            }
            return pending;
        }
    }
    
    @Override
    public void invalidateAll() {
        // Setting 1 under the lock before requestRebind ensures the scheduled pass sees the
        // binding as dirty.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Returns false for every field because the super call registered 0 observable fields to
        // watch.
        return false;
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Every variable id is accepted and dropped, returning true; the layout declares none to
        // store.
        return true;
    }
}

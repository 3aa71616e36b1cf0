/*
 * Binds the dialog_recommend layout to typed fields for a title, description, divider, an EditText
 * for a recommend code and a text view named view. bind checks the root's dialog_recommend layout
 * tag. The constructor maps views into a six-slot array by resource id and copies the slots into
 * fields. Nothing is bound from data: the dirty flag the constructor sets is cleared by
 * executeBindings, and text typed into the EditText is not read here.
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
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvomex.aitao.R;

public class DialogRecommendBinding extends ViewDataBinding
{
    /**
     * No included binding layouts, so mapBindings walks only this layout's views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView desc;
    @NonNull
    public final View divider;
    /**
     * Nonzero means a rebind is queued: -1 at first, 1 after invalidateAll, 0 after
     * executeBindings.
     */
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final EditText recommendCode;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView view;
    
    static {
        // Slots 1 to 5 come from these ids, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        DialogRecommendBinding.sViewsWithIds.put(R.id.title, 1);
        DialogRecommendBinding.sViewsWithIds.put(R.id.desc, 2);
        DialogRecommendBinding.sViewsWithIds.put(R.id.divider, 3);
        DialogRecommendBinding.sViewsWithIds.put(R.id.recommend_code, 4);
        DialogRecommendBinding.sViewsWithIds.put(R.id.view, 5);
    }
    
    public DialogRecommendBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // The count 6 covers the root and five ids; each index below must be within it.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, DialogRecommendBinding.sIncludes, DialogRecommendBinding.sViewsWithIds);
        this.desc = (TextView)bindings[2];
        this.divider = (View)bindings[3];
        (this.rootLayout = (RelativeLayout)bindings[0]).setTag((Object)null);
        // Slot 4 must be an EditText in the layout, or this cast throws ClassCastException during
        // construction.
        this.recommendCode = (EditText)bindings[4];
        this.title = (TextView)bindings[1];
        this.view = (TextView)bindings[5];
        // The preceding setTag(null) removed the layout tag from the root, so a second bind on
        // this view fails.
        this.setRootTag(root);
        // Marks the binding dirty and schedules the first pass, after all fields are assigned.
        this.invalidateAll();
    }
    
    @NonNull
    public static DialogRecommendBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static DialogRecommendBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Compares the root tag with the layout name and suffix; a null or mismatched tag leads to
        // the throw.
        if ("layout/dialog_recommend_0".equals(view.getTag())) {
            return new DialogRecommendBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    
    @NonNull
    public static DialogRecommendBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static DialogRecommendBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, so layout params declared on the XML root are ignored,
        // then checks the tag through bind.
        return bind(inflater.inflate(R.layout.dialog_recommend, (ViewGroup)null, false), bindingComponent);
    }
    
    @NonNull
    public static DialogRecommendBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static DialogRecommendBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // Passes attachToRoot on, so a true value with a non-null viewGroup adds the inflated root
        // to it.
        return DataBindingUtil.inflate(layoutInflater, R.layout.dialog_recommend, viewGroup, attachToRoot, bindingComponent);
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The captured flags are unused; clearing them is all the pass does, since no
            // expression feeds these views.
            final long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean pending = false;
            // Stays true from construction until the first executeBindings pass.
            if (this.mDirtyFlags != 0L) {
                pending = true;
            }
            return pending;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the flag under the same lock that executeBindings uses to clear it.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The super call registered 0 observable fields, so this returns false and never requests
        // a rebind.
        return false;
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Every variable id returns true and is ignored; the layout declares no variables.
        return true;
    }
}

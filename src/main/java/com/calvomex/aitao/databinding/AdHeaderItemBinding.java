/*
 * Binds the ad_header_item layout to typed fields (title, count, divider, horizontal scroll view
 * and top container) so callers reach those views without lookups. Callers get an instance from
 * inflate or bind. bind checks the root's layout tag, then the constructor maps the layout's views
 * into a slot array and copies each slot into its field. The layout has no variables or
 * expressions, so invalidateAll, executeBindings and hasPendingBindings only set, clear and test a
 * dirty flag.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvomex.aitao.R;

public class AdHeaderItemBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings has no included
     * sections to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view resource id to its slot in the array mapBindings returns; slot 0 holds
        // the root, so ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.count, 2);
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(R.id.top_container, 5);
    }

    @NonNull
    public final TextView count;
    @NonNull
    public final View divider;
    /**
     * Starts at -1 with every bit set; invalidateAll in the constructor replaces it with 1, and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final HorizontalScrollView scrollView;
    @NonNull
    public final TextView title;
    @NonNull
    public final LinearLayout topContainer;

    public AdHeaderItemBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // The length 6 is one root slot plus the five ids registered above; adding an id to the
        // table needs a larger count here.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Each cast assumes the layout's view with that id has the field's type; any other widget
        // type throws ClassCastException during construction.
        this.count = (TextView) bindings[2];
        this.divider = (View) bindings[3];
        (this.rootLayout = (RelativeLayout) bindings[0]).setTag(null);
        this.scrollView = (HorizontalScrollView) bindings[4];
        this.title = (TextView) bindings[1];
        this.topContainer = (LinearLayout) bindings[5];
        // The root's layout tag was cleared just before, so calling bind again on this same view
        // fails the tag check.
        this.setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so one executeBindings pass runs even
        // though nothing is bound.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    /**
     * Reports true from construction until the first executeBindings pass clears the flag.
     */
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

    /**
     * Accepts and ignores every variable id and returns true, since the layout declares no
     * variables.
     */
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        return true;
    }

    /**
     * The super call registers 0 observable fields, so no field change asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reading and resetting the flag under the lock is the whole pass; there are no
            // expressions to write into the views.
            final long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static AdHeaderItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdHeaderItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.ad_header_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AdHeaderItemBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdHeaderItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the tag check
        // still runs; with no parent, layout params on the XML root are not applied.
        return bind(inflater.inflate(R.layout.ad_header_item, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static AdHeaderItemBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdHeaderItemBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // A view without the expected tag, including one whose tag is null, throws with the tag
        // value in the message.
        if (!"layout/ad_header_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdHeaderItemBinding(bindingComponent, view);
    }
}

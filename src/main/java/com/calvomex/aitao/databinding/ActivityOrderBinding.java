/*
 * Wires the activity_order layout to its mapped views and the title include. Static tables tell
 * mapBindings where each view goes, and the constructor casts those slots and then invalidates
 * everything. invalidateAll, hasPendingBindings and executeBindings all read or write one
 * lock-guarded dirty-flag word and forward to the title. Callers get instances through inflate or
 * bind, and bind insists on the layout's root tag.
 */
package com.calvomex.aitao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.calvomex.aitao.R;
import com.calvomex.aitao.widget.LoadingLayout;

/**
 * Binding for activity_order. It holds the root RelativeLayout, the title include, a WebView, the
 * order list and its loading view, and declares no variables.
 */
public class ActivityOrderBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @Nullable
    public final TitleBinding titleBinding;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final WebView webView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LoadingLayout loadingLayout;

    static {
        // Five slots: root 0, title include 1, webview 2, list 3, loading 4. This must equal the
        // count given to mapBindings.
        sIncludes = new IncludedLayouts(5);
        // The include is a direct child of the root and fills slot 1 from R.layout.activity_title.
        sIncludes.setIncludes(0, new String[]{"activity_title"}, new int[]{1}, new int[]{R.layout.activity_title});
        sViewsWithIds = new SparseIntArray();
        // These ids fill slots 2 to 4, which the constructor casts to WebView, RecyclerView and
        // LoadingLayout.
        sViewsWithIds.put(R.id.webview, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.loading_layout, 4);
    }

    public ActivityOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field is reserved; id 0 is the title, handled by onChangeTitle.
        super(bindingComponent, root, 1);
        // All bits are set for the first pass; invalidateAll at the end overwrites this with 2.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.titleBinding = (TitleBinding) bindings[1];
        setContainedBinding(this.titleBinding);
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's layout tag is cleared once mapping has used it.
        this.rootLayout.setTag(null);
        this.webView = (WebView) bindings[2];
        this.recyclerView = (RecyclerView) bindings[3];
        this.loadingLayout = (LoadingLayout) bindings[4];
        setRootTag(root);
        // Must stay last, because it dereferences titleBinding and schedules the first rebind.
        invalidateAll();
    }

    // Marks every binding dirty, including the included title layout.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so flags of 1 or 3 both become 2.
            this.mDirtyFlags = 2;
        }
        this.titleBinding.invalidateAll();
        requestRebind();
    }

    // Pending when this binding or the included title layout is dirty.
    @Override
    public boolean hasPendingBindings() {
        boolean result = true;
        synchronized (this) {
            // Returns at once for any nonzero flags; only a clean host asks the title.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.titleBinding.hasPendingBindings()) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist here, so every call reports success and changes nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title include; every other id is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeTitle((TitleBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTitle(TitleBinding titleBinding, int fieldId) {
        // Bit 1 records a change with field id 0; with flags at 2 the result is 3.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step keeps a concurrent change from being
        // lost, because that change sets a new bit after this point.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Only the included title binding is executed; nothing in this layout is bound directly.
        executeBindingsOn(this.titleBinding);
    }

    @NonNull
    public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_order, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params are applied, then runs the tag check
        // in bind.
        return bind(inflater.inflate(R.layout.activity_order, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any tag other than layout/activity_order_0, null included, ends in a RuntimeException
        // that names the tag.
        if ("layout/activity_order_0".equals(view.getTag())) {
            return new ActivityOrderBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

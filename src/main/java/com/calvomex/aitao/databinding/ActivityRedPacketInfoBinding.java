/*
 * Binds the activity_red_packet_info layout, mapping only its root and the included title binding,
 * and declares no variables. With no id table, mapBindings fills just two slots, which the
 * constructor casts before invalidating everything. invalidateAll, hasPendingBindings and
 * executeBindings share one lock-guarded dirty-flag word, and each forwards to the title.
 * Instances come from inflate or bind, and bind requires this layout's root tag.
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
import android.widget.RelativeLayout;

import com.calvomex.aitao.R;

public class ActivityRedPacketInfoBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout rootLayout;
    @Nullable
    public final TitleBinding titleBinding;

    static {
        // Two slots, the root at 0 and the title include at 1, matching the count passed to
        // mapBindings.
        sIncludes = new IncludedLayouts(2);
        // The include sits under the root and inflates R.layout.activity_title into slot 1.
        sIncludes.setIncludes(0, new String[]{"activity_title"}, new int[]{1}, new int[]{R.layout.activity_title});
        // No view is looked up by id, so the title is the only mapped child.
        sViewsWithIds = null;
    }

    public ActivityRedPacketInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, id 0, is reserved for the title.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's layout tag is cleared once mapping is done.
        this.rootLayout.setTag(null);
        this.titleBinding = (TitleBinding) bindings[1];
        // The title is required, because invalidateAll() and hasPendingBindings() dereference it unconditionally.
        setContainedBinding(this.titleBinding);
        setRootTag(root);
        // The last step: it schedules the first rebind and moves the flags from -1 to 2.
        invalidateAll();
    }

    // Marks every binding dirty, including the included title layout.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2, so an earlier bit 1 from onChangeTitle is overwritten.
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
            // Nonzero flags return true at once; the title is asked only when this word is 0.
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
        // No variables exist, so every id is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title, is observed.
        switch (localFieldId) {
            case 0:
                return onChangeTitle((TitleBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTitle(TitleBinding titleBinding, int fieldId) {
        // Field id 0 sets bit 1, so 0 becomes 1, and reports the change; other field ids report
        // none.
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
        // Read and zeroed under one lock, so a concurrent change sets a new bit for a later pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The pass only executes the title binding.
        executeBindingsOn(this.titleBinding);
    }

    @NonNull
    public static ActivityRedPacketInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRedPacketInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_red_packet_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRedPacketInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRedPacketInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so parent layout params are not applied, then goes through
        // bind.
        return bind(inflater.inflate(R.layout.activity_red_packet_info, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityRedPacketInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRedPacketInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, null included, throws a RuntimeException that names the tag.
        if ("layout/activity_red_packet_info_0".equals(view.getTag())) {
            return new ActivityRedPacketInfoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

/*
 * Binds the activity_red_packet layout to typed fields for its six text views, loading view and
 * included title binding, and declares no variables. The constructor casts slots that mapBindings
 * fills from the static tables, then invalidates everything. invalidateAll, hasPendingBindings and
 * executeBindings share one lock-guarded dirty-flag word, and each forwards to the title binding.
 * Instances come from inflate or bind, and bind checks the root's layout tag.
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
import android.widget.TextView;

import com.calvomex.aitao.R;
import com.calvomex.aitao.widget.LoadingLayout;

public class ActivityRedPacketBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    public final TextView amount;
    @NonNull
    public final TextView company;
    @NonNull
    public final LoadingLayout loadingLayout;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView moneyUnit;
    @NonNull
    public final TextView open;
    @NonNull
    public final TextView openAlipay;
    @NonNull
    public final TextView share;
    @Nullable
    public final TitleBinding titleBinding;

    static {
        // Nine slots: root 0, title include 1 and the seven id-tagged views 2 to 8; mapBindings
        // gets the same count.
        sIncludes = new IncludedLayouts(9);
        // The title include sits under the root, is stored in slot 1 and is inflated from
        // R.layout.activity_title.
        sIncludes.setIncludes(0, new String[]{"activity_title"}, new int[]{1}, new int[]{R.layout.activity_title});
        sViewsWithIds = new SparseIntArray();
        // Slot order follows this table, not the field order: company is slot 4 and moneyUnit is
        // slot 3.
        sViewsWithIds.put(R.id.amount, 2);
        sViewsWithIds.put(R.id.money_unit, 3);
        sViewsWithIds.put(R.id.company, 4);
        sViewsWithIds.put(R.id.open, 5);
        sViewsWithIds.put(R.id.share, 6);
        sViewsWithIds.put(R.id.open_alipay, 7);
        sViewsWithIds.put(R.id.loadingLayout, 8);
    }

    public ActivityRedPacketBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Every bit is set for the first pass until invalidateAll below writes 2.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.amount = (TextView) bindings[2];
        this.company = (TextView) bindings[4];
        this.loadingLayout = (LoadingLayout) bindings[8];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Removes the layout tag from the root after mapping.
        this.rootLayout.setTag(null);
        this.moneyUnit = (TextView) bindings[3];
        this.open = (TextView) bindings[5];
        this.openAlipay = (TextView) bindings[7];
        this.share = (TextView) bindings[6];
        this.titleBinding = (TitleBinding) bindings[1];
        setContainedBinding(this.titleBinding);
        setRootTag(root);
        // Kept last: it dereferences titleBinding and schedules the first rebind.
        invalidateAll();
    }

    // Marks every binding dirty, including the included title layout.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: flags of 1 or 3 both end as 2.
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
            // Any nonzero flags, for example 2 before the first pass, return true without asking
            // the title.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // With this binding clean, the title's state decides.
        if (this.titleBinding.hasPendingBindings()) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables; any id gets true and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title include; other ids report no change.
        switch (localFieldId) {
            case 0:
                return onChangeTitle((TitleBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTitle(TitleBinding titleBinding, int fieldId) {
        // Field id 0 ORs in bit 1, so 2 becomes 3, and returning true requests a rebind.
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
        // The locked read-and-zero means a change that arrives during the pass leaves a fresh bit
        // for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Binds nothing directly; it runs the title's pending bindings.
        executeBindingsOn(this.titleBinding);
    }

    @NonNull
    public static ActivityRedPacketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRedPacketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_red_packet, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRedPacketBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the XML root's layout params are not applied, then runs the
        // tag check in bind.
        return bind(inflater.inflate(R.layout.activity_red_packet, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityRedPacketBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRedPacketBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or different tag fails, and the RuntimeException message shows the tag found.
        if ("layout/activity_red_packet_0".equals(view.getTag())) {
            return new ActivityRedPacketBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

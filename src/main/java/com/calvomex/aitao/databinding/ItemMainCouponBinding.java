/*
 * Maps the nine child views of the item_main_coupon layout, which are relative layouts, text views
 * and one image, into public fields, and keeps the LinearLayout root private. A static table gives
 * each view id a slot from 1 to 9 in the ten-slot array that mapBindings builds, with slot 0 for
 * the root. The constructor then reads each field from its slot, so the table and the reads must
 * change together. Instances come from inflate or bind, which call the constructor only for a root
 * carrying this layout's tag; no data is bound.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvomex.aitao.R;

public class ItemMainCouponBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    /**
     * Public view fields are set once in the constructor and never reassigned.
     */
    @NonNull
    public final TextView baicaiText;
    @NonNull
    public final RelativeLayout brandLayout;
    @NonNull
    public final TextView brandRankText;
    /**
     * Mask guarded by the lock on this: nonzero means a rebind is pending, zero means
     * executeBindings has run since the last invalidation.
     */
    private long dirtyFlags;
    @NonNull
    public final RelativeLayout layout9k9;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ImageView rankLayout;
    @NonNull
    public final TextView supperText;
    @NonNull
    public final TextView textWomen;
    @NonNull
    public final TextView textWomenDesc;
    @NonNull
    public final RelativeLayout womenLayout;

    static {
        // For example, R.id.brand_rank maps to 9 and the constructor reads brandRankText from
        // bindings[9]; only the numbers matter, not the order of the put calls.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.women, 1);
        viewsWithIds.put(R.id.text_women, 2);
        viewsWithIds.put(R.id.text_women_desc, 3);
        viewsWithIds.put(R.id.layout_9k9, 4);
        viewsWithIds.put(R.id.supper, 5);
        viewsWithIds.put(R.id.baicai, 6);
        viewsWithIds.put(R.id.rank_layout, 7);
        viewsWithIds.put(R.id.brand_layout, 8);
        viewsWithIds.put(R.id.brand_rank, 9);
    }

    public ItemMainCouponBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // 10 is the root plus nine ids; the highest slot read below is 9.
        Object[] bindings = mapBindings(bindingComponent, root, 10, includes, viewsWithIds);
        this.baicaiText = (TextView) bindings[6];
        this.brandLayout = (RelativeLayout) bindings[8];
        this.brandRankText = (TextView) bindings[9];
        this.layout9k9 = (RelativeLayout) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag on the root once mapping has used it, after bind has matched it.
        this.rootLayout.setTag(null);
        // This id is read as an ImageView, so the layout must declare that view as an ImageView or
        // the cast throws.
        this.rankLayout = (ImageView) bindings[7];
        this.supperText = (TextView) bindings[5];
        this.textWomen = (TextView) bindings[2];
        this.textWomenDesc = (TextView) bindings[3];
        this.womenLayout = (RelativeLayout) bindings[1];
        setRootTag(root);
        // Marks everything dirty and requests a rebind, so the binding starts with work pending.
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
        synchronized (this) {
            // Any nonzero mask, -1 or 1, counts as pending.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
            // Reset under the same lock as invalidateAll, so a concurrent invalidation lands
            // either before or after this clear, never halfway.
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemMainCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMainCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent the inflater can apply its layout params and attach the item when
        // attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.item_main_coupon, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemMainCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMainCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent here, so the view comes back detached and goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.item_main_coupon, null, false), bindingComponent);
    }

    @NonNull
    public static ItemMainCouponBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMainCouponBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged layout/item_main_coupon_0 passes; an untagged or foreign view throws
        // with its tag in the message.
        if ("layout/item_main_coupon_0".equals(view.getTag())) {
            return new ItemMainCouponBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

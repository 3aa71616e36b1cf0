/*
 * Gives typed access to the activity_order_detail views: the included title bar, the product row,
 * and the order's status, id, amounts, times and receive fields. The constructor maps the inflated
 * tree into an eighteen-slot array, casts each slot into a final field, and adds the title as a
 * contained binding. Because the layout has no variables, the single dirty bit only drives a pass
 * that clears it and runs the title's bindings. Get an instance from inflate, or from bind on a
 * view that carries this layout's tag.
 */
package com.calvomex.aitao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvomex.aitao.R;

/**
 * Binding for activity_order_detail: the ordered product and the order's states, times and amounts.
 */
public class ActivityOrderDetailBinding extends ViewDataBinding {
    /**
     * Eighteen slots: root at 0, title at 1, and the sixteen id views at 2 to 17. This number must
     * equal the size given to mapBindings.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(18);
    /**
     * Ids map to slots in the order the fields are assigned below. For example, product_image is
     * slot 4 and red_money_text is slot 17.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // the include under the root (slot 0) fills slot 1
        sIncludes.setIncludes(0, new String[]{"activity_title"}, new int[]{1}, new int[]{R.layout.activity_title});
        sViewsWithIds.put(R.id.content_layout, 2);
        sViewsWithIds.put(R.id.product_layout, 3);
        sViewsWithIds.put(R.id.product_image, 4);
        sViewsWithIds.put(R.id.product_title, 5);
        sViewsWithIds.put(R.id.price_text, 6);
        sViewsWithIds.put(R.id.item_num_text, 7);
        sViewsWithIds.put(R.id.status_text, 8);
        sViewsWithIds.put(R.id.order_id_text, 9);
        sViewsWithIds.put(R.id.order_state_text, 10);
        sViewsWithIds.put(R.id.pay_price_text, 11);
        sViewsWithIds.put(R.id.create_time_text, 12);
        sViewsWithIds.put(R.id.earning_time_text, 13);
        sViewsWithIds.put(R.id.mobile_text, 14);
        sViewsWithIds.put(R.id.receive_state_text, 15);
        sViewsWithIds.put(R.id.receive_time_text, 16);
        sViewsWithIds.put(R.id.red_money_text, 17);
    }
    public final TitleBinding titleBar;
    public final LinearLayout contentLayout;
    public final RelativeLayout productLayout;
    public final ImageView productImage;
    public final TextView productTitle;
    public final TextView priceText;
    public final TextView itemNumText;
    public final TextView statusText;
    public final TextView orderIdText;
    public final TextView orderStateText;
    public final TextView payPriceText;
    public final TextView createTimeText;
    public final TextView earningTimeText;
    public final TextView mobileText;
    public final TextView receiveStateText;
    public final TextView receiveTimeText;
    public final TextView redMoneyText;
    /**
     * Starts at -1, so hasPendingBindings reports true even before the first invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityOrderDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the root's tree and fills each slot: views by their ids, and the include with its
        // own binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        // the layout tag has been matched; the binding takes the root's place
        root.setTag(null);
        // Slot 1 holds the include's binding rather than its view, hence the TitleBinding cast.
        this.titleBar = (TitleBinding) bindings[1];
        // Without this, invalidations and binding passes would not reach the title.
        setContainedBinding(this.titleBar);
        // Each cast must agree with the view type in the layout; a mismatch throws
        // ClassCastException while constructing.
        this.contentLayout = (LinearLayout) bindings[2];
        this.productLayout = (RelativeLayout) bindings[3];
        this.productImage = (ImageView) bindings[4];
        this.productTitle = (TextView) bindings[5];
        this.priceText = (TextView) bindings[6];
        this.itemNumText = (TextView) bindings[7];
        this.statusText = (TextView) bindings[8];
        this.orderIdText = (TextView) bindings[9];
        this.orderStateText = (TextView) bindings[10];
        this.payPriceText = (TextView) bindings[11];
        this.createTimeText = (TextView) bindings[12];
        this.earningTimeText = (TextView) bindings[13];
        this.mobileText = (TextView) bindings[14];
        this.receiveStateText = (TextView) bindings[15];
        this.receiveTimeText = (TextView) bindings[16];
        this.redMoneyText = (TextView) bindings[17];
        // Stores this binding on the root, so later lookups for that view return this instance.
        setRootTag(root);
        // Marks the binding dirty, so the first pass runs executeBindings and the title's
        // bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the dirty bit under the lock shared with hasPendingBindings and
            // executeBindings.
            mDirtyFlags = 0x1L;
        }
        // Invalidates the title too, so it rebinds in the same pass.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns early when this binding is dirty. Otherwise the title's own state decides.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return titleBar.hasPendingBindings();
    }

    /**
     * Reports success for every id without storing anything, since there is nothing to bind.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // the layout declares no variables
        return true;
    }

    /**
     * Nothing is observed, so no field change needs a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing first means an invalidation during the pass leaves the binding dirty again.
            mDirtyFlags = 0;
        }
        // The title's pending bindings are the only work this pass performs.
        executeBindingsOn(titleBar);
    }

    /**
     * Inflates activity_order_detail through DataBindingUtil, which creates this binding for it.
     */
    public static ActivityOrderDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_order_detail, root, attachToRoot);
    }

    public static ActivityOrderDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOrderDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag check fails for null or for another layout's tag, and the thrown message
        // includes the tag that was found.
        if (!"layout/activity_order_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOrderDetailBinding(bindingComponent, view);
    }
}

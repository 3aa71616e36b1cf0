/*
 * Maps the six views of one group-buy order row in pin_order_item (image, title, order time, paid
 * amount, rebate and description) to public fields. mapBindings searches the tree once for every
 * id in sViewsWithIds and returns an array indexed by the listed slots, with the root at 0, and
 * the fields are cast from it. With no variables, the class adds nothing beyond that lookup and
 * the usual dirty-flag cycle of invalidateAll, requestRebind and executeBindings.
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
import android.widget.TextView;

import com.calvomex.aitao.R;

/**
 * Binding for pin_order_item: one group-buy order.
 */
public class PinOrderItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 6 follow the order of the fields below; the 7 passed to mapBindings is these six
     * plus the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.order_time, 3);
        sViewsWithIds.put(R.id.pay_money, 4);
        sViewsWithIds.put(R.id.rebate, 5);
        sViewsWithIds.put(R.id.order_desc, 6);
    }
    public final ImageView image;
    public final TextView title;
    public final TextView orderTime;
    public final TextView payMoney;
    public final TextView rebate;
    public final TextView orderDesc;
    private long mDirtyFlags = -1L;

    public PinOrderItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Views whose ids are not in the map are not kept; only the root and the six listed slots
        // are filled.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // the layout tag has been matched; the binding takes the root's place
        root.setTag(null);
        // The fields are final, so they stay fixed to the views found now; views swapped into the
        // layout later are not picked up.
        this.image = (ImageView) bindings[1];
        this.title = (TextView) bindings[2];
        this.orderTime = (TextView) bindings[3];
        this.payMoney = (TextView) bindings[4];
        this.rebate = (TextView) bindings[5];
        this.orderDesc = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only value this class sets; any nonzero value counts as pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // the layout declares no variables
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * A null root means no parent layout params, so the row's own layout width and height
     * attributes are not applied.
     */
    public static PinOrderItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.pin_order_item, root, attachToRoot);
    }

    public static PinOrderItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PinOrderItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/pin_order_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PinOrderItemBinding(bindingComponent, view);
    }
}

/*
 * Holds the fifteen id-carrying views of activity_buy plus the binding of its included title bar,
 * all found in one tree walk when the binding is built. The title bar is a child binding:
 * invalidateAll, hasPendingBindings and executeBindings each reach it after handling this
 * binding's own dirty flag, so one rebind pass here also refreshes the title. Callers get an
 * instance from inflate, which builds the tree, or from bind, which accepts only a root tagged for
 * activity_buy. No layout variables exist, so setVariable and onFieldChange never request a
 * rebind.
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
import android.widget.TextView;

import com.calvomex.aitao.R;

/**
 * Binding for activity_buy: the exchange order with its address, product, count and score cost.
 */
public class BuyBinding extends ViewDataBinding {
    /**
     * Seventeen slots: 0 for the root, 1 for the included title bar and 2 to 16 for the views
     * listed in sViewsWithIds.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(17);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // the include under the root (slot 0) fills slot 1
        sIncludes.setIncludes(0, new String[]{"activity_title"}, new int[]{1}, new int[]{R.layout.activity_title});
        sViewsWithIds.put(R.id.submit_button, 2);
        sViewsWithIds.put(R.id.address_layout, 3);
        sViewsWithIds.put(R.id.receiver_text, 4);
        sViewsWithIds.put(R.id.phone_text, 5);
        sViewsWithIds.put(R.id.address_text, 6);
        sViewsWithIds.put(R.id.shop_name_text, 7);
        sViewsWithIds.put(R.id.product_image, 8);
        sViewsWithIds.put(R.id.product_title_text, 9);
        sViewsWithIds.put(R.id.price_text, 10);
        sViewsWithIds.put(R.id.count_label_text, 11);
        sViewsWithIds.put(R.id.decrease_button, 12);
        sViewsWithIds.put(R.id.count_text, 13);
        sViewsWithIds.put(R.id.increase_button, 14);
        sViewsWithIds.put(R.id.extra_info_layout, 15);
        sViewsWithIds.put(R.id.score_cost_text, 16);
    }
    public final TitleBinding titleBar;
    public final TextView submitButton;
    public final LinearLayout addressLayout;
    public final TextView receiverText;
    public final TextView phoneText;
    public final TextView addressText;
    public final TextView shopNameText;
    public final ImageView productImage;
    public final TextView productTitleText;
    public final TextView priceText;
    public final TextView countLabelText;
    public final TextView decreaseButton;
    public final TextView countText;
    public final TextView increaseButton;
    public final LinearLayout extraInfoLayout;
    public final TextView scoreCostText;
    private long mDirtyFlags = -1L;

    public BuyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        // the layout tag has been matched; the binding takes the root's place
        root.setTag(null);
        this.titleBar = (TitleBinding) bindings[1];
        // Registers this binding as the title bar's container, so a rebind request from the title
        // bar is handled through this binding's pass.
        setContainedBinding(this.titleBar);
        this.submitButton = (TextView) bindings[2];
        this.addressLayout = (LinearLayout) bindings[3];
        this.receiverText = (TextView) bindings[4];
        this.phoneText = (TextView) bindings[5];
        this.addressText = (TextView) bindings[6];
        this.shopNameText = (TextView) bindings[7];
        this.productImage = (ImageView) bindings[8];
        this.productTitleText = (TextView) bindings[9];
        this.priceText = (TextView) bindings[10];
        this.countLabelText = (TextView) bindings[11];
        this.decreaseButton = (TextView) bindings[12];
        this.countText = (TextView) bindings[13];
        this.increaseButton = (TextView) bindings[14];
        this.extraInfoLayout = (LinearLayout) bindings[15];
        this.scoreCostText = (TextView) bindings[16];
        setRootTag(root);
        // Must come after titleBar is assigned, since invalidateAll calls into it; moving it
        // earlier would throw a NullPointerException.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    /**
     * Checks its own flag first; only when that is clear does the answer depend on the title bar,
     * so a pending title alone still reports true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return titleBar.hasPendingBindings();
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
            // Clearing the flag before running the title bar means an invalidation that arrives
            // during the child's pass stays recorded.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }

    public static BuyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_buy, root, attachToRoot);
    }

    public static BuyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BuyBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root whose tag equals this layout's marker passes; other layouts' roots, and a
        // root this binding already wrapped, throw here.
        if (!"layout/activity_buy_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BuyBinding(bindingComponent, view);
    }
}

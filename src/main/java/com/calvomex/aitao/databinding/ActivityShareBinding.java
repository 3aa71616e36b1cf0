/*
 * Gives typed access to the activity_share views: the title bar, the share card with its cover,
 * price, rebate and QR image, the image picker, the description and kouling text with their copy
 * buttons, the steps text and the share targets. The constructor maps the inflated tree into a
 * seventeen-slot array, casts each slot into a field, and adds the title as a contained binding.
 * The layout has no variables, so the one dirty bit only drives a pass that clears it and rebinds
 * the title. Instances come from inflate, or from bind on a correctly tagged view.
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
 * Binding for activity_share: the share card, the chosen images, the texts to copy and the share targets.
 */
public class ActivityShareBinding extends ViewDataBinding {
    /**
     * Seventeen slots: root at 0, title at 1, and the fifteen id views at 2 to 16. The size passed
     * to mapBindings must match.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(17);
    /**
     * Ids map to slots in field order. For example, share_card is slot 2 and share_item_layout is
     * slot 16.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // the include under the root (slot 0) fills slot 1
        sIncludes.setIncludes(0, new String[]{"activity_title"}, new int[]{1}, new int[]{R.layout.activity_title});
        sViewsWithIds.put(R.id.share_card, 2);
        sViewsWithIds.put(R.id.cover_image, 3);
        sViewsWithIds.put(R.id.product_title, 4);
        sViewsWithIds.put(R.id.price_text, 5);
        sViewsWithIds.put(R.id.rebate_text, 6);
        sViewsWithIds.put(R.id.qr_code_image, 7);
        sViewsWithIds.put(R.id.image_layout, 8);
        sViewsWithIds.put(R.id.select_button, 9);
        sViewsWithIds.put(R.id.desc_layout, 10);
        sViewsWithIds.put(R.id.desc_text, 11);
        sViewsWithIds.put(R.id.copy_desc_button, 12);
        sViewsWithIds.put(R.id.kouling_text, 13);
        sViewsWithIds.put(R.id.copy_kouling_button, 14);
        sViewsWithIds.put(R.id.steps_text, 15);
        sViewsWithIds.put(R.id.share_item_layout, 16);
    }
    public final TitleBinding titleBar;
    public final LinearLayout shareCard;
    public final ImageView coverImage;
    public final TextView productTitle;
    public final TextView priceText;
    public final TextView rebateText;
    public final ImageView qrCodeImage;
    public final LinearLayout imageLayout;
    public final TextView selectButton;
    public final LinearLayout descLayout;
    public final TextView descText;
    public final TextView copyDescButton;
    public final TextView koulingText;
    public final TextView copyKoulingButton;
    public final TextView stepsText;
    public final LinearLayout shareItemLayout;
    /**
     * Set to -1 so the binding reads as pending until the first pass clears it.
     */
    private long mDirtyFlags = -1L;

    public ActivityShareBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Visits the tree once, storing id-tagged views and the include's binding in their slots.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        // the layout tag has been matched; the binding takes the root's place
        root.setTag(null);
        // Slot 1 is a binding, hence the TitleBinding cast.
        this.titleBar = (TitleBinding) bindings[1];
        // Registering the title makes it rebind whenever this binding does.
        setContainedBinding(this.titleBar);
        // Casts must match the layout's view types: these are LinearLayout, ImageView and
        // TextView, and a mismatch throws ClassCastException.
        this.shareCard = (LinearLayout) bindings[2];
        this.coverImage = (ImageView) bindings[3];
        this.productTitle = (TextView) bindings[4];
        this.priceText = (TextView) bindings[5];
        this.rebateText = (TextView) bindings[6];
        this.qrCodeImage = (ImageView) bindings[7];
        this.imageLayout = (LinearLayout) bindings[8];
        this.selectButton = (TextView) bindings[9];
        this.descLayout = (LinearLayout) bindings[10];
        this.descText = (TextView) bindings[11];
        this.copyDescButton = (TextView) bindings[12];
        this.koulingText = (TextView) bindings[13];
        this.copyKoulingButton = (TextView) bindings[14];
        this.stepsText = (TextView) bindings[15];
        this.shareItemLayout = (LinearLayout) bindings[16];
        // Records this binding on the root, so later lookups for that view return this instance.
        setRootTag(root);
        // Marks the binding dirty for the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set under the lock that the reader and the clearing pass share.
            mDirtyFlags = 0x1L;
        }
        // Also invalidates the included title.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Dirty here means pending. Otherwise the included title's state decides.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return titleBar.hasPendingBindings();
    }

    /**
     * Ignores the value and reports success, since the layout binds no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // the layout declares no variables
        return true;
    }

    /**
     * No observed fields, so a change never causes a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the title's pass, so invalidations made during it still mark the
            // binding dirty.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }

    /**
     * Inflates activity_share through DataBindingUtil, yielding this binding.
     */
    public static ActivityShareBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_share, root, attachToRoot);
    }

    public static ActivityShareBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityShareBinding bind(View view, DataBindingComponent bindingComponent) {
        // Refuses views whose tag is not this layout's, including a null tag.
        if (!"layout/activity_share_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityShareBinding(bindingComponent, view);
    }
}

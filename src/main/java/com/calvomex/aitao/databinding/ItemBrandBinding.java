/*
 * Gives callers direct references to the 22 identified views of the item_brand layout, so a brand
 * card can be filled without repeated view lookups. Both inflate and bind end in the constructor.
 * The constructor has mapBindings walk the view tree once and place each view at the array slot
 * named in sViewsWithIds, then casts each slot into its public field. The layout has no variables
 * or observable fields, so a binding pass only moves mDirtyFlags: invalidateAll sets it,
 * requestRebind schedules executeBindings, and executeBindings clears it without touching any
 * view. Any view content has to be set through the public fields.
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
 * Binding for item_brand: a brand's banner, logo, texts and its three products.
 */
public class ItemBrandBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array. No id maps to slot 0, so the used slots
     * run from 1 to 22.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.brand_bg, 1);
        sViewsWithIds.put(R.id.comm_brand, 2);
        sViewsWithIds.put(R.id.logo, 3);
        sViewsWithIds.put(R.id.desc, 4);
        sViewsWithIds.put(R.id.exp_brand_layout, 5);
        sViewsWithIds.put(R.id.name, 6);
        sViewsWithIds.put(R.id.brief, 7);
        sViewsWithIds.put(R.id.coupon_info, 8);
        sViewsWithIds.put(R.id.brand_name, 9);
        sViewsWithIds.put(R.id.count, 10);
        // The three product groups take consecutive slots: pic, title, price and coupon use 11 to
        // 14, the views ending in 1 use 15 to 18, and those ending in 2 use 19 to 22.
        sViewsWithIds.put(R.id.pic, 11);
        sViewsWithIds.put(R.id.title, 12);
        sViewsWithIds.put(R.id.price, 13);
        sViewsWithIds.put(R.id.coupon, 14);
        sViewsWithIds.put(R.id.pic1, 15);
        sViewsWithIds.put(R.id.title1, 16);
        sViewsWithIds.put(R.id.price1, 17);
        sViewsWithIds.put(R.id.coupon1, 18);
        sViewsWithIds.put(R.id.pic2, 19);
        sViewsWithIds.put(R.id.title2, 20);
        sViewsWithIds.put(R.id.price2, 21);
        sViewsWithIds.put(R.id.coupon2, 22);
    }
    public final ImageView brandBg;
    public final LinearLayout commBrand;
    public final ImageView logo;
    public final TextView desc;
    public final LinearLayout expBrandLayout;
    public final TextView name;
    public final TextView brief;
    public final TextView couponInfo;
    public final TextView brandName;
    public final TextView count;
    public final ImageView pic;
    public final TextView title;
    public final TextView price;
    public final TextView coupon;
    public final ImageView pic1;
    public final TextView title1;
    public final TextView price1;
    public final TextView coupon1;
    public final ImageView pic2;
    public final TextView title2;
    public final TextView price2;
    public final TextView coupon2;
    /**
     * Starts at -1L, with every bit set, so the binding counts as pending from construction. The
     * methods below read and write it only inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public ItemBrandBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 tells the base class there are no observable fields to register, so no
        // field-change callbacks are set up.
        super(bindingComponent, root, 0);
        // 23 is the array length, one more than the highest slot (22). A slot whose id is absent
        // from the inflated layout stays null, and so does the field read from it.
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        // the layout tag has been matched; the binding takes the root's place
        root.setTag(null);
        // Each cast has to match the view type the layout gives that id; a mismatch throws
        // ClassCastException during construction.
        this.brandBg = (ImageView) bindings[1];
        this.commBrand = (LinearLayout) bindings[2];
        this.logo = (ImageView) bindings[3];
        this.desc = (TextView) bindings[4];
        this.expBrandLayout = (LinearLayout) bindings[5];
        this.name = (TextView) bindings[6];
        this.brief = (TextView) bindings[7];
        this.couponInfo = (TextView) bindings[8];
        this.brandName = (TextView) bindings[9];
        this.count = (TextView) bindings[10];
        this.pic = (ImageView) bindings[11];
        this.title = (TextView) bindings[12];
        this.price = (TextView) bindings[13];
        this.coupon = (TextView) bindings[14];
        this.pic1 = (ImageView) bindings[15];
        this.title1 = (TextView) bindings[16];
        this.price1 = (TextView) bindings[17];
        this.coupon1 = (TextView) bindings[18];
        this.pic2 = (ImageView) bindings[19];
        this.title2 = (TextView) bindings[20];
        this.price2 = (TextView) bindings[21];
        this.coupon2 = (TextView) bindings[22];
        // Records this binding on the root view so DataBindingUtil can hand it back for that view
        // later.
        setRootTag(root);
        // Schedules the first binding pass; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag, because the layout holds nothing finer to track.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1L, means a scheduled pass has not yet run.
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
     * DataBindingUtil inflates item_brand and creates this class through the constructor; root and
     * attachToRoot keep their LayoutInflater meaning.
     */
    public static ItemBrandBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_brand, root, attachToRoot);
    }

    public static ItemBrandBinding bind(View view) {
        // Uses the default component set on DataBindingUtil, which is null if none was set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemBrandBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag, or a tag from another layout, fails the check and throws with the tag in the
        // message. The constructor clears the plain tag, so a second bind on the same view also
        // throws here.
        if (!"layout/item_brand_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBrandBinding(bindingComponent, view);
    }
}

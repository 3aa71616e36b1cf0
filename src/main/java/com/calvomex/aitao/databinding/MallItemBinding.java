/*
 * Gives typed access to the five views of a points-mall product row in item_mall: image, title,
 * price, score and remaining time. The constructor fills them from the slot array that mapBindings
 * builds by looking up each view id in sViewsWithIds, then tags the root and queues a rebind.
 * Nothing is bound from data here, so callers set the views' content themselves after inflate or
 * bind returns.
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
 * Binding for item_mall: a product of the points mall.
 */
public class MallItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot numbers start at 1 because slot 0 is the root. Five views plus the root give the 6
     * passed to mapBindings, so adding a view means raising that count.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.product_image, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.price_text, 3);
        sViewsWithIds.put(R.id.score_text, 4);
        sViewsWithIds.put(R.id.remain_time_text, 5);
    }
    public final ImageView productImage;
    public final TextView titleText;
    public final TextView priceText;
    public final TextView scoreText;
    public final TextView remainTimeText;
    private long mDirtyFlags = -1L;

    public MallItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // the layout tag has been matched; the binding takes the root's place
        root.setTag(null);
        // An id missing from the layout leaves its slot null, so the matching field is null rather
        // than an exception being thrown here.
        this.productImage = (ImageView) bindings[1];
        this.titleText = (TextView) bindings[2];
        this.priceText = (TextView) bindings[3];
        this.scoreText = (TextView) bindings[4];
        this.remainTimeText = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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

    /**
     * No observable fields are registered, so a change never triggers a rebind.
     */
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

    public static MallItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the row gets root's layout params but is left for the caller,
        // such as a list adapter, to add.
        return DataBindingUtil.inflate(inflater, R.layout.item_mall, root, attachToRoot);
    }

    public static MallItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MallItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_mall_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MallItemBinding(bindingComponent, view);
    }
}

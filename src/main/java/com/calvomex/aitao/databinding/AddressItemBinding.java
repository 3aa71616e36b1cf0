/*
 * Looks up the four id-carrying views of the item_address layout once and holds them in typed
 * final fields. inflate creates the view tree and this binding together, while bind wraps a root
 * that was already inflated after checking its layout tag. With no variables or observed fields,
 * the dirty flag only records whether a rebind pass is due: invalidateAll sets it, executeBindings
 * clears it and hasPendingBindings reads it.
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
 * Binding for item_address: one saved address and its chosen mark.
 */
public class AddressItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Gives each view id its slot in the array that mapBindings fills; slot 0 is the root, so
     * slots 1 to 4 need an array of 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.name_text, 1);
        sViewsWithIds.put(R.id.phone_text, 2);
        sViewsWithIds.put(R.id.address_text, 3);
        sViewsWithIds.put(R.id.icon_choose, 4);
    }
    public final TextView nameText;
    public final TextView phoneText;
    public final TextView addressText;
    public final ImageView iconChoose;
    private long mDirtyFlags = -1L;

    public AddressItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // the layout tag has been matched; the binding takes the root's place
        root.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.phoneText = (TextView) bindings[2];
        this.addressText = (TextView) bindings[3];
        this.iconChoose = (ImageView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards the long flag, because Java does not make writes to a non-volatile long
        // atomic across threads.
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

    public static AddressItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_address, root, attachToRoot);
    }

    public static AddressItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AddressItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag also fails this check. The constructor clears the tag, so a second bind on
        // the same root throws.
        if (!"layout/item_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AddressItemBinding(bindingComponent, view);
    }
}

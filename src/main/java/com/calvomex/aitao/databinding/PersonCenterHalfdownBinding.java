/*
 * Holds the views of person_center_halfdown, a LinearLayout that contains an order header, three
 * order rows, two icons and a custom MenuView. All of them are fetched once by id. The inflate and
 * bind factories verify the layout tag before the constructor maps ids to slots and fills the
 * final fields. One lock-guarded dirty-flag word is the only mutable state. It is set on
 * construction and on invalidateAll and cleared by executeBindings.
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
import android.widget.TextView;

import com.calvomex.aitao.R;
import com.calvomex.aitao.widget.MenuView;

public class PersonCenterHalfdownBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Spreads seven ids over slots 1 to 7, in the order my_order, order, order_tmall, img_tuan,
     * order_myself, img_fahuo, menu. Slot 0 is kept for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1L;
    @NonNull
    public final ImageView imgFahuo;
    @NonNull
    public final ImageView imgTuan;
    @NonNull
    public final MenuView menu;
    @NonNull
    public final TextView myOrder;
    @NonNull
    public final LinearLayout order;
    @NonNull
    public final LinearLayout orderMyself;
    @NonNull
    public final LinearLayout orderTmall;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.my_order, 1);
        sViewsWithIds.put(R.id.order, 2);
        sViewsWithIds.put(R.id.order_tmall, 3);
        sViewsWithIds.put(R.id.img_tuan, 4);
        sViewsWithIds.put(R.id.order_myself, 5);
        sViewsWithIds.put(R.id.img_fahuo, 6);
        sViewsWithIds.put(R.id.menu, 7);
    }

    public PersonCenterHalfdownBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots cover the root and the seven ids. For example menu was given 7, so the
        // MenuView cast reads bindings[7].
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.imgFahuo = (ImageView) bindings[6];
        this.imgTuan = (ImageView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag on the root once mapping is done, so bind's tag check no longer
        // accepts this view.
        this.rootLayout.setTag(null);
        this.menu = (MenuView) bindings[7];
        this.myOrder = (TextView) bindings[1];
        this.order = (LinearLayout) bindings[2];
        this.orderMyself = (LinearLayout) bindings[5];
        this.orderTmall = (LinearLayout) bindings[3];
        setRootTag(root);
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
            long dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static PersonCenterHalfdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PersonCenterHalfdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.person_center_halfdown, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PersonCenterHalfdownBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PersonCenterHalfdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.person_center_halfdown, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static PersonCenterHalfdownBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PersonCenterHalfdownBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/person_center_halfdown_0".equals(view.getTag())) {
            return new PersonCenterHalfdownBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

/*
 * Binds the activity_detail layout to typed fields for a web view, a loading layout, a bottom bar
 * with rebate, fav and buy texts, and a coupon bar with its text. mapBindings fills a ten-slot
 * array once in the constructor, and each slot is cast to its field by the slot numbers set up in
 * the static block. The included activity_title binding is the only observed child. A whole-object
 * change in it sets bit 0 of dirtyFlags, and invalidate, pending checks and binding passes are all
 * passed on to it. bind rejects any root view that lacks this layout's tag.
 */
package com.calvomex.aitao.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvomex.aitao.R;
import com.calvomex.aitao.widget.LoadingLayout;

public class ActivityDetailBinding extends android.databinding.ViewDataBinding {

    /**
     * Slots run from the root at 0 and the title include at 1 through webview at 2 up to
     * coupon_text at 9.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(10);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include tagged activity_title, found inside the root at slot 0, gets its
        // TitleBinding for R.layout.activity_title placed in slot 1.
        sIncludes.setIncludes(0, new String[] {"activity_title"}, new int[] {1}, new int[] {R.layout.activity_title});
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the array slot the constructor reads back: for example, R.id.buy lands
        // in bindings[7] and becomes the buy field.
        sViewsWithIds.put(R.id.webview, 2);
        sViewsWithIds.put(R.id.loadingLayout, 3);
        sViewsWithIds.put(R.id.bottom_layout, 4);
        sViewsWithIds.put(R.id.rebate, 5);
        sViewsWithIds.put(R.id.fav, 6);
        sViewsWithIds.put(R.id.buy, 7);
        sViewsWithIds.put(R.id.coupon_bar, 8);
        sViewsWithIds.put(R.id.coupon_text, 9);
    }
    // views
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final TextView buy;
    @NonNull
    public final LinearLayout couponBar;
    @NonNull
    public final TextView couponText;
    @NonNull
    public final TextView fav;
    @NonNull
    public final LoadingLayout loadingLayout;
    @NonNull
    public final TextView rebate;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final WebView webview;

    @Nullable
    public final TitleBinding layoutTitle;
    /**
     * Every bit is set initially, so hasPendingBindings reports true even before the constructor
     * calls invalidateAll.
     */
    private long dirtyFlags = -1L;
    public ActivityDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the count of observed local fields; local field 0 is the title, the one case
        // onFieldChange handles.
        super(bindingComponent, root, 1);
        // The 10 must match the IncludedLayouts count above.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.bottomLayout = (LinearLayout) bindings[4];
        this.buy = (TextView) bindings[7];
        this.couponBar = (LinearLayout) bindings[8];
        this.couponText = (TextView) bindings[9];
        this.fav = (TextView) bindings[6];
        this.layoutTitle = (TitleBinding) bindings[1];
        setContainedBinding(this.layoutTitle);
        this.loadingLayout = (LoadingLayout) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Removes the tag mapBindings matched the root by, before setRootTag links this binding to
        // the root view.
        this.rootLayout.setTag(null);
        this.rebate = (TextView) bindings[5];
        this.webview = (WebView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // Leaves exactly the invalidate-all bit, then invalidates the title too and schedules a
        // rebind, so nothing is bound inside this call.
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        layoutTitle.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The title's own pending work keeps this binding pending, since it is run from
        // executeBindings here.
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist for this layout; any id is reported as set and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutTitle((TitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutTitle(TitleBinding LayoutTitle, int fieldId) {
        // Only BR._all sets the title bit; notifications for single properties return false.
        if (fieldId == com.calvomex.aitao.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change flagged mid-pass survives as
        // a new bit for the following pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        executeBindingsOn(this.layoutTitle);
    }

    @NonNull
    public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, which inflates R.layout.activity_detail into root when
        // attachToRoot is true and creates this binding via the mapper.
        return (ActivityDetailBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent, then bind verifies its root tag before
        // construction.
        return bind(inflater.inflate(R.layout.activity_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityDetailBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDetailBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag marks the root of activity_detail; any other tag, null included, throws with the
        // tag in the message.
        if (!"layout/activity_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDetailBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): layoutTitle
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}

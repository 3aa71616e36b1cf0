/*
 * Binds the activity_search layout, whose root holds an included search_base_header layout, to
 * typed fields. mapBindings fills a 10-slot array: slot 0 is the root, slot 1 receives the
 * header's own SearchBaseHeaderBinding, and slots 2 to 9 hold the views listed in sViewsWithIds.
 * The outer binding watches that header as its single observed local field. A change report from
 * the header sets bit 0, invalidateAll sets bit 1 and invalidates the header too, and
 * executeBindings clears the flags and then runs the header's pending bindings. hasPendingBindings
 * is true while either binding still has work.
 */
package com.calvomex.aitao.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvomex.aitao.widget.LoadingLayout;

public class SearchBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes =
                new android.databinding.ViewDataBinding.IncludedLayouts(10);
        // Declares that the include found under slot 0 goes to slot 1 and is built from
        // search_base_header. The size 10 given above must equal the size passed to mapBindings.
        sIncludes.setIncludes(0, new String[]{"search_base_header"}, new int[]{1},
                new int[]{com.calvomex.aitao.R.layout.search_base_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.calvomex.aitao.R.id.layout_title, 2);
        sViewsWithIds.put(com.calvomex.aitao.R.id.back, 3);
        sViewsWithIds.put(com.calvomex.aitao.R.id.search, 4);
        sViewsWithIds.put(com.calvomex.aitao.R.id.content, 5);
        sViewsWithIds.put(com.calvomex.aitao.R.id.recommend_recycleview, 6);
        sViewsWithIds.put(com.calvomex.aitao.R.id.search_recycleview, 7);
        sViewsWithIds.put(com.calvomex.aitao.R.id.loadingLayout, 8);
        sViewsWithIds.put(com.calvomex.aitao.R.id.coupon_search, 9);
    }
    // views
    @NonNull
    public final ImageView back;
    @NonNull
    public final EditText content;
    @NonNull
    public final ImageView couponSearch;
    @Nullable
    public final SearchBaseHeaderBinding searchBaseHeader;
    @NonNull
    public final RelativeLayout layoutTitle;
    @NonNull
    public final LoadingLayout loadingLayout;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final RecyclerView recommendRecycleview;
    @NonNull
    public final TextView search;
    @NonNull
    public final RecyclerView searchRecycleview;

    public SearchBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, which is the included header handled as case 0 in
        // onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.back = (ImageView) bindings[3];
        this.content = (EditText) bindings[5];
        this.couponSearch = (ImageView) bindings[9];
        // Slot 1 holds a binding object rather than a view, and setContainedBinding links it to
        // this binding as its container.
        this.searchBaseHeader = (SearchBaseHeaderBinding) bindings[1];
        setContainedBinding(this.searchBaseHeader);
        this.layoutTitle = (RelativeLayout) bindings[2];
        this.loadingLayout = (LoadingLayout) bindings[8];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Removes the layout tag that bind matched; the root then carries this binding through
        // setRootTag.
        this.rootLayout.setTag(null);
        this.recommendRecycleview = (RecyclerView) bindings[6];
        this.search = (TextView) bindings[4];
        this.searchRecycleview = (RecyclerView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    // bit 0: the included header changed, bit 1: full rebind requested
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 is bit 1. The header is invalidated next, so its own flags are set before
            // this pass is requested.
            mDirtyFlags = 2l;
        }
        searchBaseHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when the outer flags are 0, so a clean outer binding with a dirty header
        // still reports pending work.
        if (searchBaseHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 exists; any other id falls through to return false and marks
                // nothing.
                return onChangeSearchBaseHeader((SearchBaseHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchBaseHeader(SearchBaseHeaderBinding searchBaseHeader, int fieldId) {
        // Only field id 0 from the header sets bit 0. For example, flags 0 become 1,
        // hasPendingBindings turns true, and the method returns true to report the change as
        // handled. Other field ids leave the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Both bits are cleared before the header runs, so a header change reported during
            // that run sets bit 0 again instead of being wiped.
            mDirtyFlags = 0;
        }
        // Brings the header up to date within this same pass, after the outer flags are already 0.
        executeBindingsOn(searchBaseHeader);
    }
    @NonNull
    public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.calvomex.aitao.R.layout.activity_search, null, false), bindingComponent);
    }
    @NonNull
    public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (SearchBinding)android.databinding.DataBindingUtil.inflate(inflater, com.calvomex.aitao.R.layout.activity_search, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SearchBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SearchBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root's tag must be exactly this string. Anything else, null included, throws before
        // any view is mapped.
        if (!"layout/activity_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SearchBinding(bindingComponent, view);
    }
}

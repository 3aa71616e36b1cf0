package com.calvomex.aitao.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Binds the activity_title layout, which the Topic and Webview layouts also include. Slots 1 to 5
 * map the ids listed below, and slot 0 is the root.
 */
public class TitleBinding extends android.databinding.z {

    @Nullable
    private static final android.databinding.z.b sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The indices must agree with the casts in the constructor; for example, slot 3 is read as
        // the TextView appTitle.
        sViewsWithIds.put(com.calvomex.aitao.R.id.back, 1);
        sViewsWithIds.put(com.calvomex.aitao.R.id.close, 2);
        sViewsWithIds.put(com.calvomex.aitao.R.id.app_title, 3);
        sViewsWithIds.put(com.calvomex.aitao.R.id.search, 4);
        sViewsWithIds.put(com.calvomex.aitao.R.id.share, 5);
    }
    // views
    @NonNull
    public final TextView appTitle;
    @NonNull
    public final ImageView back;
    @NonNull
    public final ImageView close;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final ImageView search;
    @NonNull
    public final ImageView share;

    public TitleBinding(@NonNull android.databinding.j bindingComponent, @NonNull View root) {
        // No observed fields, so a child binding holding this one receives changes only through
        // invalidation.
        super(bindingComponent, root, 0);
        final Object[] bindings = a(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.appTitle = (TextView) bindings[3];
        this.back = (ImageView) bindings[1];
        this.close = (ImageView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Drops the layout tag once it has been matched, so a parent's include lookup does not
        // treat the view as unbound.
        this.rootLayout.setTag(null);
        this.search = (ImageView) bindings[4];
        this.share = (ImageView) bindings[5];
        a(root);
        e();
    }

    // nonzero while a rebind is pending
    private long mDirtyFlags = -1L;

    @Override
    public void e() {
        synchronized (this) {
            // Value 1 means full rebind. Parent bindings call this method from their own
            // invalidateAll.
            mDirtyFlags = 1l;
        }
        i();
    }

    @Override
    public boolean f() {
        synchronized (this) {
            // The parents query this from their own pending check, so a nonzero value here keeps a
            // parent dirty as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean a(int variableId, @Nullable Object variable) {
        // Accepts any variable id and reports it handled, although none are declared.
        return true;
    }

    @Override
    protected boolean a(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void d() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping under the lock keeps a concurrent invalidation from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static TitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.k.a());
    }
    @NonNull
    public static TitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.j bindingComponent) {
        return bind(inflater.inflate(com.calvomex.aitao.R.layout.activity_title, null, false), bindingComponent);
    }
    @NonNull
    public static TitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.k.a());
    }
    @NonNull
    public static TitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.j bindingComponent) {
        return (TitleBinding)android.databinding.k.a(inflater, com.calvomex.aitao.R.layout.activity_title, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TitleBinding bind(@NonNull View view) {
        return bind(view, android.databinding.k.a());
    }
    @NonNull
    public static TitleBinding bind(@NonNull View view, @Nullable android.databinding.j bindingComponent) {
        // The tag check stops a view of another layout being cast into these fields.
        if (!"layout/activity_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TitleBinding(bindingComponent, view);
    }
}

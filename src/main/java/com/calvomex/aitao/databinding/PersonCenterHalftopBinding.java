/*
 * Exposes the views of person_center_halftop: a left RelativeLayout, a user name text and a
 * rounded profile image from the RoundedImageView library, all inside a RelativeLayout root. The
 * factories inflate or accept the view and confirm its layout tag. The constructor then fills the
 * final fields from the slots that the static id table gave them. A dirty flag under the instance
 * lock stays set from construction until executeBindings zeroes it.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.calvomex.aitao.R;

public class PersonCenterHalftopBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Gives leftLayout slot 1, user_profile slot 2 and user_name slot 3. The constructor's casts
     * depend on these indices.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1L;
    @NonNull
    public final RelativeLayout leftLayout;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView userName;
    @NonNull
    public final RoundedImageView userProfile;

    static {
        sViewsWithIds.put(R.id.leftLayout, 1);
        sViewsWithIds.put(R.id.user_profile, 2);
        sViewsWithIds.put(R.id.user_name, 3);
    }

    public PersonCenterHalftopBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots hold the root plus three ids. userProfile reads slot 2 and is cast to
        // RoundedImageView, so the layout must use that widget there.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.leftLayout = (RelativeLayout) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Takes the layout tag off the root after mapping, so this view cannot pass bind's tag
        // check a second time.
        this.rootLayout.setTag(null);
        this.userName = (TextView) bindings[3];
        this.userProfile = (RoundedImageView) bindings[2];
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
    public static PersonCenterHalftopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PersonCenterHalftopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.person_center_halftop, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PersonCenterHalftopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PersonCenterHalftopBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.person_center_halftop, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static PersonCenterHalftopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PersonCenterHalftopBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/person_center_halftop_0".equals(view.getTag())) {
            return new PersonCenterHalftopBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

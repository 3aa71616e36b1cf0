/*
 * Binds the activity_main layout: a RadioGroup tab bar of five RadioButtons, a divider, a
 * FrameLayout content container, a LoadingLayout and an included activity_title. The constructor
 * walks the tree once with mapBindings into an eleven-slot array and casts each slot into its
 * field by the numbers in the static block. The included TitleBinding is the only observed state.
 * A whole-object change in it sets bit 0 of dirtyFlags, and invalidateAll, hasPendingBindings and
 * executeBindings each pass on to it so it rebinds with this layout. bind throws unless the root
 * carries the activity_main tag.
 */
package com.calvomex.aitao.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.calvomex.aitao.R;
import com.calvomex.aitao.widget.LoadingLayout;

public class ActivityMainBinding extends android.databinding.ViewDataBinding {

    /**
     * Eleven slots: root 0, title include 1, tabbar 2, the buttons main, play, preference, brand
     * and user_center at 3 to 7, divider 8, content_container 9 and loadingLayout 10. The count
     * passed to mapBindings must be the same.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(11);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The activity_title include inside the root at slot 0 is bound from
        // R.layout.activity_title into slot 1.
        sIncludes.setIncludes(0, new String[] {"activity_title"}, new int[] {1}, new int[] {R.layout.activity_title});
        sViewsWithIds = new SparseIntArray();
        // Each id here fixes the slot the constructor casts: for example, R.id.user_center at 7
        // becomes userCenter.
        sViewsWithIds.put(R.id.tabbar, 2);
        sViewsWithIds.put(R.id.main, 3);
        sViewsWithIds.put(R.id.play, 4);
        sViewsWithIds.put(R.id.preference, 5);
        sViewsWithIds.put(R.id.brand, 6);
        sViewsWithIds.put(R.id.user_center, 7);
        sViewsWithIds.put(R.id.divider, 8);
        sViewsWithIds.put(R.id.content_container, 9);
        sViewsWithIds.put(R.id.loadingLayout, 10);
    }
    // views
    @NonNull
    public final RadioButton brand;
    @NonNull
    public final FrameLayout contentContainer;
    @NonNull
    public final View divider;
    @NonNull
    public final LoadingLayout loadingLayout;
    @NonNull
    public final RadioButton main;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final RadioButton play;
    @NonNull
    public final RadioButton preference;
    @NonNull
    public final RadioGroup tabbar;
    @NonNull
    public final RadioButton userCenter;

    @Nullable
    public final TitleBinding layoutTitle;
    /**
     * All bits start set, so the binding is pending from construction until its first pass clears
     * them.
     */
    private long dirtyFlags = -1L;
    public ActivityMainBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field is reserved, handled in onFieldChange as id 0 for the title.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.brand = (RadioButton) bindings[6];
        this.contentContainer = (FrameLayout) bindings[9];
        // divider is bound as a plain View, so the cast accepts whatever view type carries that
        // id.
        this.divider = (View) bindings[8];
        this.layoutTitle = (TitleBinding) bindings[1];
        setContainedBinding(this.layoutTitle);
        this.loadingLayout = (LoadingLayout) bindings[10];
        this.main = (RadioButton) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's layout tag after matching; setRootTag below then links this binding to
        // the root view.
        this.rootLayout.setTag(null);
        this.play = (RadioButton) bindings[4];
        this.preference = (RadioButton) bindings[5];
        this.tabbar = (RadioGroup) bindings[2];
        this.userCenter = (RadioButton) bindings[7];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // Only the invalidate-all bit remains set; the title is invalidated as well, and the
        // rebind is requested for later rather than run now.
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
        // Pending title work also makes this binding pending, because its execution happens in
        // this class's pass.
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // activity_main declares no variables; any id yields true and the value is discarded.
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
        // Only BR._all, meaning the whole title object changed, sets bit 0; anything narrower
        // returns false.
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
        // The flags are read and reset inside the lock, so a change arriving during binding leaves
        // a new bit behind.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        executeBindingsOn(this.layoutTitle);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.activity_main, attaching it to root only when
        // attachToRoot is true, and builds this binding via its mapper.
        return (ActivityMainBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflation uses no parent and no attachment, and bind then checks the tag.
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root tag other than this one, null included, throws and names the tag it found.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): layoutTitle
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}

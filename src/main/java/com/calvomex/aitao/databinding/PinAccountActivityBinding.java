package com.calvomex.aitao.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvomex.aitao.R;

/**
 * Binding for pin_account_activity: the root layout, an included activity_title layout at slot 1,
 * and eleven id views in slots 2 to 12. Every slot is filled by mapBindings in the constructor, so
 * the fields are final.
 */
public class PinAccountActivityBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 13 here must equal the slot count passed to mapBindings below; slot 0 is the root
        // and slot 1 is the included title.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[] {"activity_title"}, new int[] {1}, new int[] {R.layout.activity_title});
        sViewsWithIds = new SparseIntArray();
        // Each value is the slot in the bindings array that the constructor casts. Changing a
        // number here without changing the matching cast puts the wrong view into a field, or
        // throws a ClassCastException.
        sViewsWithIds.put(R.id.avaliableLayout, 2);
        sViewsWithIds.put(R.id.avaliableText, 3);
        sViewsWithIds.put(R.id.avaliableMoney, 4);
        sViewsWithIds.put(R.id.withDraw, 5);
        sViewsWithIds.put(R.id.tips, 6);
        sViewsWithIds.put(R.id.orders, 7);
        sViewsWithIds.put(R.id.divider, 8);
        sViewsWithIds.put(R.id.monthIncomeText, 9);
        sViewsWithIds.put(R.id.todayIncomeText, 10);
        sViewsWithIds.put(R.id.monthIncome, 11);
        sViewsWithIds.put(R.id.todayIncome, 12);
    }
    /**
     * Starting at -1 sets every bit, so the binding counts as dirty until the first
     * executeBindings clears it.
     */
    private long dirtyFlags = -1L;
    // views
    @NonNull
    public final RelativeLayout avaliableLayout;
    @NonNull
    public final TextView avaliableMoney;
    @NonNull
    public final TextView avaliableText;
    @NonNull
    public final View divider;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView monthIncome;
    @NonNull
    public final TextView monthIncomeText;
    @NonNull
    public final RelativeLayout orders;
    @NonNull
    public final TextView tips;
    @Nullable
    public final TitleBinding title;
    @NonNull
    public final TextView todayIncome;
    @NonNull
    public final TextView todayIncomeText;
    @NonNull
    public final TextView withDraw;

    // ViewDataBinding methods.
    public PinAccountActivityBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument, 1, is the number of observed local fields. Only the included title is
        // observed, as local field id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.avaliableLayout = (RelativeLayout) bindings[2];
        this.avaliableMoney = (TextView) bindings[4];
        this.avaliableText = (TextView) bindings[3];
        this.divider = (View) bindings[8];
        this.rootLayout = (RelativeLayout) bindings[0];
        // The tag on the root is cleared here and setRootTag below tags the root with this
        // binding. After that, a second bind on the same view will not find the layout tag it
        // checks for.
        this.rootLayout.setTag(null);
        this.monthIncome = (TextView) bindings[11];
        this.monthIncomeText = (TextView) bindings[9];
        this.orders = (RelativeLayout) bindings[7];
        this.tips = (TextView) bindings[6];
        this.title = (TitleBinding) bindings[1];
        // Registers the included title as a child binding, so its changes reach onFieldChange as
        // local field 0.
        setContainedBinding(this.title);
        this.todayIncome = (TextView) bindings[12];
        this.todayIncomeText = (TextView) bindings[10];
        this.withDraw = (TextView) bindings[5];
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 stands for "rebind everything"; bit 0x1 is kept for title changes. Assigning
            // rather than OR-ing drops any pending title bit, since a full rebind already covers
            // it.
            dirtyFlags = 0x2L;
        }
        // The title must be invalidated too, because executeBindings only runs the child's pending
        // bindings.
        title.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the included title counts as pending for this binding as well.
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * This layout declares no variables, so every id is ignored, yet the method still reports
     * true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((TitleBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole object, marks the binding dirty. Changes to single
     * fields of the title are ignored.
     */
    private boolean onChangeTitle(TitleBinding TitleBinding, int fieldId) {
        // field id 0 stands for a change of every field
        if (fieldId == 0) {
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
        synchronized(this) {
            // The flags are read and cleared under the lock, so a change that arrives during the
            // rebind sets them again instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The local copy of the flags is not read. The only work is to flush the title's own
        // pending bindings.
        executeBindingsOn(this.title);
    }
    /**
     * Inflates the layout with the given {@code LayoutInflater}, using the default {@code DataBindingComponent}.
     *
     * @param inflater the {@code LayoutInflater} used to inflate the hierarchy.
     * @param root the parent {@code ViewGroup} of the inflated views.
     * @param attachToRoot whether to attach the inflated hierarchy to {@code root}.
     * @return a {@code PinAccountActivityBinding} for the inflated views.
     */
    @NonNull
    public static PinAccountActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout with the given {@code LayoutInflater} and binds it using the provided {@code DataBindingComponent}.
     *
     * @param inflater the {@code LayoutInflater} used to inflate the hierarchy.
     * @param root the parent {@code ViewGroup} of the inflated views.
     * @param attachToRoot whether to attach the inflated hierarchy to {@code root}.
     * @param bindingComponent the {@code DataBindingComponent} used to bind the inflated {@code View}
     * @return a {@code PinAccountActivityBinding} for the inflated views.
     */
    @NonNull
    public static PinAccountActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // This goes through DataBindingUtil, which handles attaching the view to root.
        return DataBindingUtil.inflate(inflater, R.layout.pin_account_activity, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates a {@code View} hierarchy using the given {@code LayoutInflater} and binds with the created view.
     * 
     * @param inflater the {@code LayoutInflater} used to inflate the views.
     * @return a {@code PinAccountActivityBinding} composed of the created views.
     */
    @NonNull
    public static PinAccountActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates a {@code View} hierarchy using the given {@code LayoutInflater} and binds with the created view.
     * 
     * @param inflater the {@code LayoutInflater} used to inflate the views.
     * @param bindingComponent the {@code DataBindingComponent} used to bind the created {@code View}s.
     * @return a {@code PinAccountActivityBinding} composed of the created views.
     */
    @NonNull
    public static PinAccountActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so layout params from a parent are not applied. The result is
        // then checked by bind.
        return bind(inflater.inflate(R.layout.pin_account_activity, null, false), bindingComponent);
    }
    /**
     * Binds the provided {@code View} using the default {@code DataBindingComponent}.
     * 
     * @param view the view containing views to bind.
     * @return a {@code PinAccountActivityBinding} for the given view.
     */
    @NonNull
    public static PinAccountActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds the provided {@code View} as a {@code PinAccountActivityBinding}.
     *
     * @param view the view containing views to bind.
     * @param bindingComponent the {@code DataBindingComponent} used to bind the given {@code View}.
     * @return a {@code PinAccountActivityBinding} for the given view.
     */
    @NonNull
    public static PinAccountActivityBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root of this layout is tagged "layout/pin_account_activity_0" at inflation. Any
        // other view, or an already bound one whose tag was cleared, fails here.
        if (!"layout/pin_account_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PinAccountActivityBinding(bindingComponent, view);
    }

 }

/*
 * Gives typed access to the activity_address_add views: the title bar, the name, phone and address
 * inputs, the area chooser and the save button. The constructor maps the inflated tree into a
 * seven-slot array, casts each slot into a field, and registers the title as a contained binding.
 * With no layout variables, invalidation only sets one dirty bit, and executeBindings clears that
 * bit and runs the title's pass. Instances come from inflate, or from bind on a view tagged with
 * this layout.
 */
package com.calvomex.aitao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calvomex.aitao.R;

/**
 * Binding for activity_address_add: the receiver's name, phone, area and address.
 */
public class AddressAddBinding extends ViewDataBinding {
    /**
     * Seven slots: root at 0, title at 1, and name_input, phone_input, area_chooser, address_input
     * and save_button at 2 to 6.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(7);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // the include under the root (slot 0) fills slot 1
        sIncludes.setIncludes(0, new String[]{"activity_title"}, new int[]{1}, new int[]{R.layout.activity_title});
        sViewsWithIds.put(R.id.name_input, 2);
        sViewsWithIds.put(R.id.phone_input, 3);
        sViewsWithIds.put(R.id.area_chooser, 4);
        sViewsWithIds.put(R.id.address_input, 5);
        sViewsWithIds.put(R.id.save_button, 6);
    }
    public final TitleBinding titleBar;
    public final EditText nameInput;
    public final EditText phoneInput;
    public final TextView areaChooser;
    public final EditText addressInput;
    public final TextView saveButton;
    /**
     * Starts at -1, so the binding counts as pending until the first pass.
     */
    private long mDirtyFlags = -1L;

    public AddressAddBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the tree and stores the include's binding and the id views in their slots.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // the layout tag has been matched; the binding takes the root's place
        root.setTag(null);
        // Slot 1 is the title's binding, hence this cast.
        this.titleBar = (TitleBinding) bindings[1];
        // Registers the title as a child so it shares invalidations and binding passes.
        setContainedBinding(this.titleBar);
        // The three inputs are EditText while the area chooser and save button are TextView. Each
        // cast must match the layout, or it throws.
        this.nameInput = (EditText) bindings[2];
        this.phoneInput = (EditText) bindings[3];
        this.areaChooser = (TextView) bindings[4];
        this.addressInput = (EditText) bindings[5];
        this.saveButton = (TextView) bindings[6];
        // Tags the root with this binding, so later lookups for the view return it.
        setRootTag(root);
        // First invalidation, which schedules the initial pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set under the lock used by the reader and by the clearing pass.
            mDirtyFlags = 0x1L;
        }
        // Cascades the invalidation to the title.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending when dirty here, and otherwise whenever the title still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return titleBar.hasPendingBindings();
    }

    /**
     * Accepts any id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // the layout declares no variables
        return true;
    }

    /**
     * Never requests a rebind, since no fields are observed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing before the pass keeps any later invalidation recorded.
            mDirtyFlags = 0;
        }
        // Running the title's bindings is the whole pass.
        executeBindingsOn(titleBar);
    }

    /**
     * Inflates activity_address_add through DataBindingUtil and returns this binding.
     */
    public static AddressAddBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_address_add, root, attachToRoot);
    }

    public static AddressAddBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AddressAddBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws for a view tagged with any other layout, or with no tag.
        if (!"layout/activity_address_add_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AddressAddBinding(bindingComponent, view);
    }
}

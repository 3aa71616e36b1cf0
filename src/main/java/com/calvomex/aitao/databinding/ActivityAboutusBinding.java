/*
 * Binds the views of the activity_aboutus layout together with the included activity_title layout,
 * and exposes them as fields. The constructor runs mapBindings once to fill a four-slot array and
 * casts each slot to its field. It then registers the included TitleBinding as a contained binding
 * and invalidates. invalidateAll, onChangeTitle and executeBindings share the dirtyFlags word
 * under the object lock. The actual rebinding work is handed on to the included title binding.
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

import com.calvomex.aitao.R;
import com.calvomex.aitao.widget.LoadingLayout;

public class ActivityAboutusBinding extends ViewDataBinding {

  @Nullable
  private static final IncludedLayouts includes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0, the root, includes activity_title into slot 1, so mapBindings stores a TitleBinding
    // there rather than a View; the other three slots hold views.
    includes = new IncludedLayouts(4);
    includes.setIncludes(0, new String[] { "activity_title" }, new int[] { 1 }, new int[] { R.layout.activity_title });
    // view ids mapped to their index in the bindings array
    sViewsWithIds = new SparseIntArray();
    // Slot numbers must match the casts in the constructor: text is read from bindings[2] and
    // loadingLayout from bindings[3].
    sViewsWithIds.put(R.id.text, 2);
    sViewsWithIds.put(R.id.loadingLayout, 3);
  }
  @NonNull
  public final LoadingLayout loadingLayout;
  @NonNull
  private final RelativeLayout rootLayout;
  @NonNull
  public final TextView text;
  @Nullable
  public final TitleBinding title;
  // bit 0: title changed, bit 1: everything invalidated
  private long dirtyFlags = -1L;

  public ActivityAboutusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The 1 reserves one observed local field, id 0, which onFieldChange routes to onChangeTitle.
    super(bindingComponent, root, 1);
    final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, sViewsWithIds);
    this.loadingLayout = (LoadingLayout) bindings[3];
    this.rootLayout = (RelativeLayout) bindings[0];
    // Slot 0 is the root view whose marker tag bind() checked; clearing it makes a second bind()
    // call on the same view throw.
    this.rootLayout.setTag(null);
    this.text = (TextView) bindings[2];
    this.title = (TitleBinding) bindings[1];
    // Makes the title binding part of this one, so it is refreshed through this binding's passes.
    setContainedBinding(title);
    // Stores this binding on the root view so it can be looked up from that view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so a pending bit 0 is replaced; the value 2 still counts as
        // pending in hasPendingBindings.
        dirtyFlags = 2;
    }
    // The included binding is invalidated as well; without this its own views would not be
    // refreshed by the next pass.
    title.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included title binding also counts as pending for this binding.
    if (title.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variable is stored or read in this class; every id returns true.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Only local field 0 is observed; any other id returns false, so no rebind is requested.
      case 0 :
        return onChangeTitle((TitleBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitle(TitleBinding Title, int fieldId) {
    // Only fieldId 0 sets bit 0. For example, flags of 2 after invalidateAll become 3. Returning
    // true tells the base class the change needs a rebind.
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
    // Snapshot and reset happen under the lock, so a change that arrives during the pass sets
    // fresh bits and is not lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Runs the pending work of the included title binding; this class sets no view values of its
    // own.
    executeBindingsOn(title);
  }

  @NonNull
  public static ActivityAboutusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityAboutusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.inflate(inflater, com.calvomex.aitao.R.layout.activity_aboutus, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityAboutusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityAboutusBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the root's layout params are not resolved
    // against any parent; bind() then checks the tag.
    return bind(inflater.inflate(com.calvomex.aitao.R.layout.activity_aboutus, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityAboutusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityAboutusBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Compares with equals on the tag, so a null tag, a cleared tag or a tag from another layout
    // throws a RuntimeException.
    if (!"layout/activity_aboutus_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityAboutusBinding(bindingComponent, view);
  }
}

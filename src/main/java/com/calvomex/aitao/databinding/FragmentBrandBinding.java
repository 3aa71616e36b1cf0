/*
 * Holds direct references to the fragment_brand views: a RefreshLayout wrapping a RecyclerView,
 * plus a LoadingLayout. The constructor maps the view tree into a four-slot array and casts each
 * slot. It then clears the root marker tag, stores itself on the root and marks a pass pending.
 * Nothing is observed and no variable is read. dirtyFlags, guarded by the object lock, only
 * records whether a pass is pending, and executeBindings clears it.
 */
package com.calvomex.aitao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.calvomex.aitao.R;
import com.calvomex.aitao.widget.LoadingLayout;
import com.calvomex.aitao.widget.RefreshLayout;

public class FragmentBrandBinding extends ViewDataBinding {

  @Nullable
  private static final IncludedLayouts includes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // No included layouts, so all three mapped ids resolve to views.
    includes = null;
    // view ids mapped to their index in the bindings array
    sViewsWithIds = new SparseIntArray();
    // R.id.refresh fills slot 1 as refreshLayout, and R.id.recycleview fills slot 2 as
    // recyclerView.
    sViewsWithIds.put(R.id.refresh, 1);
    sViewsWithIds.put(R.id.recycleview, 2);
    sViewsWithIds.put(R.id.loadingLayout, 3);
  }
  @NonNull
  public final LoadingLayout loadingLayout;
  @NonNull
  private final RelativeLayout rootLayout;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final RefreshLayout refreshLayout;
  private long dirtyFlags = -1L;

  public FragmentBrandBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Zero observed local fields, so onFieldChange always returning false is consistent.
    super(bindingComponent, root, 0);
    // Four slots: the root at 0 plus the three ids above.
    final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, sViewsWithIds);
    this.loadingLayout = (LoadingLayout) bindings[3];
    this.rootLayout = (RelativeLayout) bindings[0];
    // Slot 0 is the root view whose tag bind() checked; after it is cleared, bind() on the same
    // view throws.
    this.rootLayout.setTag(null);
    this.recyclerView = (RecyclerView) bindings[2];
    this.refreshLayout = (RefreshLayout) bindings[1];
    // Stores this binding on the root view for later lookup from that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value means pending; 1 is the only bit this class sets.
        dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Every id returns true; nothing is stored.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Cleared under the lock so that hasPendingBindings reports false after the pass; no view
      // values are set.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }

  @NonNull
  public static FragmentBrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentBrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil.inflate applies the given parent and attach choice and creates the binding.
    return DataBindingUtil.inflate(inflater, com.calvomex.aitao.R.layout.fragment_brand, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static FragmentBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentBrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // No parent and no attaching, so the root's layout params are not resolved against any parent;
    // bind() then checks the tag.
    return bind(inflater.inflate(com.calvomex.aitao.R.layout.fragment_brand, null, false), bindingComponent);
  }
  @NonNull
  public static FragmentBrandBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentBrandBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // A null tag, a cleared tag or a tag from another layout fails equals and throws a
    // RuntimeException.
    if (!"layout/fragment_brand_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentBrandBinding(bindingComponent, view);
  }
}

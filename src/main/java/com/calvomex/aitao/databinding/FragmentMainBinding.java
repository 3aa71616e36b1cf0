/*
 * Holds direct references to the fragment_main views: a TabLayout, a ViewPager and a
 * LoadingLayout. The constructor maps the view tree into four slots and casts each slot to its
 * field. It then clears the root marker tag, stores itself on the root and marks a pass pending.
 * Nothing is observed and no variable is read. dirtyFlags, guarded by the object lock, only tells
 * whether a pass is pending, and executeBindings resets it.
 */
package com.calvomex.aitao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.calvomex.aitao.R;
import com.calvomex.aitao.widget.LoadingLayout;

public class FragmentMainBinding extends ViewDataBinding {

  @Nullable
  private static final IncludedLayouts includes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // No included layouts, so every slot holds a view.
    includes = null;
    // view ids mapped to their index in the bindings array
    sViewsWithIds = new SparseIntArray();
    // R.id.tab fills slot 1 as tabLayout, and R.id.viewPager fills slot 2.
    sViewsWithIds.put(R.id.tab, 1);
    sViewsWithIds.put(R.id.viewPager, 2);
    sViewsWithIds.put(R.id.loadingLayout, 3);
  }
  @NonNull
  public final LoadingLayout loadingLayout;
  @NonNull
  private final RelativeLayout rootLayout;
  @NonNull
  public final TabLayout tabLayout;
  @NonNull
  public final ViewPager viewPager;
  private long dirtyFlags = -1L;

  public FragmentMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Zero observed local fields, which matches onFieldChange always returning false.
    super(bindingComponent, root, 0);
    // Four slots: the root at 0 plus the three ids above.
    final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, sViewsWithIds);
    this.loadingLayout = (LoadingLayout) bindings[3];
    this.rootLayout = (RelativeLayout) bindings[0];
    // Slot 0 is the root whose tag bind() checked; after it is cleared, bind() on the same view
    // throws.
    this.rootLayout.setTag(null);
    this.tabLayout = (TabLayout) bindings[1];
    this.viewPager = (ViewPager) bindings[2];
    // Stores this binding on the root view for lookup from that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value means pending; 1 is the only bit set.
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
    // Every id returns true, and nothing is stored.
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
      // Cleared under the lock so that hasPendingBindings is false after the pass; no view values
      // are set.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil.inflate applies the given parent and attach choice and creates the binding.
    return DataBindingUtil.inflate(inflater, com.calvomex.aitao.R.layout.fragment_main, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // No parent and no attaching, so the root's layout params are not resolved against any parent;
    // bind() then checks the tag.
    return bind(inflater.inflate(com.calvomex.aitao.R.layout.fragment_main, null, false), bindingComponent);
  }
  @NonNull
  public static FragmentMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // A null tag, a cleared tag or a tag from another layout fails equals and throws a
    // RuntimeException.
    if (!"layout/fragment_main_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentMainBinding(bindingComponent, view);
  }
}

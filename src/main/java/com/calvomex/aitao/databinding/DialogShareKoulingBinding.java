/*
 * Holds direct references to the views of the dialog_share_kouling layout, which has no includes
 * and no observed fields. The constructor walks the view tree once with mapBindings into a
 * nine-slot array, casts each slot to a field, clears the root marker tag and stores itself on the
 * root. dirtyFlags only records whether a pass is pending. invalidateAll sets it to 1, and
 * executeBindings resets it to 0 without setting any view values. The static inflate and bind
 * overloads all end in the constructor, after bind's tag check.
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

public class DialogShareKoulingBinding extends ViewDataBinding {

  @Nullable
  private static final IncludedLayouts includes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // With no included layouts, mapBindings only resolves the ids listed below.
    includes = null;
    // view ids mapped to their index in the bindings array
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.kouling_title, 1);
    // Field names differ from the ids in places: R.id.line1 at slot 2 becomes firstDivider, and
    // R.id.text_giveup at slot 6 becomes giveUpText.
    sViewsWithIds.put(R.id.line1, 2);
    sViewsWithIds.put(R.id.content, 3);
    sViewsWithIds.put(R.id.line6, 4);
    sViewsWithIds.put(R.id.cancel, 5);
    sViewsWithIds.put(R.id.text_giveup, 6);
    sViewsWithIds.put(R.id.share, 7);
    sViewsWithIds.put(R.id.text_share, 8);
  }
  @NonNull
  public final RelativeLayout cancelLayout;
  @NonNull
  public final TextView content;
  @NonNull
  public final TextView koulingTitle;
  @NonNull
  public final View firstDivider;
  @NonNull
  public final View secondDivider;
  @NonNull
  private final RelativeLayout rootLayout;
  @NonNull
  public final RelativeLayout shareLayout;
  @NonNull
  public final TextView giveUpText;
  @NonNull
  public final TextView shareText;
  private long dirtyFlags = -1L;

  public DialogShareKoulingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The 0 means no local fields are observed, which matches onFieldChange always returning
    // false.
    super(bindingComponent, root, 0);
    // Nine slots: the root at 0 plus the eight ids mapped above.
    final Object[] bindings = mapBindings(bindingComponent, root, 9, includes, sViewsWithIds);
    this.cancelLayout = (RelativeLayout) bindings[5];
    this.content = (TextView) bindings[3];
    this.koulingTitle = (TextView) bindings[1];
    this.firstDivider = (View) bindings[2];
    this.secondDivider = (View) bindings[4];
    this.rootLayout = (RelativeLayout) bindings[0];
    // Slot 0 is the root view that bind() checked; once its tag is cleared, a second bind() on the
    // same view throws.
    this.rootLayout.setTag(null);
    this.shareLayout = (RelativeLayout) bindings[7];
    this.giveUpText = (TextView) bindings[6];
    this.shareText = (TextView) bindings[8];
    // Stores this binding on the root view so it can be found from that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value means a pass is pending; 1 is the only bit this class uses.
        dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Checked under the same lock that executeBindings uses to reset the flags.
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
      // Reset under the lock so that hasPendingBindings returns false after the pass; no views are
      // touched.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }

  @NonNull
  public static DialogShareKoulingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static DialogShareKoulingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil.inflate creates the binding for this layout id and applies root and
    // attachToRoot.
    return DataBindingUtil.inflate(inflater, com.calvomex.aitao.R.layout.dialog_share_kouling, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static DialogShareKoulingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static DialogShareKoulingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // A null parent and no attaching mean the root gets no parent layout params; bind() then
    // checks its tag.
    return bind(inflater.inflate(com.calvomex.aitao.R.layout.dialog_share_kouling, null, false), bindingComponent);
  }
  @NonNull
  public static DialogShareKoulingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static DialogShareKoulingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // equals on the tag means a null tag, a cleared tag or a tag from another layout throws a
    // RuntimeException.
    if (!"layout/dialog_share_kouling_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new DialogShareKoulingBinding(bindingComponent, view);
  }
}

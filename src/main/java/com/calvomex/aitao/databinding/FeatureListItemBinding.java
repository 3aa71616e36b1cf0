/*
 * Holds direct references to the views of one feature_list_item row: an image area, a title, a
 * description and several text fields. Construction maps the view tree once into a ten-slot array,
 * casts each slot to its field, clears the root marker tag and attaches itself to the root. No
 * variables or observable fields are read. dirtyFlags is the only state: invalidateAll sets it to
 * 1, hasPendingBindings tests it, and executeBindings clears it. bind checks the root tag before
 * the constructor runs, and the inflate overloads route through DataBindingUtil.inflate or through
 * bind.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvomex.aitao.R;

public class FeatureListItemBinding extends ViewDataBinding {

  @Nullable
  private static final IncludedLayouts includes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // No included layouts; every slot holds a plain view.
    includes = null;
    // view ids mapped to their index in the bindings array
    sViewsWithIds = new SparseIntArray();
    // layout_image at slot 1 becomes imageLayout, and desc at slot 5 becomes description; the
    // remaining ids match their field names.
    sViewsWithIds.put(R.id.layout_image, 1);
    sViewsWithIds.put(R.id.product_image, 2);
    sViewsWithIds.put(R.id.count, 3);
    sViewsWithIds.put(R.id.product_title, 4);
    sViewsWithIds.put(R.id.desc, 5);
    sViewsWithIds.put(R.id.tb_price, 6);
    sViewsWithIds.put(R.id.volume, 7);
    sViewsWithIds.put(R.id.promotion_price, 8);
    sViewsWithIds.put(R.id.coupon, 9);
  }
  @NonNull
  public final TextView count;
  @NonNull
  public final TextView coupon;
  @NonNull
  public final TextView description;
  @NonNull
  public final RelativeLayout imageLayout;
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  public final ImageView productImage;
  @NonNull
  public final TextView productTitle;
  @NonNull
  public final TextView promotionPrice;
  @NonNull
  public final TextView tbPrice;
  @NonNull
  public final TextView volume;
  private long dirtyFlags = -1L;

  public FeatureListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Zero observed local fields, consistent with onFieldChange returning false for every id.
    super(bindingComponent, root, 0);
    // Ten slots: the root at index 0 plus the nine ids above. A slot left empty would make the
    // matching field null despite its @NonNull mark.
    final Object[] bindings = mapBindings(bindingComponent, root, 10, includes, sViewsWithIds);
    this.count = (TextView) bindings[3];
    this.coupon = (TextView) bindings[9];
    this.description = (TextView) bindings[5];
    this.imageLayout = (RelativeLayout) bindings[1];
    this.rootLayout = (LinearLayout) bindings[0];
    // The root is slot 0, whose marker tag bind() just checked. Clearing it means bind() on the
    // same row view would now throw.
    this.rootLayout.setTag(null);
    this.productImage = (ImageView) bindings[2];
    this.productTitle = (TextView) bindings[4];
    this.promotionPrice = (TextView) bindings[8];
    this.tbPrice = (TextView) bindings[6];
    this.volume = (TextView) bindings[7];
    // Stores this binding on the root view so it can be retrieved from the view.
    setRootTag(root);
    // Marks a pass as pending right away; dirtyFlags already starts at -1, so hasPendingBindings
    // is true from the start.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value counts as pending, and 1 is the only bit used here.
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
    // Every variable id returns true without anything being stored.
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
      // The snapshot is taken and cleared under the lock, so hasPendingBindings is false
      // afterwards; no view values are set.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }

  @NonNull
  public static FeatureListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FeatureListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // Lets DataBindingUtil inflate this layout id with the given parent and attach choice and
    // create the binding.
    return DataBindingUtil.inflate(inflater, com.calvomex.aitao.R.layout.feature_list_item, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static FeatureListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FeatureListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflated without a parent or attaching, so the root's layout params are not resolved against
    // any parent; bind() then checks the tag.
    return bind(inflater.inflate(com.calvomex.aitao.R.layout.feature_list_item, null, false), bindingComponent);
  }
  @NonNull
  public static FeatureListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FeatureListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // A view whose tag is not exactly this marker, including a null or already cleared tag, causes
    // a RuntimeException.
    if (!"layout/feature_list_item_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FeatureListItemBinding(bindingComponent, view);
  }
}

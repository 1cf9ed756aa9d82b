/*
 * Shows one store entry from a StoreView.Item: the name and price of its StoreItem, plus card
 * state driven by isDiscounted. setItem stores the item and sets 0x1, and invalidateAll sets 0x2.
 * executeBindings applies item-driven values under mask 0x3, but sets the name-text tint color
 * only under 0x2, so the tint is applied once per full invalidation. Views are written through
 * static helpers in ViewBindings and StoreAdapter.
 */
package com.dravalin.xsgo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravalin.xsgo.mvp.store.StoreAdapter;
import com.dravalin.xsgo.mvp.store.StoreView;
import com.dravalin.xsgo.mvp.utils.ViewBindings;
import com.dravalin.xsgo.mvp.utils.controls.CardView;
import com.firelandstudio.xcases.R;
import android.databinding.BR;

public class ViewStoreItemBinding extends ViewDataBinding {

  private static final IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;

  // views
  private final TextView priceText;
  private final ProgressBar progressBar;
  private final TextView nameText;
  private final CardView itemCard;
  private final LinearLayout itemContainer;
  // variables
  private StoreView.Item item;

  /**
   * Every bit is set until the constructor's invalidateAll replaces the flags with 0x2.
   */
  private long dirtyFlags = 0xffffffffffffffffL;

  public ViewStoreItemBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // All five slots come from tagged views, since sViewsWithIds is null.
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.itemCard = (CardView) bindings[0];
    this.itemCard.setTag(null);
    this.itemContainer = (LinearLayout) bindings[1];
    this.itemContainer.setTag(null);
    this.nameText = (TextView) bindings[2];
    this.nameText.setTag(null);
    this.priceText = (TextView) bindings[3];
    this.priceText.setTag(null);
    this.progressBar = (ProgressBar) bindings[4];
    this.progressBar.setTag(null);
    setRootTag(root);
    // invalidate all
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  public void setItem(StoreView.Item Item) {
    this.item = Item;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(24);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      // Copies and zeroes under the lock, so an item set during this pass triggers its own rebind.
      this.dirtyFlags = 0;
    }
    final StoreView.Item itemStoreViewStoreItem = item;

    boolean itemStoreViewStoreItemIsDiscounted = false;
    com.dravalin.share.iab.store.StoreItem itemStoreViewStoreItemGetItem = null;
    boolean itemStoreViewStoreItemIsDiscounted_1 = false;
    float itemStoreViewStoreItemIsDiscounted1FloatDiscountedFloatDisabled = 0.0F;
    String itemStoreViewStoreItemGetItemGetName = null;
    // With a null item, isDiscounted stays false and the StoreItem stays null. The card is then
    // enabled at full alpha, the name is cleared and bindPrice receives null.
    if ((dirtyFlags & 0x3L) != 0) {
      if (itemStoreViewStoreItem != null) {
        itemStoreViewStoreItemIsDiscounted = itemStoreViewStoreItem.isDiscounted();
        itemStoreViewStoreItemGetItem = itemStoreViewStoreItem.getItem();
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (itemStoreViewStoreItemIsDiscounted) {
          // Bits 0x8 and 0x4 record the true and false branch on the local copy only.
          dirtyFlags |= 0x8L;
        } else {
          dirtyFlags |= 0x4L;
        }
      }
      // Example: isDiscounted true gives alpha 0.4, a disabled card and true passed to
      // setVisibleAnimated for the progress bar. False gives alpha 1.0, an enabled card and false
      // for the bar.
      itemStoreViewStoreItemIsDiscounted1FloatDiscountedFloatDisabled = itemStoreViewStoreItemIsDiscounted ? 0.4F : 1.0F;
      itemStoreViewStoreItemIsDiscounted_1 = itemStoreViewStoreItemIsDiscounted == false;
      if (itemStoreViewStoreItemGetItem != null) {
        // A null StoreItem leaves the name null, which clears nameText.
        itemStoreViewStoreItemGetItemGetName = itemStoreViewStoreItemGetItem.getName();
      }
    }
    int getColorR2color_store_text = 0;
    if ((dirtyFlags & 0x2L) != 0) {
      // Resolves R.color.store_text against nameText. It runs only on full invalidation because
      // the color does not depend on item.
      getColorR2color_store_text = getColorFromResource(nameText, R.color.store_text);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.itemCard.setEnabled(itemStoreViewStoreItemIsDiscounted_1);
      // The null Long arguments here and in setVisibleAnimated are passed to ViewBindings
      // unchanged.
      ViewBindings.fadeTo(itemContainer, itemStoreViewStoreItemIsDiscounted1FloatDiscountedFloatDisabled, (Long) null);
      android.databinding.adapters.TextViewBindingAdapter.setText(nameText, itemStoreViewStoreItemGetItemGetName);
      StoreAdapter.bindPrice(priceText, itemStoreViewStoreItemGetItem);
      ViewBindings.setVisibleAnimated(this.progressBar, itemStoreViewStoreItemIsDiscounted, (Long) null, (Long) null, (Long) null);
    }
    if ((dirtyFlags & 0x2L) != 0) {
      ViewBindings.setCompoundDrawablesTint(this.nameText, getColorR2color_store_text);
    }
  }

  public static ViewStoreItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ViewStoreItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    // Inflates R.layout.view_store_item through DataBindingUtil and casts the result to this type.
    return (ViewStoreItemBinding)DataBindingUtil.inflate(inflater, R.layout.view_store_item, root, attachToRoot, bindingComponent);
  }

  public static ViewStoreItemBinding bind(View view, DataBindingComponent bindingComponent) {
    Object tag = view.getTag();
    // A null or foreign tag throws instead of binding views from another layout.
    if (!"layout/view_store_item_0".equals(tag)) {
      throw new RuntimeException("view tag isn't correct on view:" + tag);
    }
    return new ViewStoreItemBinding(bindingComponent, view);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    switch (variableId) {
      // A value that is not a StoreView.Item throws ClassCastException here rather than returning
      // false.
      case BR.item: setItem((StoreView.Item) variable); return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public StoreView.Item getItem() { return item; }
}

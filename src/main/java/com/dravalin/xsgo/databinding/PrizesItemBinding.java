/*
 * Binds one Prize to a prize-list row: a card holding an image, title, subtitle, status and value
 * texts. setPrize (also reached through setItem or setVariable with BR.prize) stores the prize,
 * sets bit 0x1 in mDirtyFlags and requests a rebind. executeBindings later copies and clears the
 * flags, and if the prize bit or the invalidate-all bit is set, it reads status, rarity and icon
 * URL and pushes them to the views. An ended status disables the card and fades the row, and an
 * error status switches the border and status text to error colors. Every read and write of
 * mDirtyFlags happens under synchronized(this).
 */
package com.dravalin.xsgo.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravalin.xsgo.api.rarity.Rarity;
import com.dravalin.xsgo.api.trade.OfferStatus;
import com.dravalin.xsgo.api.trade.Prize;
import com.dravalin.xsgo.mvp.prizes.PrizesAdapter;
import com.dravalin.xsgo.mvp.utils.ViewBindings;
import com.dravalin.xsgo.mvp.utils.controls.CardView;
import com.firelandstudio.xcases.R;
import android.databinding.BR;

public class PrizesItemBinding extends android.databinding.ViewDataBinding {
  private static final IncludedLayouts sIncludes;
  /**
   * Maps R.id.icon to slot 7, so mapBindings finds the icon container by id instead of by binding
   * tag.
   */
  private static final SparseIntArray sViewsWithIds;
  public final TextView title;
  public final TextView subtitle;
  public final FrameLayout iconContainer;
  public final TextView status;
  public final TextView value;
  /**
   * Bit 0x1 means the prize changed and 0x2 means rebind everything; -1 sets every bit until the
   * constructor's invalidateAll narrows it to 0x2.
   */
  private long mDirtyFlags = -1;

  private Prize mPrize;
  
  private final CardView card;
  private final RelativeLayout root;
  private final ImageView image;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.icon, 7);
  }
  public PrizesItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Gathers the root's 8 views into slots 0-7: slots 0-6 come from binding tags, and slot 7
    // comes from sViewsWithIds.
    final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
    // This view is found by id, so unlike the views below it has no binding tag to clear.
    this.iconContainer = (FrameLayout) bindings[7];
    this.card = (CardView) bindings[0];
    // Each setTag(null) clears the binding tag that mapBindings used to find the view, once the
    // view is held in a field.
    this.card.setTag(null);
    this.root = (RelativeLayout) bindings[1];
    this.root.setTag(null);
    this.image = (ImageView) bindings[2];
    this.image.setTag(null);
    this.title = (TextView) bindings[4];
    this.title.setTag(null);
    this.subtitle = (TextView) bindings[3];
    this.subtitle.setTag(null);
    this.status = (TextView) bindings[5];
    this.status.setTag(null);
    this.value = (TextView) bindings[6];
    this.value.setTag(null);
    setRootTag(root);
    // Sets the invalidate-all bit, so the first rebind fills every view even before a prize is
    // set, using the null-prize values.
    invalidateAll();
  }
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  public void setPrize(Prize Prize) {
    this.mPrize = Prize;
    synchronized(this) {
      // OR-ing keeps any pending invalidate-all bit, so a prize set before the first rebind still
      // gets a full pass.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(24);
    super.requestRebind();
  }
  public Prize getPrize() {
    return mPrize;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared under the lock, so a setPrize that arrives during this
      // pass sets a fresh bit and schedules another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Prize prize = mPrize;
    int statusTextColor;
    boolean cardEnabled;
    float rootAlpha;
    String imageUrl;
    int cardBorderColor;
    Rarity subtitleRarity;

    // Mask 0x3 matches a new prize (0x1) or invalidate-all (0x2); e.g. setPrize on an idle binding
    // leaves 0x1, and 0x1 & 0x3 = 0x1, so every view is recomputed.
    if ((dirtyFlags & 0x3L) != 0) {
        OfferStatus prizeStatus;
        if (prize != null) {
            // read prize.status
            prizeStatus = prize.getStatus();
            // read prize.rarity
            subtitleRarity = prize.getRarity();
            // read prize.iconUrl
            imageUrl = prize.getIconUrl();
        }
        else {
            // A null prize yields a null image URL, a null rarity and a null status, and a null
            // status counts as neither ended nor error.
            imageUrl = null;
            subtitleRarity = null;
            prizeStatus = null;
        }
        boolean prizeStatusIsEnd;
        boolean prizeStatusIsError;
        if (prizeStatus != null) {
            prizeStatusIsEnd = prizeStatus.isEnd();
            prizeStatusIsError = prizeStatus.isError();
        }
        else {
            prizeStatusIsError = false;
            prizeStatusIsEnd = false;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            if (prizeStatusIsEnd) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if (prizeStatusIsError) {
                    dirtyFlags |= 0x20L | 0x8L;
            }
            else {
                    dirtyFlags |= 0x10L | 0x4L;
            }
        }
        // Example: an ended status gives cardEnabled false and rootAlpha 0.4f, while any other
        // status, including null, keeps the card enabled at full opacity.
        cardEnabled = !prizeStatusIsEnd;
        rootAlpha = prizeStatusIsEnd ? 0.4f : 1f;
        if (prizeStatusIsError) {
            cardBorderColor = getColorFromResource(card, com.firelandstudio.xcases.R.color.prizes_error_border);
        }
        else {
            cardBorderColor = getColorFromResource(card, com.firelandstudio.xcases.R.color.prizes_def_border);
        }
        if (prizeStatusIsError) {
            statusTextColor = getColorFromResource(this.status, com.firelandstudio.xcases.R.color.prizes_error_text);
        }
        else {
            statusTextColor = getColorFromResource(this.status, com.firelandstudio.xcases.R.color.prizes_def_text);
        }
    }
    else {
        // These zero values only give the locals a value; the apply block below has the same 0x3
        // guard, so they never reach a view.
        statusTextColor = 0;
        rootAlpha = 0f;
        cardBorderColor = 0;
        subtitleRarity = null;
        imageUrl = null;
        cardEnabled = false;
    }

    if ((dirtyFlags & 0x3L) != 0) {
        this.card.setEnabled(cardEnabled);
        this.card.setCardBorderColor(cardBorderColor);
        ViewBindings.setImage(this.image, imageUrl, null, null, null);
        // The title and value texts are derived from the whole prize by PrizesAdapter, so those
        // helpers receive null when no prize is set.
        PrizesAdapter.setPriceText(this.title, prize);
        ViewBindings.setRarityTextColor(this.subtitle, subtitleRarity);
        this.status.setTextColor(statusTextColor);
        PrizesAdapter.setStatusText(this.value, prize);
        // View.setAlpha exists only from API 11, so on older builds the faded look of an ended
        // prize is not shown.
        if (getBuildSdkInt() >= 11) {
            this.root.setAlpha(rootAlpha);
        }
    }
  }

  public static PrizesItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static PrizesItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
    return (PrizesItemBinding)android.databinding.DataBindingUtil.
        inflate(inflater, com.firelandstudio.xcases.R.layout.fragment_prizes_item, root, attachToRoot, bindingComponent);
  }
  public static PrizesItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    // Only a view whose tag equals this layout's tag string is accepted; any other view, including
    // one with a null tag, gets a RuntimeException.
    if ("layout/fragment_prizes_item_0".equals(view.getTag())) {
      return new PrizesItemBinding(bindingComponent, view);
    }
    throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true only for BR.prize, which tells the caller which variable ids this layout
    // accepts; an object of another type under that id throws ClassCastException.
    switch (variableId) {
      case BR.prize: setPrize((Prize) variable); return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (the super call passes 0), so no field change ever
    // triggers a rebind here.
    return false;
  }

  /**
   * getItem and setItem are aliases for getPrize and setPrize, so setItem also sets the prize bit
   * and rebinds.
   */
  public Prize getItem() { return mPrize; }
  public void setItem(Prize item) { setPrize(item); }
}

/*
 * Binds one case-item tile to three variables: the item, a locked flag and a selected flag. The
 * setters set bits 0x1, 0x2 and 0x4, markAllDirty sets 0x8, and each mask in executeBindings
 * includes 0x8, so the first pass applies all three groups. The item group fills the image, title
 * and rarity background; the locked group shows or hides the overlay; the selected group fades the
 * overlay and shows the progress bar. The locked and selected groups both act on the same overlay
 * view.
 */
package com.dravalin.xsgo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravalin.xsgo.api.model.cases.CaseItem;
import com.dravalin.xsgo.api.rarity.Rarity;
import com.dravalin.xsgo.mvp.play.PlayAdapter;
import com.dravalin.xsgo.mvp.utils.ViewBindings;
import com.dravalin.xsgo.mvp.utils.controls.CardView;
import com.firelandstudio.xcases.R;
import android.databinding.BR;

public class PlayItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id-only views, so all six views come from binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    public final ImageView image;
    public final TextView titleText;
    public final View statusView;
    private final CardView card;
    private final RelativeLayout overlay;
    private final ProgressBar progressBar;
    private CaseItem item;
    private Boolean locked;
    private Boolean selected;
    private long dirtyFlags = -1;

    public PlayItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the card root, 1 the overlay and 5 the progress bar, matching the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.image = (ImageView) bindings[2];
        this.image.setTag(null);
        this.card = (CardView) bindings[0];
        this.card.setTag(null);
        this.overlay = (RelativeLayout) bindings[1];
        this.overlay.setTag(null);
        this.progressBar = (ProgressBar) bindings[5];
        this.progressBar.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.statusView = (View) bindings[4];
        this.statusView.setTag(null);
        setRootTag(root);
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized (this) {
            // 0x8 alone triggers every group, since masks 0x9, 0xa and 0xc all contain it.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setItem(CaseItem Item) {
        this.item = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Each setter notifies its own property id and then schedules one rebind; calls in a row
        // are applied together.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public void setLocked(Boolean Locked) {
        this.locked = Locked;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    public void setSelected(Boolean Selected) {
        this.selected = Selected;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock so a setter called during the pass sets a bit for
            // the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CaseItem item = this.item;
        Boolean locked = this.locked;
        Boolean selected = this.selected;
        java.lang.String itemName = null;
        boolean viewOverlayVisibility = false;
        float playItemAlpha = 0;
        Rarity itemRarity = null;
        boolean version21 = false;

        // A null item leaves name and rarity null, and these nulls are passed on to the view
        // helpers as they are.
        if ((dirtyFlags & 0x9L) != 0) {
            if (item != null) {
                itemRarity = item.getRarity();
                itemName = item.getName();
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // the overlay is shown while the item is not locked
            viewOverlayVisibility = DynamicUtil.safeUnbox(Boolean.valueOf(!DynamicUtil.safeUnbox(locked)));
        }
        if ((dirtyFlags & 0xcL) != 0) {
            version21 = DynamicUtil.safeUnbox(selected);
            // Example: selected true gives overlay alpha 0.2 and a visible progress bar; false or
            // null gives alpha 1.0 and a hidden bar.
            playItemAlpha = version21 ? 0.2f : 1.0f;
            if ((dirtyFlags & 0xcL) != 0) {
                if (version21) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The image helper receives the whole item, including when it is null.
            PlayAdapter.bindImage(image, item);
            // The title is set from the item name through the text-key helper rather than as raw
            // text.
            ViewBindings.setTextFromKey(titleText, itemName);
            ViewBindings.setRarityBackground(statusView, itemRarity);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Runs before the fade below, so when both flags change in one pass the overlay's
            // visibility is set first and its alpha second.
            ViewBindings.animateVisibility(overlay, viewOverlayVisibility, (Long) null, (Long) null, (Long) null);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ViewBindings.animateFade(overlay, playItemAlpha, (Long) null);
            // The progress bar follows the selected flag directly, not the locked one.
            ViewBindings.animateVisibility(progressBar, version21, (Long) null, (Long) null, (Long) null);
        }
    }

    public static PlayItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the data binding library's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PlayItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (PlayItemBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_play_item, root, attachToRoot, bindingComponent);
    }

    public static PlayItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's binding tag can be wrapped; anything else throws.
        if (!"layout/fragment_play_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PlayItemBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Each known id goes to its setter with a cast; an id not listed returns false.
            case BR.item: setItem((CaseItem) variable); return true;
            case BR.locked: setLocked((Boolean) variable); return true;
            case BR.selected: setSelected((Boolean) variable); return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to report.
        return false;
    }

    @Override
    public void invalidateAll() {
        // Reapplies all three groups on the next pass.
        markAllDirty();
    }

    public CaseItem getItem() { return item; }
    public Boolean getLocked() { return locked; }
    public Boolean getSelected() { return selected; }
}

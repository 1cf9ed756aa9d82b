/*
 * Binds one card of the cases list to a single CaseType item: an icon loaded from its image URL,
 * its name, its key count and its price shown as coins. setItem marks bit 0x1 and markAllDirty
 * marks 0x2, and both lead into one branch of executeBindings that reads every field of the item
 * and updates all five views together. Unlike the screen bindings it has no click listeners, and
 * its inflate helpers load the fragment_cases_item layout through DataBindingUtil.
 */
package com.dravalin.xsgo.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravalin.xsgo.api.model.cases.CaseType;
import com.dravalin.xsgo.mvp.utils.controls.CardView;
import com.firelandstudio.xcases.R;
import android.databinding.BR;

public class CasesItemBinding extends android.databinding.ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final CardView cardView;
    private final ImageView iconImage;
    private final TextView titleText;
    private final TextView countText;
    private final TextView valueText;
    private CaseType item;
    private long dirtyFlags = -1;

    public CasesItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.iconImage = (ImageView) bindings[1];
        this.iconImage.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.countText = (TextView) bindings[3];
        this.countText.setTag(null);
        this.valueText = (TextView) bindings[4];
        this.valueText.setTag(null);
        this.setRootTag(root);
        this.markAllDirty();
    }

    public static CasesItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates using the default DataBindingComponent held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CasesItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil mapping this layout to this class.
        return (CasesItemBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_cases_item, root, attachToRoot, bindingComponent);
    }

    public static CasesItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Same guard as the other bindings: a view without this exact tag throws.
        if (!"layout/fragment_cases_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CasesItemBinding(bindingComponent, view);
    }

    public void markAllDirty() {
        synchronized (this) {
            // 0x2 is the setup bit; the shared 0x3 mask below makes it refresh every view.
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

    public void setItem(CaseType item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String iconImageJavaLangStringGetIconsimagesurlItemIconsImageURL = null;
        float itemGetValue = 0;
        String itemGetNameItemName = null;
        int valueTextAndroidVisibilityVISIBLEValueTextAndroidVisibilityGONE = 0;
        String countTextAndroidTextItemKeysEqualsItemKeysCount0CountTextAndro = null;
        boolean itemKeysGT0 = false;
        int itemKeysCount = 0;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CaseType item = this.item;
        // 0x3 means item or setup, so any item change rebinds all five views at once.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item keeps the defaults: no image URL, a null title, a count of 0 and a price
            // of 0.
            if (item != null) {
                // read item.keysCount
                itemKeysCount = item.getKeysCount();
                // read item.price
                itemGetValue = item.getPrice();
                // read item.name
                itemGetNameItemName = item.getName();
                // read item.imageUrl
                iconImageJavaLangStringGetIconsimagesurlItemIconsImageURL = item.getImageUrl();
            }


            // read item.keysCount > 0
            itemKeysGT0 = (itemKeysCount) > (0);
            // read "" + item.keysCount
            countTextAndroidTextItemKeysEqualsItemKeysCount0CountTextAndro = "" + itemKeysCount;
            if ((dirtyFlags & 0x3L) != 0) {
                if (itemKeysGT0) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


            // read item.keysCount > 0 ? View.VISIBLE : View.GONE
            valueTextAndroidVisibilityVISIBLEValueTextAndroidVisibilityGONE = ((itemKeysGT0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: keysCount 3 shows "3" and makes the count text VISIBLE; keysCount 0, or a null
        // item, sets the text "0" and makes it GONE, so the count takes no space on the card.
        if ((dirtyFlags & 0x3L) != 0) {
            com.dravalin.xsgo.mvp.utils.ViewBindings.setImage(this.iconImage, iconImageJavaLangStringGetIconsimagesurlItemIconsImageURL, null, null, null);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemGetNameItemName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.countText, countTextAndroidTextItemKeysEqualsItemKeysCount0CountTextAndro);
            this.countText.setVisibility(valueTextAndroidVisibilityVISIBLEValueTextAndroidVisibilityGONE);
            // The price goes to setCoinsText as a float, as read from the item.
            com.dravalin.xsgo.mvp.utils.ViewBindings.setCoinsText(this.valueText, itemGetValue, null);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Only the item variable is accepted; any other id returns false.
            case BR.item: setItem((CaseType) variable); return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        markAllDirty();
    }

    public CaseType getItem() { return item; }
}

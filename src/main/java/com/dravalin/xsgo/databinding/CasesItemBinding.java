package com.dravalin.xsgo.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravalin.xsgo.api.model.cases.CaseItem;
import com.dravalin.xsgo.mvp.utils.controls.CardView;
import com.firelandstudio.xcases.R;

/**
 * Binds one case card: icon, title, key count and price. It has no click listeners, so it does not
 * implement the callback interface.
 */
public class CasesItemBinding extends android.a.k {
    private static final android.a.k.b_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final CardView cardView;
    private final ImageView iconImage;
    private final TextView titleText;
    private final TextView countText;
    private final TextView valueText;
    private CaseItem item;
    /**
     * Dirty bits: 0x1 item, 0x2 one-time setup.
     */
    private long dirtyFlags = -1;

    public CasesItemBinding(android.a.d bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = a(bindingComponent, root, 5, sIncludes, sViewsWithIds);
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
        this.a(root);
        this.markAllDirty();
    }

    public static CasesItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.a.e.a());
    }

    public static CasesItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.a.d bindingComponent) {
        // The cast relies on fragment_cases_item inflating to this binding class.
        return (CasesItemBinding) android.a.e.a(inflater, R.layout.fragment_cases_item, root, attachToRoot, bindingComponent);
    }

    public static CasesItemBinding bind(View view, android.a.d bindingComponent) {
        if (!"layout/fragment_cases_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CasesItemBinding(bindingComponent, view);
    }

    public void markAllDirty() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        f();
    }

    @Override
    public boolean d() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void setItem(CaseItem item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        a(8);
        super.f();
    }

    @Override
    protected void c() {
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
        CaseItem item = this.item;
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item every value keeps its default. The card then shows no title or
            // image, a hidden count of "0" and a price of 0.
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
            // 0x8 and 0x4 record which branch of the count test was taken. They are set only on
            // this local copy, after the field was cleared, and no later block tests them.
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
        if ((dirtyFlags & 0x3L) != 0) {
            com.dravalin.xsgo.mvp.utils.ViewBindings.setImage(this.iconImage, iconImageJavaLangStringGetIconsimagesurlItemIconsImageURL, null, null, null);
            android.a.a.b_2.a(this.titleText, itemGetNameItemName);
            android.a.a.b_2.a(this.countText, countTextAndroidTextItemKeysEqualsItemKeysCount0CountTextAndro);
            this.countText.setVisibility(valueTextAndroidVisibilityVISIBLEValueTextAndroidVisibilityGONE);
            // The price is shown even when the key count is hidden.
            com.dravalin.xsgo.mvp.utils.ViewBindings.setCoinsText(this.valueText, itemGetValue, null);
        }
    }
}

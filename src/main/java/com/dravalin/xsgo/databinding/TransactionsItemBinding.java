/*
 * Binds one transaction row to a NetEvent item: its title, relative date and a coloured coin
 * amount. Setting the item marks bit 0x1 and full invalidation marks 0x2. executeBindings updates
 * all four view properties whenever either bit is set and picks the amount colour from the
 * amount's sign.
 */
package com.dravalin.xsgo.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravalin.xsgo.api.model.transactions.NetEvent;
import com.dravalin.xsgo.mvp.utils.ViewBindings;
import com.dravalin.xsgo.mvp.utils.controls.CardView;
import com.firelandstudio.xcases.R;

import java.util.Date;
import android.databinding.BR;

public class TransactionsItemBinding extends android.databinding.ViewDataBinding {
    /**
     * There are no includes and no views found by id; every bound view is found through its
     * binding tag.
     */
    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;
    private NetEvent item;
    private long dirtyFlags;
    public final TextView amountText;
    private final CardView card;
    private final TextView titleText;
    private final TextView dateText;

    public TransactionsItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // Four slots: the card root and the three text views.
        Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds);
        this.amountText = (TextView) bindings[1];
        this.amountText.setTag((Object) null);
        this.card = (CardView) bindings[0];
        this.card.setTag((Object) null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag((Object) null);
        this.dateText = (TextView) bindings[3];
        this.dateText.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Sets only 0x2, which is enough for the next pass to rebind every view even if no item was
     * ever set.
     */
    public void invalidateAll() { synchronized (this) { this.dirtyFlags = 0x2; } this.requestRebind(); }

    @Override
    public boolean hasPendingBindings() { synchronized (this) { if (this.dirtyFlags != 0) { return true; } return false; } }

    public void setItem(NetEvent item) {
        this.item = item;
        synchronized (this) { this.dirtyFlags |= 0x1; }
        this.notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long _all;
        int amountColor = 0;
        // Snapshot and clear under the lock, so a concurrent setItem leaves a bit for the next
        // pass.
        synchronized (this) { _all = this.dirtyFlags; this.dirtyFlags = 0; }
        float val = 0;
        boolean amountNegative = false;
        String itemTitle = null;
        Date itemDate = null;
        NetEvent item = this.item;
        // A null item leaves the defaults: amount 0, with null title and date, so the row shows a
        // zero amount in the positive colour.
        if ((_all & 0x3) != 0) {
            if (item != null) {
                itemDate = item.getDate();
                itemTitle = item.getTitle();
                val = item.getAmount();
            }
            // Only amounts strictly below zero count as negative, so 0 uses the positive colour.
            // For example, -25.5 gives transactions_negative and 40 gives transactions_positive.
            if (val < 0) {
                amountNegative = true;
            }
            if ((_all & 0x3) != 0) {
                if (amountNegative) { _all |= 0x8; } else { _all |= 0x4; }
            }
            // getColorFromResource resolves the colour through the amount view's context.
            if (amountNegative) { amountColor = getColorFromResource(this.amountText, R.color.transactions_negative); } else { amountColor = getColorFromResource(this.amountText, R.color.transactions_positive); }
        }
        if ((_all & 0x3) != 0) {
            this.amountText.setTextColor(amountColor);
            // The signed amount is passed unchanged with true as the third argument; here the sign
            // decides only the colour.
            ViewBindings.setCoinsText(this.amountText, val, true);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemTitle);
            // The date is null when the item is null.
            ViewBindings.setRelativeTime(this.dateText, itemDate);
        }
    }

    public static TransactionsItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) { return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent()); }

    public static TransactionsItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (TransactionsItemBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_transactions_item, root, attachToRoot, bindingComponent);
    }

    public static TransactionsItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Roots without this layout's tag are rejected with an exception.
        if (!"layout/fragment_transactions_item_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new TransactionsItemBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Returns false for any id other than item.
            case BR.item: setItem((NetEvent) variable); return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public NetEvent getItem() { return item; }
}

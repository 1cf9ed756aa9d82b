/*
 * Binds one TopUser to a card row made of a container, three text views and an avatar image.
 * setItem sets bit 0x1 and markAllDirty sets bit 0x2. Either bit makes executeBindings pass the
 * item to the TopFragmentPage and TopAdapter helpers and load the avatar through
 * ViewBindings.setImage. No click handling or observable fields are involved.
 */
package com.dravalin.xsgo.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import com.dravalin.xsgo.api.model.top.TopUser;
import com.dravalin.xsgo.mvp.top.TopAdapter;
import com.dravalin.xsgo.mvp.top.TopFragmentPage;
import com.dravalin.xsgo.mvp.utils.ViewBindings;
import com.firelandstudio.xcases.R;
import android.databinding.BR;

public class TopItemBinding extends android.databinding.ViewDataBinding  {

    private static final IncludedLayouts sIncludes = null;

    /**
     * No views are looked up by id. All six slots are tagged views whose tags are cleared in the
     * constructor.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final com.dravalin.xsgo.mvp.utils.controls.CardView card;

    private final android.widget.LinearLayout container;

    private final android.widget.TextView nameText;

    private final android.widget.ImageView avatar;

    private final android.widget.TextView levelText;

    private final android.widget.TextView rankText;

    private TopUser item;

    /**
     * 0x1 means the item changed and 0x2 means a full refresh. The constructor replaces the
     * initial -1 with 0x2.
     */
    private long dirtyFlags = -1L;

    public TopItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);

        this.card = ((com.dravalin.xsgo.mvp.utils.controls.CardView) bindings[0]);
        this.card.setTag(null);
        this.container = ((android.widget.LinearLayout) bindings[1]);
        this.container.setTag(null);
        this.nameText = ((android.widget.TextView) bindings[2]);
        this.nameText.setTag(null);
        this.avatar = ((android.widget.ImageView) bindings[3]);
        this.avatar.setTag(null);
        this.levelText = ((android.widget.TextView) bindings[4]);
        this.levelText.setTag(null);
        this.rankText = ((android.widget.TextView) bindings[5]);
        this.rankText.setTag(null);
        setRootTag(root);
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    @SuppressWarnings("all")
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Always sets bit 0x1, so rebinding the same item again still reruns every helper.
     */
    public void setItem(TopUser Item) {
        this.item = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TopUser item = this.item;
        java.lang.String itemDAvatar = null;

        // A null item leaves the avatar address null. The helpers below are still called, each
        // with the null item.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            itemDAvatar = item.getAvatar();
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each helper receives the whole item rather than a single field, so what appears in
            // each view is decided inside the helper.
            TopFragmentPage.highlightUser(this.container, item);
            TopAdapter.bindPosition(this.nameText, item);
            // The avatar is passed with two null Drawable arguments and the fixed string "circle".
            ViewBindings.setImage(this.avatar, itemDAvatar, (Drawable) null, (Drawable) null, "circle");
            TopAdapter.bindUserName(this.levelText, item);
            TopAdapter.bindScore(this.rankText, item);
        }
    }

    public static TopItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static TopItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (TopItemBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_top_item, root, attachToRoot, bindingComponent);
    }

    public static TopItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for fragment_top_item is accepted. Any other view throws
        // RuntimeException.
        if (!"layout/fragment_top_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TopItemBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.item is handled. Other ids return false, and a non-TopUser value throws
        // ClassCastException.
        switch (variableId) {
            case BR.item: setItem((TopUser) variable); return true;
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

    public TopUser getItem() { return item; }
}

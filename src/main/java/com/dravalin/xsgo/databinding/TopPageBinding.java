/*
 * Binds a giveaway page layout to three variables: a Top giveaway, a processing flag and a
 * CaseItem profile. The profile is passed on to an included play-item binding. Each setter stores
 * its value, sets a dirty bit under the object lock and requests a rebind. executeBindings later
 * snapshots and clears those bits and updates only the groups of views whose inputs changed. The
 * included PlayItemBinding is rebound at the end of every pass and is counted in
 * hasPendingBindings.
 */
package com.dravalin.xsgo.databinding;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravalin.xsgo.api.model.cases.CaseItem;
import com.dravalin.xsgo.api.model.top.GiveawayDetails;
import com.dravalin.xsgo.api.model.top.Prize;
import com.dravalin.xsgo.api.model.top.Top;
import com.dravalin.xsgo.api.model.top.TopPrize;
import com.dravalin.xsgo.mvp.top.TopFragmentPage;
import com.dravalin.xsgo.mvp.utils.ViewBindings;
import com.firelandstudio.xcases.R;
import android.databinding.BR;

public class TopPageBinding extends android.databinding.ViewDataBinding {
    /**
     * Describes the single include: the play-item layout sits inside the view at binding index 1,
     * and its binding is stored at index 11 of the 14-slot array.
     */
    private static final IncludedLayouts includedLayouts;
    /**
     * Gives the two RecyclerView ids, which carry no binding expressions, slots 12 and 13 so that
     * mapBindings can find them by id.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private Top giveaway;
    /**
     * Holds the bits of pending changes, listed in the comment above executeBindings; it is only
     * read or written while holding this object's monitor.
     */
    private long dirtyFlags;
    private Boolean processing;
    private CaseItem profile;
    public final RecyclerView currGiveawayRoulette;
    public final PlayItemBinding playItem;
    private final LinearLayout winnerLayout;
    public final TextView timerLabel;
    private final NestedScrollView scrollView;
    private final ImageView badgeImage;
    private final RelativeLayout rootLayout;
    public final RecyclerView usersList;
    public final TextView headerText;
    private final TextView statusText;
    private final TextView winnerName;
    private final TextView prizeText;
    private final FrameLayout timerContainer;
    private final ImageView avatarImage;

    static {
        includedLayouts = new IncludedLayouts(14);
        includedLayouts.setIncludes(1, new String[]{"fragment_play_item"}, new int[]{11}, new int[]{R.layout.fragment_play_item});
        viewsWithIds.put(R.id.curr_giveaway_roulette, 12);
        viewsWithIds.put(R.id.users_list, 13);
    }

    public TopPageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // invalidateAll at the end of the constructor overwrites this with the full-invalidation
        // bit alone.
        this.dirtyFlags = -1;
        // Walks the view tree once and returns views by slot index, with the included binding
        // already created in slot 11.
        Object[] bindings = mapBindings(bindingComponent, root, 14, includedLayouts, viewsWithIds);
        this.currGiveawayRoulette = (RecyclerView) bindings[12];
        this.playItem = (PlayItemBinding) bindings[11];
        // Links the include to this binding as its container.
        this.setContainedBinding(this.playItem);
        this.timerLabel = (TextView) bindings[3];
        // Clears the tag that mapBindings used to locate the view; the same is done for every
        // tagged view below, while the two RecyclerViews found by id are left as they are.
        this.timerLabel.setTag((Object) null);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag((Object) null);
        this.rootLayout = (RelativeLayout) bindings[1];
        this.rootLayout.setTag((Object) null);
        this.prizeText = (TextView) bindings[10];
        this.prizeText.setTag((Object) null);
        this.timerContainer = (FrameLayout) bindings[4];
        this.timerContainer.setTag((Object) null);
        this.winnerName = (TextView) bindings[5];
        this.winnerName.setTag((Object) null);
        this.winnerLayout = (LinearLayout) bindings[6];
        this.winnerLayout.setTag((Object) null);
        this.avatarImage = (ImageView) bindings[7];
        this.avatarImage.setTag((Object) null);
        this.statusText = (TextView) bindings[8];
        this.statusText.setTag((Object) null);
        this.badgeImage = (ImageView) bindings[9];
        this.badgeImage.setTag((Object) null);
        this.headerText = (TextView) bindings[2];
        this.headerText.setTag((Object) null);
        this.usersList = (RecyclerView) bindings[13];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        // Replaces the flags rather than ORing them, and 0x10 alone makes every guard in
        // executeBindings true, since each guard mask (0x12, 0x14, 0x18) includes it.
        synchronized (this) { this.dirtyFlags = 16; }
        // The include keeps its own flags, so it has to be invalidated separately for a full
        // rebind to reach its views.
        this.playItem.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if either this binding or the include still has changes that have
        // not been applied.
        synchronized (this) { if (this.dirtyFlags != 0) { return true; } }
        if (this.playItem.hasPendingBindings()) { return true; }
        return false;
    }

    public void setGiveaway(Top giveaway) {
        this.giveaway = giveaway;
        // Marks only the giveaway group, so the processing and profile views are left alone on the
        // next pass.
        synchronized (this) { this.dirtyFlags |= 0x2; }
        this.notifyPropertyChanged(41);
        super.requestRebind();
    }

    public void setProcessing(Boolean processing) {
        this.processing = processing;
        synchronized (this) { this.dirtyFlags |= 0x4; }
        this.notifyPropertyChanged(20);
        super.requestRebind();
    }

    public Boolean getProcessing() { return this.processing; }

    public void setProfile(CaseItem profile) {
        this.profile = profile;
        synchronized (this) { this.dirtyFlags |= 0x8; }
        this.notifyPropertyChanged(12);
        super.requestRebind();
    }

    // Dirty bits: 0x2 giveaway, 0x4 processing, 0x8 profile, 0x10 invalidate all
    @Override
    public void executeBindings() {
        long dirty;
        // Snapshotting and clearing under the lock means a setter that runs during this pass
        // leaves a fresh bit for the next pass instead of being lost.
        synchronized (this) { dirty = this.dirtyFlags; this.dirtyFlags = 0; }
        Top giveaway = this.giveaway;
        Prize previousPrize = null;
        Boolean processing = this.processing;
        String avatarUrl = null;
        GiveawayDetails currentDetails = null;
        GiveawayDetails previousDetails = null;
        CaseItem profile = this.profile;
        TopPrize previousTopPrize = null;
        boolean hasGiveaway;
        boolean hasPrevious;
        boolean hasCurrent;
        String badgeUrl;
        // Runs when the giveaway changed or on full invalidation. Null links fall through to null:
        // a Top with no previous details gives null avatar and badge URLs, while hasCurrent still
        // follows getCurrent().
        if ((dirty & 0x12) != 0) {
            hasGiveaway = giveaway != null;
            if (giveaway != null) {
                currentDetails = giveaway.getCurrent();
                previousDetails = giveaway.getPrevious();
            }
            hasCurrent = currentDetails != null;
            hasPrevious = previousDetails != null;
            if (previousDetails != null) {
                previousPrize = previousDetails.getPrize();
                previousTopPrize = previousDetails.getTopPrize();
            }
            if (previousPrize != null) { avatarUrl = previousPrize.getImageUrl(); }
            if (previousTopPrize != null) { badgeUrl = previousTopPrize.getImageUrl(); } else { badgeUrl = null; }
        } else {
            hasGiveaway = false;
            avatarUrl = null;
            hasPrevious = false;
            currentDetails = null;
            hasCurrent = false;
            previousDetails = null;
            badgeUrl = null;
        }
        boolean isProcessing;
        boolean notProcessing;
        String headerString;
        if ((dirty & 0x14) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset flag counts as not
            // processing: the header then reads top_timer_template_in, the timer label gets true
            // and the timer container false.
            isProcessing = safeUnbox(processing);
            if ((dirty & 0x14) != 0) {
                if (isProcessing) { dirty |= 0x40; } else { dirty |= 0x20; }
            }
            boolean notProcessingValue = !isProcessing;
            if (isProcessing) { headerString = this.headerText.getResources().getString(R.string.top_timer_processing); } else { headerString = this.headerText.getResources().getString(R.string.top_timer_template_in); }
            // Boxing and unboxing again leaves notProcessing equal to !isProcessing.
            notProcessing = safeUnbox(Boolean.valueOf(notProcessingValue));
        } else {
            isProcessing = false;
            notProcessing = false;
            headerString = null;
        }
        // The profile goes straight to the include, whose own pass applies it when
        // executeBindingsOn runs at the end.
        if ((dirty & 0x18) != 0) { this.playItem.setItem(profile); }
        if ((dirty & 0x14) != 0) {
            // The two timer views always receive opposite flags, with 0L as the last argument,
            // where the giveaway views below pass null.
            ViewBindings.setVisibleAnimated(this.timerLabel, notProcessing, null, null, Long.valueOf(0L));
            ViewBindings.setVisibleAnimated(this.timerContainer, isProcessing, null, null, Long.valueOf(0L));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.headerText, headerString);
        }
        if ((dirty & 0x12) != 0) {
            // Each visibility flag follows which part of the giveaway exists: rootLayout follows
            // the current details, prizeText any giveaway at all, and winnerLayout the previous
            // details.
            ViewBindings.setVisibleAnimated(this.rootLayout, hasCurrent, null, null, null);
            // The TopFragmentPage text setters receive the detail objects themselves, which may be
            // null.
            TopFragmentPage.setPreviousText(this.prizeText, previousDetails);
            ViewBindings.setVisibleAnimated(this.prizeText, hasGiveaway, null, null, null);
            TopFragmentPage.setCurrentText(this.winnerName, currentDetails);
            ViewBindings.setVisibleAnimated(this.winnerLayout, hasPrevious, null, null, null);
            // The avatar is the previous prize image, passed with a "circle" argument; the badge
            // below is the previous top-prize image, passed without one.
            ViewBindings.setImage(this.avatarImage, avatarUrl, null, null, "circle");
            TopFragmentPage.setPreviousWinnerText(this.statusText, previousDetails);
            ViewBindings.setImage(this.badgeImage, badgeUrl, null, null, null);
        }
        // Runs on every pass, even when no bit of this binding was set, so pending changes inside
        // the include are applied.
        executeBindingsOn(this.playItem);
    }

    /**
     * Uses the default DataBindingComponent.
     */
    public static TopPageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) { return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent()); }

    public static TopPageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (TopPageBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_top_page, root, attachToRoot, bindingComponent);
    }

    public static TopPageBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only roots tagged for this layout; any other tag, or none, throws before a
        // binding is built.
        if (!"layout/fragment_top_page_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new TopPageBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the three variable ids this layout declares; false tells the
        // caller the variable is not used here.
        switch (variableId) {
            case BR.giveaway: setGiveaway((Top) variable); return true;
            case BR.processing: setProcessing((Boolean) variable); return true;
            case BR.profile: setProfile((CaseItem) variable); return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field changes inside the bound objects are ignored, so views update only through the
        // setters or invalidateAll.
        return false;
    }

    public Top getGiveaway() { return giveaway; }
    public CaseItem getProfile() { return profile; }
    /**
     * Returns the same value as getProcessing.
     */
    public Boolean isProcessing() { return processing; }
}

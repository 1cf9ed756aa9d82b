/*
 * Binds the user profile screen to five variables: a presenter, the hosting fragment, the user's
 * info, a name string and a busy flag. Each setter sets its own dirty bit and requests a rebind.
 * executeBindings derives display values only for the groups whose bits are set, adding helper
 * bits to a local copy that choose between the normal and top-rank cases-opened texts. Five
 * buttons share one click dispatcher that forwards to whichever fragment or presenter is held at
 * click time, so setting those two variables changes behaviour without updating any view.
 */
package com.dravalin.xsgo.databinding;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravalin.share.api.model.medal.Medal;
import com.dravalin.xsgo.api.model.user.UserInfo;
import com.dravalin.xsgo.mvp.user.UserFragment;
import com.dravalin.xsgo.mvp.user.UserPresenter;
import com.dravalin.xsgo.mvp.utils.ViewBindings;
import com.dravalin.xsgo.mvp.utils.controls.Button;
import com.firelandstudio.xcases.R;
import android.databinding.BR;

public class UserBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Only the quest header id is mapped; it puts the FrameLayout in slot 15 without any binding
     * expression.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private UserPresenter presenter;
    private final Button followButton;
    private final TextView rankText;
    public final ImageButton optionsButton;
    private String name;
    private long dirtyFlags;
    public final ProgressBar xpProgress;
    public final FrameLayout container;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeLayout;
    private final LinearLayout statsLayout;
    private final TextView statsText;
    private final Button messageButton;
    public final LinearLayout detailsLayout;
    private final ProgressBar progressBar;
    private final Button rankButton;
    private final android.widget.Button shareButton;
    private final TextView levelText;
    private final TextView nameText;
    private final View.OnClickListener onRankClick;
    private final View.OnClickListener onShareClick;
    private final View.OnClickListener onBackClick;
    private final View.OnClickListener onFollowClick;
    private final View.OnClickListener onMessageClick;
    private UserInfo userData;
    private Boolean busy;
    private UserFragment fragment;

    static {
        viewsWithIds.put(R.id.quest_header, 15);
    }

    public UserBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // Sixteen slots: fifteen tagged views plus the quest header found by id.
        Object[] bindings = mapBindings(bindingComponent, root, 16, includedLayouts, viewsWithIds);
        this.followButton = (Button) bindings[10];
        this.followButton.setTag((Object) null);
        this.statsLayout = (LinearLayout) bindings[11];
        this.statsLayout.setTag((Object) null);
        this.rankText = (TextView) bindings[12];
        this.rankText.setTag((Object) null);
        this.messageButton = (Button) bindings[13];
        this.messageButton.setTag((Object) null);
        this.progressBar = (ProgressBar) bindings[14];
        this.progressBar.setTag((Object) null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag((Object) null);
        this.statsText = (TextView) bindings[4];
        this.statsText.setTag((Object) null);
        this.levelText = (TextView) bindings[5];
        this.levelText.setTag((Object) null);
        this.rankButton = (Button) bindings[7];
        this.rankButton.setTag((Object) null);
        this.shareButton = (android.widget.Button) bindings[8];
        this.shareButton.setTag((Object) null);
        this.container = (FrameLayout) bindings[15];
        this.recyclerView = (RecyclerView) bindings[9];
        this.recyclerView.setTag((Object) null);
        this.xpProgress = (ProgressBar) bindings[6];
        this.xpProgress.setTag((Object) null);
        this.swipeLayout = (SwipeRefreshLayout) bindings[0];
        this.swipeLayout.setTag((Object) null);
        this.detailsLayout = (LinearLayout) bindings[1];
        this.detailsLayout.setTag((Object) null);
        this.optionsButton = (ImageButton) bindings[3];
        this.optionsButton.setTag((Object) null);
        this.setRootTag(root);
        // Callback ids, as dispatched in _internalCallbackOnClick: 1 options button, 2 rank
        // button, 3 share button, 4 follow button, 5 message button.
        this.onRankClick = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.onShareClick = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.onBackClick = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.onFollowClick = new android.databinding.generated.callback.OnClickListener(this, 4);
        this.onMessageClick = new android.databinding.generated.callback.OnClickListener(this, 5);
        this.invalidateAll();
    }

    /**
     * Sets only 0x20, which every guard on a variable bit includes, so the next pass recomputes
     * every group and attaches the click listeners again.
     */
    public void invalidateAll() { synchronized (this) { this.dirtyFlags = 32; } this.requestRebind(); }

    @Override
    public boolean hasPendingBindings() { synchronized (this) { if (this.dirtyFlags != 0) { return true; } return false; } }

    public void setPresenter(UserPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) { this.dirtyFlags |= 0x1; }
        // The presenter is read only by the click dispatcher, so its bit starts a pass that
        // updates no view; the fragment bit below behaves the same way.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setFragment(UserFragment fragment) {
        this.fragment = fragment;
        synchronized (this) { this.dirtyFlags |= 0x2; }
        this.notifyPropertyChanged(16);
        super.requestRebind();
    }

    public void setUserData(UserInfo userData) {
        this.userData = userData;
        synchronized (this) { this.dirtyFlags |= 0x4; }
        this.notifyPropertyChanged(44);
        super.requestRebind();
    }

    public void setName(String name) {
        this.name = name;
        synchronized (this) { this.dirtyFlags |= 0x8; }
        this.notifyPropertyChanged(37);
        super.requestRebind();
    }

    public void setBusy(Boolean busy) {
        this.busy = busy;
        synchronized (this) { this.dirtyFlags |= 0x10; }
        this.notifyPropertyChanged(35);
        super.requestRebind();
    }

    // Dirty bits: 0x1 presenter, 0x2 fragment, 0x4 user data, 0x8 name, 0x10 busy, 0x20 invalidate all
    @Override
    protected void executeBindings() {
        long dirty;
        // Snapshot and clear under the lock; the helper bits added below exist only in this local
        // copy.
        synchronized (this) { dirty = this.dirtyFlags; this.dirtyFlags = 0; }
        boolean nameMissing = false;
        UserPresenter presenter = this.presenter;
        String fullName = null;
        String firstName = null;
        int progressMax = 0;
        int casesOpened = 0;
        UserFragment fragment = this.fragment;
        boolean hasName = false;
        String casesText = null;
        UserInfo userData = this.userData;
        boolean isBusy = false;
        String name = this.name;
        int rank = 0;
        Boolean busy = this.busy;
        Medal.MedalTier tier = null;
        Medal medal = null;
        String lastName = null;
        String rankDescription;
        boolean maxRank;
        boolean lastNameMissing;
        boolean firstNameMissing;
        // User-data group. A null userData or medal leaves rank 0, no tier and 0 cases, so the
        // rank description still formats with 0 and maxRank is false.
        if ((dirty & 0x24) != 0) {
            if (userData != null) {
                firstName = userData.getFirstName();
                medal = userData.getMedal();
                lastName = userData.getLastName();
            }
            firstNameMissing = firstName == null;
            lastNameMissing = lastName == null;
            if ((dirty & 0x24) != 0) {
                if (firstNameMissing) { dirty |= 0x2000; } else { dirty |= 0x1000; }
            }
            if ((dirty & 0x24) != 0) {
                if (lastNameMissing) { dirty |= 0x200; } else { dirty |= 0x100; }
            }
            if (medal != null) {
                casesOpened = medal.getCasesOpened();
                rank = medal.getRank();
                tier = medal.getTier();
            }
            rankDescription = this.rankButton.getResources().getString(R.string.user_rank_description, Integer.valueOf(rank));
            if (tier != null) {
                maxRank = tier.isMaxRank();
            } else {
                maxRank = false;
            }
            // Chooses the cases-text variant: 0x800 for a top-rank tier, or 0x400 together with
            // 0x40 otherwise, so only one of the two texts below is formatted.
            if ((dirty & 0x24) != 0) {
                if (maxRank) {
                    dirty = dirty | 0x80 | 0x800;
                } else {
                    dirty = dirty | 0x40 | 0x400;
                }
            }
        } else {
            firstName = null;
            rankDescription = null;
            lastNameMissing = false;
            maxRank = false;
            tier = null;
            medal = null;
            firstNameMissing = false;
            casesOpened = 0;
        }
        // Name group: hasName and nameMissing are always opposite; one goes to the stats layout
        // and the other to the recycler view.
        if ((dirty & 0x28) != 0) {
            hasName = name != null;
            nameMissing = name == null;
        }
        // safeUnbox turns a null busy flag into false, so the progress bar gets false until busy
        // is set.
        if ((dirty & 0x30) != 0) { isBusy = safeUnbox(busy); }
        // Formatted only at top rank; for example, 120 cases opened gives
        // cases_opened_template_end_rank with 120.
        String maxRankCasesText = (dirty & 0x800) != 0
                ? this.levelText.getResources().getString(R.string.cases_opened_template_end_rank, Integer.valueOf(casesOpened)) : null;
        if ((dirty & 0x24) != 0) {
            // Missing name parts become empty strings before formatting, so a user with only a
            // first name passes that name and an empty second argument to user_name_template.
            String shownLastName = lastNameMissing ? "" : lastName;
            String shownFirstName = firstNameMissing ? "" : firstName;
            fullName = this.nameText.getResources().getString(R.string.user_name_template, shownFirstName, shownLastName);
        }
        int nextRankCases;
        String casesProgressText;
        // 0x440 is set only by the non-top-rank branch; a null medal gives a next-rank target of
        // 0.
        if ((dirty & 0x440) != 0) {
            if (medal != null) {
                nextRankCases = medal.getNextRankCases();
            } else {
                nextRankCases = 0;
            }
            // Example: 30 cases opened toward a target of 50 formats cases_opened_template with 30
            // and 50.
            casesProgressText = (dirty & 0x400) != 0
                    ? this.levelText.getResources().getString(R.string.cases_opened_template, Integer.valueOf(casesOpened), Integer.valueOf(nextRankCases)) : null;
        } else {
            casesProgressText = null;
            nextRankCases = 0;
        }
        if ((dirty & 0x24) != 0) {
            // Both values depend on maxRank. At top rank the bar's max equals the cases opened, so
            // 120 of 120 fills it; otherwise the bar runs to the next-rank target, as in 30 of 50.
            casesText = maxRank ? maxRankCasesText : casesProgressText;
            progressMax = maxRank ? casesOpened : nextRankCases;
        }
        // Listeners are attached only on full invalidation, which the constructor triggers, and
        // nothing here detaches them.
        if ((dirty & 0x20) != 0) {
            this.followButton.setOnClickListener(this.onFollowClick);
            this.messageButton.setOnClickListener(this.onMessageClick);
            this.rankButton.setOnClickListener(this.onRankClick);
            this.shareButton.setOnClickListener(this.onShareClick);
            this.optionsButton.setOnClickListener(this.onBackClick);
        }
        if ((dirty & 0x28) != 0) {
            ViewBindings.setVisibleAnimated(this.statsLayout, hasName, null, null, Long.valueOf(0L));
            // The name string itself is the text shown in rankText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rankText, name);
            ViewBindings.setVisibleAnimated(this.recyclerView, nameMissing, null, null, null);
        }
        if ((dirty & 0x30) != 0) { ViewBindings.setVisibleAnimated(this.progressBar, isBusy, null, null, Long.valueOf(0L)); }
        if ((dirty & 0x24) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, fullName);
            // ViewBindings receives the tier, which is null when there is no medal; the same tier
            // sets the details background below.
            ViewBindings.setRankText(this.statsText, tier);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.levelText, casesText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rankButton, rankDescription);
            // Setting the max before the progress means the progress is checked against the new
            // range rather than the old one.
            this.xpProgress.setMax(progressMax);
            this.xpProgress.setProgress(casesOpened);
            ViewBindings.setRankBackground(this.detailsLayout, tier);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int callbackId, View view) {
        // Each case reads its target at click time, and a null fragment or presenter makes the
        // click do nothing. As coded: 1 calls showSoundMenu on the fragment, 2 inviteFriends, 3
        // openSettings, 4 goBack and 5 reloadQuests on the presenter.
        boolean hasTarget;
        switch (callbackId) {
            case 1:
                UserFragment userFragment = this.fragment;
                hasTarget = userFragment != null ? true : false;
                if (hasTarget) { userFragment.showSoundMenu(); }
                return;
            case 2:
                UserPresenter userPresenter = this.presenter;
                hasTarget = userPresenter != null ? true : false;
                if (hasTarget) { userPresenter.inviteFriends(); }
                return;
            case 3:
                UserPresenter userPresenter2 = this.presenter;
                hasTarget = userPresenter2 != null ? true : false;
                if (hasTarget) { userPresenter2.openSettings(); }
                return;
            case 4:
                UserPresenter userPresenter3 = this.presenter;
                hasTarget = userPresenter3 != null ? true : false;
                if (hasTarget) { userPresenter3.goBack(); }
                return;
            case 5:
                UserPresenter userPresenter4 = this.presenter;
                hasTarget = userPresenter4 != null ? true : false;
                if (hasTarget) { userPresenter4.reloadQuests(); }
                return;
            default:
                return;
        }
    }

    public static UserBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any tag other than this layout's throws.
        if ("layout/fragment_user_0".equals(view.getTag())) { return new UserBinding(bindingComponent, view); }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for the five declared ids and false for any other.
        switch (variableId) {
            case BR.presenter: setPresenter((UserPresenter) variable); return true;
            case BR.fragment: setFragment((UserFragment) variable); return true;
            case BR.userData: setUserData((UserInfo) variable); return true;
            case BR.name: setName((String) variable); return true;
            case BR.busy: setBusy((Boolean) variable); return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field changes inside the bound objects never trigger a rebind; only the setters and
        // invalidateAll do.
        return false;
    }

    public UserPresenter getPresenter() { return presenter; }
    public UserFragment getFragment() { return fragment; }
    /**
     * Exposes the swipe layout and the recycler view to callers under these names.
     */
    public SwipeRefreshLayout getRefreshLayout() { return swipeLayout; }
    public RecyclerView getQuestsList() { return recyclerView; }
}

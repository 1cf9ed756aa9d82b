/*
 * Binds the rock-paper-scissors start screen to a presenter and four state values: the value given
 * to setSearching (kept in isReady), the bet, the value given to setWaiting (kept in searching)
 * and canAfford. Each setter stores its value, sets one bit in dirtyFlags and requests a rebind.
 * executeBindings later takes and clears all bits under the lock and updates only the views whose
 * inputs changed. Bit 0x20 means a full refresh, and it is the only case in which click listeners,
 * the coin text and the fixed move icons are set. Clicks on the play, search and claim buttons
 * arrive through _internalCallbackOnClick, which forwards them to the presenter when one is set.
 */
package com.dravalin.xsgo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.dravalin.xsgo.api.gesture.RpsPick;
import com.dravalin.xsgo.mvp.rps.RpsFragment;
import com.dravalin.xsgo.mvp.utils.ViewBindings;
import com.firelandstudio.xcases.R;
import android.databinding.BR;

public class RpsStartBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * No included sub-layouts, so mapBindings gets null for them.
     */
    private static final IncludedLayouts sIncludes = null;

    /**
     * Views found by id rather than by a binding tag, each mapped to its slot in the bindings
     * array: title to 17, loading to 18, bottom_cont to 19.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 17);
        sViewsWithIds.put(com.firelandstudio.xcases.R.id.loading, 18);
        sViewsWithIds.put(com.firelandstudio.xcases.R.id.bottom_cont, 19);
    }

    public final android.widget.LinearLayout bottomContainer;

    public final com.dravalin.xsgo.mvp.utils.controls.Button searchButton;

    public final android.widget.ProgressBar loadingBar;

    private final android.widget.RelativeLayout rootLayout;

    private final android.widget.LinearLayout coinsRow;

    private final android.widget.TextView titleText;

    private final android.widget.LinearLayout searchingRow;

    private final android.widget.TextView coinsText;

    private final com.dravalin.xsgo.mvp.utils.controls.Button claimButton;

    private final android.widget.ImageView rockIcon;

    private final android.widget.ImageView scissorsIcon;

    private final android.widget.ImageView paperIcon;

    private final android.widget.ImageView scissorsIconAlt;

    private final android.widget.ImageView paperIconAlt;

    private final android.widget.ImageView rockIconAlt;

    private final android.widget.LinearLayout feeRow;

    private final android.widget.TextView statusText;

    public final android.widget.SeekBar betSeekBar;

    public final com.dravalin.xsgo.mvp.utils.controls.Button playButton;

    public final android.widget.TextView titleLabel;

    private com.dravalin.xsgo.mvp.rps.RpsPresenter presenter;

    private java.lang.Boolean isReady;

    private java.lang.Integer bet;

    private java.lang.Boolean searching;

    private java.lang.Boolean canAfford;

    private final android.view.View.OnClickListener cancelListener;

    private final android.view.View.OnClickListener betListener;

    private final android.view.View.OnClickListener claimListener;

    /**
     * Input bits are 0x1 presenter, 0x2 isReady, 0x4 bet, 0x8 searching, 0x10 canAfford and 0x20
     * full refresh. Higher bits are only ever set on the local copy inside executeBindings. The
     * field starts at -1 so the binding counts as pending until the constructor's markAllDirty
     * replaces it with 0x20.
     */
    private long dirtyFlags = -1L;

    /**
     * Slots 0 to 16 hold views the layout tagged for binding, and each gets its tag cleared. Slots
     * 17 to 19 come from sViewsWithIds and keep their tags. Each click listener wraps this object
     * with a source id that _internalCallbackOnClick switches on: 1 for the play button, 2 for the
     * search button and 3 for the claim button.
     */
    public RpsStartBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);

        this.bottomContainer = ((android.widget.LinearLayout) bindings[19]);
        this.searchButton = ((com.dravalin.xsgo.mvp.utils.controls.Button) bindings[13]);
        this.searchButton.setTag(null);
        this.loadingBar = ((android.widget.ProgressBar) bindings[18]);
        this.rootLayout = ((android.widget.RelativeLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.coinsRow = ((android.widget.LinearLayout) bindings[1]);
        this.coinsRow.setTag(null);
        this.titleText = ((android.widget.TextView) bindings[10]);
        this.titleText.setTag(null);
        this.searchingRow = ((android.widget.LinearLayout) bindings[14]);
        this.searchingRow.setTag(null);
        this.coinsText = ((android.widget.TextView) bindings[15]);
        this.coinsText.setTag(null);
        this.claimButton = ((com.dravalin.xsgo.mvp.utils.controls.Button) bindings[16]);
        this.claimButton.setTag(null);
        this.rockIcon = ((android.widget.ImageView) bindings[2]);
        this.rockIcon.setTag(null);
        this.scissorsIcon = ((android.widget.ImageView) bindings[3]);
        this.scissorsIcon.setTag(null);
        this.paperIcon = ((android.widget.ImageView) bindings[4]);
        this.paperIcon.setTag(null);
        this.scissorsIconAlt = ((android.widget.ImageView) bindings[5]);
        this.scissorsIconAlt.setTag(null);
        this.paperIconAlt = ((android.widget.ImageView) bindings[6]);
        this.paperIconAlt.setTag(null);
        this.rockIconAlt = ((android.widget.ImageView) bindings[7]);
        this.rockIconAlt.setTag(null);
        this.feeRow = ((android.widget.LinearLayout) bindings[8]);
        this.feeRow.setTag(null);
        this.statusText = ((android.widget.TextView) bindings[9]);
        this.statusText.setTag(null);
        this.betSeekBar = ((android.widget.SeekBar) bindings[11]);
        this.betSeekBar.setTag(null);
        this.playButton = ((com.dravalin.xsgo.mvp.utils.controls.Button) bindings[12]);
        this.playButton.setTag(null);
        this.titleLabel = ((android.widget.TextView) bindings[17]);
        setRootTag(root);
        this.cancelListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.betListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.claimListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Queues the first full bind, which is also what attaches the three click listeners.
        markAllDirty();
    }

    /**
     * Replaces, rather than ORs, all pending bits with 0x20. Every input mask tested in
     * executeBindings includes 0x20, so the next pass rewrites every bound view.
     */
    public void markAllDirty() {
        synchronized (this) {
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    @SuppressWarnings("all")
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters and executeBindings use, so a bit set on another
        // thread is seen here.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Bit 0x1 triggers no view update, because no view depends on the presenter. The presenter is
     * read only when a click arrives.
     */
    public void setPresenter(com.dravalin.xsgo.mvp.rps.RpsPresenter Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    /**
     * Stores into isReady under bit 0x2. titleText and betSeekBar show while this value is false,
     * and searchingRow shows while it is true.
     */
    public void setSearching(java.lang.Boolean Searching) {
        this.isReady = Searching;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    public void setBet(java.lang.Integer Bet) {
        this.bet = Bet;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Stores into searching under bit 0x8. This value picks the status string, shows the search
     * button and forces the fee row visible.
     */
    public void setWaiting(java.lang.Boolean Waiting) {
        this.searching = Waiting;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    /**
     * Bit 0x10. canAfford decides the fee row visibility and, together with the other inputs,
     * whether the seek bar and play button are active.
     */
    public void setCanAfford(java.lang.Boolean CanAfford) {
        this.canAfford = CanAfford;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the pending bits in one locked step. A setter called during this pass
        // sets fresh bits for a later pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean ready = false;
        java.lang.Boolean isReady = this.isReady;
        java.lang.Integer bet = this.bet;
        java.lang.Boolean searching = this.searching;
        java.lang.Boolean canAfford = this.canAfford;
        java.lang.String betTitle = null;
        boolean notReady = false;
        boolean betControlsEnabled = false;
        boolean notReadyVisible;
        // Runs when isReady changed or on a full refresh. safeUnbox treats null as false, so a
        // null isReady counts as not ready.
        if ((dirtyFlags & 0x22L) != 0) {
            ready = safeUnbox(isReady);
            notReady = !ready;
            notReadyVisible = safeUnbox(Boolean.valueOf(notReady));
        } else {
            notReadyVisible = false;
        }
        boolean hasBet;
        // Runs when the bet changed or on a full refresh.
        if ((dirtyFlags & 0x24L) != 0) {
            hasBet = bet != null;
            if ((dirtyFlags & 0x24L) != 0) {
                if (hasBet) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        } else {
            hasBet = false;
        }
        java.lang.String statusString;
        boolean isSearching;
        boolean notSearching;
        // Mask 0x3a covers isReady, searching, canAfford and full refresh. These are the inputs of
        // the seek bar and play button state worked out further down.
        if ((dirtyFlags & 0x3aL) != 0) {
            isSearching = safeUnbox(searching);
            if ((dirtyFlags & 0x38L) != 0) {
                if (isSearching) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x28L) != 0) {
                if (isSearching) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            // Only the searching bit or a full refresh reloads the status text. Otherwise
            // statusString stays null and is not applied, because the matching setter block below
            // is skipped too.
            if ((dirtyFlags & 0x28L) != 0) {
                if (isSearching) {
                    statusString = this.statusText.getResources().getString(com.firelandstudio.xcases.R.string.rps_searching_for_enemy);
                } else {
                    statusString = this.statusText.getResources().getString(com.firelandstudio.xcases.R.string.rps_searching_last_match);
                }
            } else {
                statusString = null;
            }
            notSearching = !isSearching;
            if ((dirtyFlags & 0x3aL) != 0) {
                if (notSearching) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
        } else {
            notSearching = false;
            isSearching = false;
            statusString = null;
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // A null bet is formatted as an empty string in the title template, so a missing bet
            // gives a title without a number instead of an error.
            Object betValue = hasBet ? bet : "";
            betTitle = this.titleText.getResources().getString(com.firelandstudio.xcases.R.string.rps_start_bet_title_template, betValue);
        }
        // Bit 0x2000 is set only when the 0x3a inputs changed and searching is false. ready and
        // notReady are reloaded here because the 0x22 block above skips them when only searching
        // or canAfford changed.
        if ((dirtyFlags & 0x2000L) != 0) {
            ready = safeUnbox(isReady);
            notReady = !ready;
        }
        // Bit 0x400 is set above only when bit 0x8, 0x10 or 0x20 is dirty and searching is false.
        // Fee visibility then follows canAfford, with null read as false.
        boolean feeVisible = (dirtyFlags & 0x400L) != 0 ? safeUnbox(canAfford) : false;
        float coinsAlpha;
        if ((dirtyFlags & 0x38L) != 0) {
            if (isSearching) {
                feeVisible = true;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (feeVisible) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            // Fee row visibility works out to searching OR canAfford. Example: searching false and
            // canAfford true give true and an alpha of 0.2 for the coins row; both false give
            // false and an alpha of 1.0.
            coinsAlpha = feeVisible ? 0.2F : 1.0F;
        } else {
            coinsAlpha = 0.0F;
            feeVisible = false;
        }
        // betControlsEnabled ends up true only when isReady, searching and canAfford are all
        // false. Trace with all three false: notReady is true, bit 0x80 is set, cannotAfford is
        // true, so the controls are enabled. With canAfford true instead, cannotAfford is false,
        // so they are disabled. With searching true, notReady is forced false here, so they are
        // disabled.
        if ((dirtyFlags & 0x3aL) != 0) {
            if (!notSearching) {
                notReady = false;
            }
            if ((dirtyFlags & 0x3aL) != 0) {
                if (notReady) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        } else {
            notReady = false;
        }
        boolean cannotAfford = (dirtyFlags & 0x80L) != 0 ? !safeUnbox(canAfford) : false;
        if ((dirtyFlags & 0x3aL) != 0) {
            betControlsEnabled = safeUnbox(Boolean.valueOf(notReady ? cannotAfford : false));
        }
        // Full refresh only: the listeners, the coin description text built from two strings and a
        // color, and the six move icons, whose picks and flags are fixed.
        if ((dirtyFlags & 0x20L) != 0) {
            this.searchButton.setOnClickListener(this.cancelListener);
            ViewBindings.formatCoins(this.coinsText,
                    this.coinsText.getResources().getString(com.firelandstudio.xcases.R.string.rps_start_get_coins_description),
                    this.coinsText.getResources().getString(com.firelandstudio.xcases.R.string.rps_start_get_coins_description_coins),
                    getColorFromResource(this.coinsText, com.firelandstudio.xcases.R.color.coins_color));
            this.claimButton.setOnClickListener(this.claimListener);
            RpsFragment.setMoveDrawable(this.rockIcon, RpsPick.ROCK, Boolean.valueOf(true));
            RpsFragment.setMoveDrawable(this.scissorsIcon, RpsPick.SCISSORS, (Boolean) null);
            RpsFragment.setMoveDrawable(this.paperIcon, RpsPick.PAPER, (Boolean) null);
            RpsFragment.setMoveDrawable(this.scissorsIconAlt, RpsPick.SCISSORS, Boolean.valueOf(true));
            RpsFragment.setMoveDrawable(this.paperIconAlt, RpsPick.PAPER, Boolean.valueOf(true));
            RpsFragment.setMoveDrawable(this.rockIconAlt, RpsPick.ROCK, (Boolean) null);
            this.playButton.setOnClickListener(this.betListener);
        }
        // The search button is shown only while searching, and the status text switches between
        // its two strings.
        if ((dirtyFlags & 0x28L) != 0) {
            ViewBindings.visibleAnimated(this.searchButton, isSearching, (java.lang.Long) null, (java.lang.Long) null, Long.valueOf(0L));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, statusString);
        }
        // The coins row dims to 0.2 whenever the fee row is shown.
        if ((dirtyFlags & 0x38L) != 0) {
            ViewBindings.alphaAnimated(this.coinsRow, coinsAlpha, (java.lang.Long) null);
            ViewBindings.visibleAnimated(this.feeRow, feeVisible, (java.lang.Long) null, (java.lang.Long) null, Long.valueOf(0L));
        }
        if ((dirtyFlags & 0x24L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, betTitle);
        }
        // titleText and betSeekBar follow notReady while searchingRow follows ready, so the two
        // groups are never shown together.
        if ((dirtyFlags & 0x22L) != 0) {
            ViewBindings.visibleAnimated(this.titleText, notReadyVisible, (java.lang.Long) null, (java.lang.Long) null, Long.valueOf(0L));
            ViewBindings.visibleAnimated(this.searchingRow, ready, (java.lang.Long) null, (java.lang.Long) null, Long.valueOf(0L));
            ViewBindings.visibleAnimated(this.betSeekBar, notReadyVisible, (java.lang.Long) null, (java.lang.Long) null, Long.valueOf(0L));
        }
        // The seek bar's enabled state and the play button's visibility always match.
        if ((dirtyFlags & 0x3aL) != 0) {
            this.betSeekBar.setEnabled(betControlsEnabled);
            ViewBindings.visibleAnimated(this.playButton, betControlsEnabled, (java.lang.Long) null, (java.lang.Long) null, Long.valueOf(0L));
        }
    }
    // Listener Stub Implementations
        @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the id given to each listener in the constructor. Each case reads the
        // presenter at click time and does nothing when it is null.
        switch(sourceId) {
            case 2: {
                // presenter
                com.dravalin.xsgo.mvp.rps.RpsPresenter presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.cancelMatch();
                }
                break;
            }
            case 1: {
                // bet
                java.lang.Integer bet = this.bet;
                // presenter
                com.dravalin.xsgo.mvp.rps.RpsPresenter presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                // presenter.startMatch(bet)


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    // bet is unboxed here, so a click while bet is null throws
                    // NullPointerException.
                    presenter.startMatch(bet.intValue());
                }
                break;
            }
            case 3: {
                // presenter
                com.dravalin.xsgo.mvp.rps.RpsPresenter presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.openEarnings();
                }
                break;
            }
        }
    }

    public static RpsStartBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static RpsStartBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates fragment_rps_start. DataBindingUtil builds this binding type for that layout,
        // which is why the cast holds.
        return (RpsStartBinding) android.databinding.DataBindingUtil.inflate(inflater, com.firelandstudio.xcases.R.layout.fragment_rps_start, root, attachToRoot, bindingComponent);
    }

    public static RpsStartBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root carrying the layout's own tag. Any other view throws, so the slot
        // indexes above can't be applied to a foreign layout.
        if (!"layout/fragment_rps_start_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RpsStartBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.presenter: setPresenter((com.dravalin.xsgo.mvp.rps.RpsPresenter) variable); return true;
            case BR.searching: setSearching((java.lang.Boolean) variable); return true;
            case BR.bet: setBet((java.lang.Integer) variable); return true;
            case BR.waiting: setWaiting((java.lang.Boolean) variable); return true;
            case BR.canAfford: setCanAfford((java.lang.Boolean) variable); return true;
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

    public com.dravalin.xsgo.mvp.rps.RpsPresenter getPresenter() { return presenter; }
    /**
     * getSearching returns what setSearching stored (isReady), and getWaiting returns what
     * setWaiting stored (searching).
     */
    public java.lang.Boolean getSearching() { return isReady; }
    public java.lang.Integer getBet() { return bet; }
    public java.lang.Boolean getWaiting() { return searching; }
    public java.lang.Boolean getCanAfford() { return canAfford; }
    public android.widget.SeekBar getSeekBet() { return betSeekBar; }
}

/*
 * Shows the outcome of a finished rock-paper-scissors match: a result text, a win or lose icon,
 * the score, a best-of line, a bet badge and an action button. setMatch sets bit 0x2, setPresenter
 * sets bit 0x1 and invalidateAll sets 0x4. executeBindings recomputes the match-derived views when
 * 0x2 or 0x4 is set, and attaches the button listener only on 0x4. A button click goes through
 * mCallback1 to _internalCallbackOnClick, which reads the presenter at click time and calls
 * reloadBetOptions on it.
 */
package com.dravalin.xsgo.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravalin.xsgo.api.gesture.RpsMatch;
import com.dravalin.xsgo.api.gesture.RpsMatchStatus;
import com.dravalin.xsgo.mvp.rps.RpsFragment;
import com.dravalin.xsgo.mvp.rps.RpsPresenter;
import com.dravalin.xsgo.mvp.utils.ViewBindings;
import com.dravalin.xsgo.mvp.utils.controls.Button;
import com.firelandstudio.xcases.R;
import android.databinding.BR;

public class RpsMatchResultBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
  private static final IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  public final Button actionButton;
  private long mDirtyFlags = -1;

  private RpsPresenter presenter;
  private RpsMatch match;
  
  private final FrameLayout root;
  private final TextView resultText;
  private final ImageView resultIcon;
  private final TextView scoreText;
  private final TextView bestOfText;
  private final TextView badge;
  private final View.OnClickListener mCallback1;

  static {
    sIncludes = null;
    // sViewsWithIds is null because all 7 views are found by binding tag.
    sViewsWithIds = null;
  }
  public RpsMatchResultBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    this.root = (FrameLayout) bindings[0];
    this.root.setTag(null);
    this.resultText = (TextView) bindings[1];
    this.resultText.setTag(null);
    this.resultIcon = (ImageView) bindings[2];
    this.resultIcon.setTag(null);
    this.scoreText = (TextView) bindings[3];
    this.scoreText.setTag(null);
    this.bestOfText = (TextView) bindings[4];
    this.bestOfText.setTag(null);
    this.badge = (TextView) bindings[5];
    this.badge.setTag(null);
    this.actionButton = (Button) bindings[6];
    this.actionButton.setTag(null);
    setRootTag(root);
    // A single listener, built with source id 1, forwards clicks to _internalCallbackOnClick; it
    // is created before invalidateAll so the first pass can attach it.
    this.mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  public void setPresenter(RpsPresenter Presenter) {
    this.presenter = Presenter;
    synchronized(this) {
      // Bit 0x1 is outside the 0x6 mask used by executeBindings, so a new presenter alone redraws
      // nothing; clicks still pick it up because the callback reads the field when fired.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }
  public void setMatch(RpsMatch Match) {
    this.match = Match;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int matchEnemyWonCount = 0;
    RpsPresenter Presenter = this.presenter;
    RpsMatch Match = this.match;
    int matchNextOddRoundsToWin = 0;
    RpsMatchStatus matchStatus = null;
    int matchBet = 0;
    int matchUserWonCount = 0;
    String bestOfTextValue = null;
    Drawable matchResultIconDrawable = null;
    String scoreTextValue = null;

    // Mask 0x6 matches a new match (0x2) or invalidate-all (0x4); e.g. flags of 0x1 after
    // setPresenter give 0x1 & 0x6 = 0, so this block is skipped.
    if ((dirtyFlags & 0x6L) != 0) {
        // With a null match the counts and the bet stay 0 and the status stays null, so the score
        // template gets (0, 0) and the lose icon is chosen.
        if (Match != null) {
            // read match.enemyWonCount
            matchEnemyWonCount = Match.getEnemyWonCount();
            // read match.nextOddRoundsToWin
            matchNextOddRoundsToWin = Match.nextOddRoundsToWin();
            // read match.status
            matchStatus = Match.getStatus();
            // read match.bet
            matchBet = Match.getBet();
            // read match.userWonCount
            matchUserWonCount = Match.getUserWonCount();
        }
        // The score and best-of strings are formatted from resources; e.g. a userWonCount of 2 and
        // an enemyWonCount of 1 fill rps_score_template with (2, 1).
        bestOfTextValue = bestOfText.getResources().getString(R.string.rps_best_of_template, matchNextOddRoundsToWin);
        // Only USER_WON picks the win icon; every other status, and null, picks the lose icon.
        boolean matchUserWon = matchStatus == RpsMatchStatus.USER_WON;
        scoreTextValue = scoreText.getResources().getString(R.string.rps_score_template, matchUserWonCount, matchEnemyWonCount);
        if ((dirtyFlags & 0x6L) != 0) {
            if (matchUserWon) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
        if (matchUserWon) {
            matchResultIconDrawable = getDrawableFromResource(resultIcon, R.drawable.rps_match_result_win);
        }
        else {
            matchResultIconDrawable = getDrawableFromResource(resultIcon, R.drawable.rps_match_result_lose);
        }
    }

    if ((dirtyFlags & 0x6L) != 0) {
        // The result text is derived from the whole match by RpsFragment, so that helper receives
        // null when no match is set.
        RpsFragment.setMatchResultText(this.resultText, Match);
        ViewBindings.setImageDrawable(this.resultIcon, matchResultIconDrawable);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.scoreText, scoreTextValue);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.bestOfText, bestOfTextValue);
        ViewBindings.setBadge(this.badge, matchBet, null);
    }
    // The listener is attached only on invalidate-all; it never needs rebinding because it reads
    // the presenter when clicked.
    if ((dirtyFlags & 0x4L) != 0) {
        this.actionButton.setOnClickListener(this.mCallback1);
    }
  }
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // A click with no presenter set does nothing.
        RpsPresenter presenter = this.presenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;


        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {



            presenter.reloadBetOptions();
        }
    }
  public static RpsMatchResultBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static RpsMatchResultBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
    return (RpsMatchResultBinding)android.databinding.DataBindingUtil.
        inflate(inflater, R.layout.fragment_rps_match_result, root, attachToRoot, bindingComponent);
  }
  public static RpsMatchResultBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    if ("layout/fragment_rps_match_result_0".equals(view.getTag())) {
      return new RpsMatchResultBinding(bindingComponent, view);
    }
    throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    switch (variableId) {
      case BR.presenter: setPresenter((RpsPresenter) variable); return true;
      // BR.presenter and BR.match are the only ids accepted; any other id returns false.
      case BR.match: setMatch((RpsMatch) variable); return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public RpsPresenter getPresenter() { return presenter; }
  public RpsMatch getMatch() { return match; }
}

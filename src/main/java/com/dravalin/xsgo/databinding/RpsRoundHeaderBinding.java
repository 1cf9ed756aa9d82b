/*
 * Fills the header row of a rock-paper-scissors round from one RpsMatch: both player names, the
 * score, a best-of line and a bet badge, plus a vs icon that is found by id. setMatch stores the
 * match, sets bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2. executeBindings
 * recomputes every text when either bit is set. RpsRoundBinding includes this layout, sets its
 * match and runs these bindings within its own pass.
 */
package com.dravalin.xsgo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravalin.xsgo.api.gesture.RpsMatch;
import com.dravalin.xsgo.api.gesture.RpsUser;
import com.dravalin.xsgo.mvp.utils.ViewBindings;
import com.firelandstudio.xcases.R;
import android.databinding.BR;

public class RpsRoundHeaderBinding extends android.databinding.ViewDataBinding {
  private static final IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  public final ImageView vsIcon;
  /**
   * Bit 0x1 means a new match and 0x2 means invalidate-all; -1 sets every bit until the
   * constructor's invalidateAll narrows it to 0x2.
   */
  private long mDirtyFlags = -1;

  private RpsMatch match;
  
  private final LinearLayout root;
  private final TextView playerOneName;
  private final TextView playerTwoName;
  private final TextView scoreText;
  private final TextView bestOfText;
  private final TextView statusBadge;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.vs, 6);
  }
  public RpsRoundHeaderBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Fills 7 slots: slots 0-5 by binding tag, and slot 6, the vs icon, by id through
    // sViewsWithIds.
    final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    this.root = (LinearLayout) bindings[0];
    this.root.setTag(null);
    this.playerOneName = (TextView) bindings[1];
    this.playerOneName.setTag(null);
    this.playerTwoName = (TextView) bindings[2];
    this.playerTwoName.setTag(null);
    this.scoreText = (TextView) bindings[3];
    this.scoreText.setTag(null);
    this.bestOfText = (TextView) bindings[4];
    this.bestOfText.setTag(null);
    this.statusBadge = (TextView) bindings[5];
    this.statusBadge.setTag(null);
    this.vsIcon = (ImageView) bindings[6];
    setRootTag(root);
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

  public void setMatch(RpsMatch Match) {
    this.match = Match;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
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
    RpsMatch Match = this.match;
    int matchNextOddRoundsToWin = 0;
    int matchBet = 0;
    RpsUser matchUser = null;
    int matchUserWonCount = 0;
    RpsUser matchEnemy = null;
    String userName;
    String bestOfTextValue;
    String enemyName;
    String scoreTextValue;

    // Mask 0x3 matches either bit; e.g. setMatch on an idle binding leaves 0x1, and 0x1 & 0x3 is
    // nonzero, so every text is recomputed.
    if ((dirtyFlags & 0x3L) != 0) {
        // With a null match the counts and the bet stay 0 and both users stay null, so both
        // templates are filled with zeros and both names become null.
        if (Match != null) {
            // read match.enemyWonCount
            matchEnemyWonCount = Match.getEnemyWonCount();
            // read match.nextOddRoundsToWin
            matchNextOddRoundsToWin = Match.nextOddRoundsToWin();
            // read match.bet
            matchBet = Match.getBet();
            // read match.user
            matchUser = Match.getUser();
            // read match.userWonCount
            matchUserWonCount = Match.getUserWonCount();
            // read match.enemy
            matchEnemy = Match.getEnemy();
        }
        bestOfTextValue = bestOfText.getResources().getString(R.string.rps_best_of_template, matchNextOddRoundsToWin);
        scoreTextValue = scoreText.getResources().getString(R.string.rps_score_template, matchUserWonCount, matchEnemyWonCount);
        // Each name is null when its user is null, and TextViewBindingAdapter.setText then
        // receives null for that view.
        userName = matchUser != null ? matchUser.getName() : null;
        if (matchEnemy != null) {
            enemyName = matchEnemy.getName();
        }
        else {
            enemyName = null;
        }
    }
    else {
        // These defaults only give the locals a value; the apply block below has the same 0x3
        // guard, so they are never shown.
        scoreTextValue = null;
        bestOfTextValue = null;
        userName = null;
        enemyName = null;
    }

    if ((dirtyFlags & 0x3L) != 0) {
        android.databinding.adapters.TextViewBindingAdapter.setText(this.playerOneName, userName);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.playerTwoName, enemyName);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.scoreText, scoreTextValue);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.bestOfText, bestOfTextValue);
        ViewBindings.setBadge(this.statusBadge, matchBet, null);
    }
  }
  /**
   * Accepts only a view tagged with this header layout's tag string; any other view throws
   * RuntimeException.
   */
  public static RpsRoundHeaderBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    if ("layout/fragment_rps_round_header_0".equals(view.getTag())) {
      return new RpsRoundHeaderBinding(bindingComponent, view);
    }
    throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    switch (variableId) {
      case BR.match: setMatch((RpsMatch) variable); return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}

/*
 * Binds a rock-paper-scissors round screen: a title, three move images, a timer and a units
 * container, plus an included header binding that shows the match. setPresenter sets bit 0x1,
 * setRound sets bit 0x2, and invalidateAll sets 0x4 and also invalidates the header.
 * executeBindings passes the round's match to the header, sets the title, and makes the move
 * images clickable only while the round state is ROUND. Clicks go through three listeners to
 * presenter.makeMove with the move for that source id, and the header's own bindings run at the
 * end of each pass.
 */
package com.dravalin.xsgo.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravalin.xsgo.api.gesture.RpsMatch;
import com.dravalin.xsgo.api.gesture.RpsPick;
import com.dravalin.xsgo.mvp.rps.RpsFragment;
import com.dravalin.xsgo.mvp.rps.RpsPresenter;
import com.dravalin.xsgo.mvp.rps.RpsView;
import com.firelandstudio.xcases.R;
import android.databinding.BR;

public class RpsRoundBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
  private static final IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  public final ImageView paperView;
  public final ImageView rockView;
  public final ImageView scissorsView;
  public final TextView timer;
  public final FrameLayout unitsContainer;
  private final RpsRoundHeaderBinding header;
  private long mDirtyFlags = -1;

  private RpsPresenter presenter;
  private RpsView.StateData mRound;
  
  private final LinearLayout root;
  private final TextView roundTitle;
  private final View.OnClickListener mCallback4;
  private final View.OnClickListener mCallback5;
  private final View.OnClickListener mCallback3;

  static {
    sIncludes = new IncludedLayouts(8);
    // The header layout is included at slot 5 of the root, so mapBindings places an
    // RpsRoundHeaderBinding there instead of a plain view.
    sIncludes.setIncludes(0, new String[] {"fragment_rps_round_header"}, new int[] {5}, new int[] {R.layout.fragment_rps_round_header});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.units_container, 6);
    sViewsWithIds.put(R.id.rps_timer, 7);
  }
  public RpsRoundBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
    this.header = (RpsRoundHeaderBinding) bindings[5];
    // Registers the header as a child binding of this one; the methods below also forward
    // invalidation, pending checks and execution to it.
    setContainedBinding(this.header);
    this.root = (LinearLayout) bindings[0];
    this.root.setTag(null);
    this.roundTitle = (TextView) bindings[1];
    this.roundTitle.setTag(null);
    this.paperView = (ImageView) bindings[4];
    this.paperView.setTag(null);
    this.rockView = (ImageView) bindings[2];
    this.rockView.setTag(null);
    this.scissorsView = (ImageView) bindings[3];
    this.scissorsView.setTag(null);
    // The timer and the units container are found by id, so they have no binding tag to clear.
    this.timer = (TextView) bindings[7];
    this.unitsContainer = (FrameLayout) bindings[6];
    setRootTag(root);
    // Source ids differ from field names: mCallback3 is id 1 (rock), mCallback4 is id 2 (scissors)
    // and mCallback5 is id 3 (paper), as wired in executeBindings and decoded in
    // _internalCallbackOnClick.
    this.mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 2);
    this.mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 3);
    this.mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    // The header is invalidated too, so one full pass here also redraws the header.
    header.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the header counts as pending here, since the header's bindings run inside
    // this binding's pass.
    if (header.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  public void setPresenter(RpsPresenter Presenter) {
    this.presenter = Presenter;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }
  public void setRound(RpsView.StateData Round) {
    this.mRound = Round;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(38);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    RpsPresenter Presenter = this.presenter;
    RpsMatch roundMatch = null;
    RpsView.StateData Round = this.mRound;
    RpsView.State roundStateEnum = null;
    boolean roundStateIsRound = false;

    // Mask 0x6 matches a new round (0x2) or invalidate-all (0x4); a presenter change alone (0x1)
    // skips it, because the click handlers read the presenter when fired.
    if ((dirtyFlags & 0x6L) != 0) {
        if (Round != null) {
            // read round.state
            roundStateEnum = Round.getState();
            // read round.match
            roundMatch = Round.getMatch();
        }
        // A null round, or a round in any other state, gives false, so the move images become
        // unclickable.
        roundStateIsRound = roundStateEnum == RpsView.State.ROUND;
    }

    if ((dirtyFlags & 0x6L) != 0) {
        // setMatch only queues the header's update; executeBindingsOn at the end of this method
        // applies it in the same pass.
        this.header.setMatch(roundMatch);
        RpsFragment.setRoundStateText(this.roundTitle, Round);
        // ViewBindingAdapter.setOnClick sets the listener and the clickable flag together: state
        // ROUND gives clickable images that call the presenter, and any other state gives
        // unclickable ones.
        android.databinding.adapters.ViewBindingAdapter.setOnClick(this.paperView, this.mCallback5, roundStateIsRound);
        android.databinding.adapters.ViewBindingAdapter.setOnClick(this.rockView, this.mCallback3, roundStateIsRound);
        android.databinding.adapters.ViewBindingAdapter.setOnClick(this.scissorsView, this.mCallback4, roundStateIsRound);
    }
    // The move images never change, so their drawables are set only on invalidate-all.
    if ((dirtyFlags & 0x4L) != 0) {
        RpsFragment.setMoveDrawable(this.paperView, RpsMove.PAPER, null);
        RpsFragment.setMoveDrawable(this.rockView, RpsMove.ROCK, null);
        RpsFragment.setMoveDrawable(this.scissorsView, RpsMove.SCISSORS, null);
    }
    // Runs the header's pending bindings last, after this pass has handed it the current match.
    executeBindingsOn(this.header);
  }
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Example: tapping the rock image fires mCallback3, whose source id 1 leads to
        // makeMove(ROCK); an unknown id does nothing, and so does any click while no presenter is
        // set.
        switch(sourceId) {
            case 1: {
                RpsPresenter presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    presenter.makeMove(RpsMove.ROCK);
                }
                break;
            }
            case 2: {
                RpsPresenter presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    presenter.makeMove(RpsMove.SCISSORS);
                }
                break;
            }
            case 3: {
                RpsPresenter presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    presenter.makeMove(RpsMove.PAPER);
                }
                break;
            }
            default:
                break;
        }
    }
  public static RpsRoundBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static RpsRoundBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
    return (RpsRoundBinding)android.databinding.DataBindingUtil.
        inflate(inflater, R.layout.fragment_rps_round, root, attachToRoot, bindingComponent);
  }
  public static RpsRoundBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
    if ("layout/fragment_rps_round_0".equals(view.getTag())) {
      return new RpsRoundBinding(bindingComponent, view);
    }
    throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    switch (variableId) {
      case BR.presenter: setPresenter((RpsPresenter) variable); return true;
      case BR.round: setRound((RpsView.StateData) variable); return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public RpsPresenter getPresenter() { return presenter; }
  public RpsView.StateData getRound() { return mRound; }
  /**
   * Exposes the timer view so callers can update it; no binding here writes to it.
   */
  public TextView getRpsTimer() { return timer; }
  /** The moves as the layout names them: the picks RpsFragment and the presenter take. */
  private static final class RpsMove {
      static final RpsPick ROCK = RpsPick.ROCK, SCISSORS = RpsPick.SCISSORS, PAPER = RpsPick.PAPER;
  }
}

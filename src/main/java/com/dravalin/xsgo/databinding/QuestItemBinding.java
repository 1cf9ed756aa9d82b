/*
 * Renders one quest card from four variables: completed, inProgress, quest and rewarded. Each has
 * its own dirty bit (0x1, 0x2, 0x4, 0x8), and 0x10 marks full invalidation. executeBindings copies
 * and clears the bits, then recomputes only the values whose inputs changed, using masks such as
 * 0x16 (inProgress, quest or all) to decide which views are written. Quest data fills the title,
 * progress text and bar, reward text and action text through QuestAdapter static helpers. The
 * Boolean variables drive visibility, with null treated as false. Bits above 0x10 are set only on
 * the local copy to record which branch a condition took.
 */
package com.dravalin.xsgo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravalin.xsgo.api.quest.Quest;
import com.dravalin.xsgo.mvp.user.QuestAdapter;
import com.dravalin.xsgo.mvp.utils.controls.CardView;
import com.firelandstudio.xcases.R;
import android.databinding.BR;

public class QuestItemBinding extends ViewDataBinding {

  private static final IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;

  // views
  private final TextView rewardText;
  private final LinearLayout progressLayout;
  public final TextView countText;
  private final TextView progressText;
  private final ProgressBar progressBar;
  private final CardView questCard;
  // variables
  private Boolean completed;
  private Boolean inProgress;
  private Quest quest;
  private final TextView questTitle;
  private Boolean rewarded;
  private final FrameLayout rewardContainer;

  /**
   * Every bit is set until the constructor's invalidateAll replaces the flags with 0x10.
   */
  private long dirtyFlags = 0xffffffffffffffffL;

  public QuestItemBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // All eight slots come from tagged views since sViewsWithIds is null; countText in slot 3 is
    // the only public view.
    final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
    this.questCard = (CardView) bindings[0];
    this.questCard.setTag(null);
    this.questTitle = (TextView) bindings[1];
    this.questTitle.setTag(null);
    this.rewardContainer = (FrameLayout) bindings[2];
    this.rewardContainer.setTag(null);
    this.progressLayout = (LinearLayout) bindings[4];
    this.progressLayout.setTag(null);
    this.progressBar = (ProgressBar) bindings[5];
    this.progressBar.setTag(null);
    this.progressText = (TextView) bindings[6];
    this.progressText.setTag(null);
    this.rewardText = (TextView) bindings[7];
    this.rewardText.setTag(null);
    this.countText = (TextView) bindings[3];
    this.countText.setTag(null);
    setRootTag(root);
    // invalidate all
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized (this) {
      // 0x10 is set inside every mask used in executeBindings, so a full invalidation rewrites
      // every view.
      dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  public void setCompleted(Boolean Completed) {
    this.completed = Completed;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  public void setInProgress(Boolean InProgress) {
    this.inProgress = InProgress;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  public void setQuest(Quest Quest) {
    this.quest = Quest;
    synchronized (this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(34);
    super.requestRebind();
  }

  public Quest getQuest() {
    return quest;
  }

  public void setRewarded(Boolean Rewarded) {
    this.rewarded = Rewarded;
    synchronized (this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copies and zeroes under the lock, so a setter racing with this pass is picked up by the
      // next rebind.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final Boolean completedJavaLangBooleanCompleted = completed;
    final Boolean inProgressJavaLangBooleanInProgress = inProgress;
    final Quest questQuest = quest;
    final Boolean rewardedJavaLangBooleanRewarded = rewarded;

    boolean completedJavaLangBooleanCompletedAndroidDatabinding = false;
    int completedJavaLangBooleanCompletedAndroidDatabindingInvisibleGone = 0;
    // Mask 0x11 means completed changed or a full invalidation happened. A null Boolean leaves the
    // primitive false, which shows the reward container.
    if ((dirtyFlags & 0x11L) != 0) {
      if (completedJavaLangBooleanCompleted == null) {
        // inline unboxing null
      } else {
        completedJavaLangBooleanCompletedAndroidDatabinding = completedJavaLangBooleanCompleted;
      }
      if ((dirtyFlags & 0x11L) != 0) {
        if (completedJavaLangBooleanCompletedAndroidDatabinding) {
          // Bits 0x40 and 0x20 record true and false on the local copy only; the field was already
          // cleared.
          dirtyFlags |= 0x40L;
        } else {
          dirtyFlags |= 0x20L;
        }
      }
      // Example: completed true gives GONE for rewardContainer, while false or null gives VISIBLE.
      completedJavaLangBooleanCompletedAndroidDatabindingInvisibleGone = completedJavaLangBooleanCompletedAndroidDatabinding ? View.GONE : View.VISIBLE;
    }

    boolean inProgressJavaLangBooleanInProgressAndroidDatabinding = false;
    if ((dirtyFlags & 0x16L) != 0) {
      if (inProgressJavaLangBooleanInProgress == null) {
        // inline unboxing null
      } else {
        inProgressJavaLangBooleanInProgressAndroidDatabinding = inProgressJavaLangBooleanInProgress;
      }
      if ((dirtyFlags & 0x16L) != 0) {
        if (inProgressJavaLangBooleanInProgressAndroidDatabinding) {
          // Bit 0x200 marks inProgress as false, and only then is the zero-target check below
          // evaluated.
          dirtyFlags |= 0x400L;
        } else {
          dirtyFlags |= 0x200L;
        }
      }
    }

    int getProgressTargetInt0 = 0;
    String questDescription = null;
    android.content.res.Resources progressTextResources = null;
    String progressTextResourcesGetStringStatusIntQuestQuestProgressCurrenQuestProgressTarget = null;
    // The first test always holds when the second does, because 0x14 lies inside 0x1c. The block
    // therefore runs when quest changes or on full invalidation. With a null quest, current and
    // target stay 0.
    if ((dirtyFlags & 0x1cL) != 0 && (dirtyFlags & 0x14L) != 0) {
      int questProgressCurrent = 0;
      if (questQuest != null) {
        questDescription = questQuest.getDescription();
        getProgressTargetInt0 = questQuest.getProgressTarget();
        questProgressCurrent = questQuest.getProgressCurrent();
      }
      progressTextResources = progressText.getResources();
      // Example: a quest at 3 of 10 passes 3 then 10 to user_quests_progress_template.
      progressTextResourcesGetStringStatusIntQuestQuestProgressCurrenQuestProgressTarget = progressTextResources.getString(R.string.user_quests_progress_template, questProgressCurrent, getProgressTargetInt0);
    }

    int anyTrue = 0;
    // a quest without a progress target also hides the progress row
    boolean AndroidBox = false;
    if ((dirtyFlags & 0x200L) != 0) {
      // Reads the target from the quest when one is set. For a null quest it uses
      // getProgressTargetInt0, which is then 0, so the check is true and the row hides.
      AndroidBox = (questQuest != null ? questQuest.getProgressTarget() : getProgressTargetInt0) == 0;
    }

    int inProgressJavaLangBooleanInProgressAndroidDatabindingVisibleGone = 0;
    if ((dirtyFlags & 0x16L) != 0) {
      if (inProgressJavaLangBooleanInProgressAndroidDatabinding) {
        anyTrue = 1;
      } else {
        // Example: inProgress false with target 0 gives anyTrue 1 and a GONE row, while inProgress
        // false with target 5 gives 0 and VISIBLE. inProgress true hides the row whatever the
        // target.
        anyTrue = (AndroidBox) ? 1 : 0;
      }
      if ((dirtyFlags & 0x16L) != 0) {
        if (anyTrue != 0) {
          dirtyFlags |= 0x100L;
        } else {
          dirtyFlags |= 0x80L;
        }
      }
      inProgressJavaLangBooleanInProgressAndroidDatabindingVisibleGone = anyTrue != 0 ? View.GONE : View.VISIBLE;
    }

    // All quest-derived views refresh together under 0x14. Note that setRewardText and
    // setRewardIcon both write to rewardText, in that order.
    if ((dirtyFlags & 0x14L) != 0) {
      QuestAdapter.setCardBorder(questCard, questQuest);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.questTitle, questDescription);
      QuestAdapter.tintProgress(progressBar, questQuest);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.progressText, progressTextResourcesGetStringStatusIntQuestQuestProgressCurrenQuestProgressTarget);
      QuestAdapter.setRewardText(rewardText, questQuest);
      QuestAdapter.setRewardIcon(rewardText, questQuest);
      QuestAdapter.setActionText(countText, questQuest);
    }
    if ((dirtyFlags & 0x11L) != 0) {
      this.rewardContainer.setVisibility(completedJavaLangBooleanCompletedAndroidDatabindingInvisibleGone);
    }
    if ((dirtyFlags & 0x16L) != 0) {
      this.progressLayout.setVisibility(inProgressJavaLangBooleanInProgressAndroidDatabindingVisibleGone);
    }
    // Mask 0x1c adds the rewarded bit, so toggling rewarded reruns animateProgress with the
    // current quest without touching the text views.
    if ((dirtyFlags & 0x1cL) != 0) {
      QuestAdapter.animateProgress(progressBar, questQuest, rewardedJavaLangBooleanRewarded);
    }
  }

  public static QuestItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static QuestItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return (QuestItemBinding)DataBindingUtil.inflate(inflater, R.layout.quest_item, root, attachToRoot, bindingComponent);
  }

  public static QuestItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static QuestItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    // Inflates with no parent and then checks the tag through bind, unlike the three-argument
    // form, which goes through DataBindingUtil.
    return bind(inflater.inflate(R.layout.quest_item, null, false), bindingComponent);
  }

  public static QuestItemBinding bind(View view, DataBindingComponent bindingComponent) {
    Object tag = view.getTag();
    // A null or foreign tag throws instead of binding views from another layout.
    if (!"layout/quest_item_0".equals(tag)) {
      throw new RuntimeException("view tag isn't correct on view:" + tag);
    }
    return new QuestItemBinding(bindingComponent, view);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    switch (variableId) {
      // Each case casts its value, so a value of the wrong type throws ClassCastException rather
      // than returning false.
      case BR.completed: setCompleted((Boolean) variable); return true;
      case BR.inProgress: setInProgress((Boolean) variable); return true;
      case BR.quest: setQuest((Quest) variable); return true;
      case BR.rewarded: setRewarded((Boolean) variable); return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public Boolean getCompleted() { return completed; }
  public Boolean getInProgress() { return inProgress; }
  public Boolean getRewarded() { return rewarded; }
}

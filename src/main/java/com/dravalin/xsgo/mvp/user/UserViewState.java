/*
 * Mediates between the user screen's presenter and its views through Moxy's command queue, so a
 * view that attaches late or is recreated catches up. The strategy class each command names
 * decides what stays queued. AddToEndSingleStrategy keeps just the newest command of each class,
 * moved to the end, and OneExecutionStateStrategy drops a command once it has been delivered. The
 * seven alias methods near the end record the same commands as the methods they call, so the queue
 * only ever holds the primary command classes.
 */
package com.dravalin.xsgo.mvp.user;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;
import com.dravalin.share.api.ads.Ad;
import com.dravalin.xsgo.api.quest.Quest;
import com.dravalin.xsgo.api.model.user.UserInfo;
import java.util.List;
import java.util.Set;

/**
 * View state of {@link UserView}: every call is recorded as a command, forwarded to the
 * attached views and replayed to views that attach later.
 */
public class UserViewState extends MvpViewState<UserView> implements UserView {

    /**
     * Every command is handed to this field before the attached-view check, so it still receives
     * commands issued while no view is attached.
     */
    private ViewCommands<UserView> viewCommands = new ViewCommands<>();


    @Override
    public void restoreState(UserView view, Set<ViewCommand<UserView>> currentState) {
        // The view and its state set are passed on only when viewCommands.a() returns false.
        if (!viewCommands.isEmpty()) {
            // reapply gives the queued commands to the view in queue order and skips any already
            // in currentState. It then lets each command's strategy finish it, which is when
            // one-shot commands leave the queue.
            viewCommands.reapply(view, currentState);
        }
    }

    /**
     * Every method below follows this order: record the command, return if no view is attached,
     * add the command to each view's set and call the view, then pass the command to
     * viewCommands.b.
     */
    @Override
    public void setMinQuestsCount(int minQuestsCount) {
        SetMinQuestsCountCommand command = new SetMinQuestsCountCommand(minQuestsCount);
        // This must stay above the early return, or calls made with no view attached would never
        // reach viewCommands.
        viewCommands.beforeApply(command);
        // The field a may be null as well as empty, and either case skips viewCommands.b.
        if (mViews == null || mViews.isEmpty()) {
            // Skipping afterApply here changes nothing for this command, because
            // AddToEndSingleStrategy leaves the queue as it is after delivery.
            return;
        }

        // Every attached view receives the command, so with two views attached both get it,
        // one-shot commands included.
        for (UserView view : mViews) {
            // If the view call throws, the command is already in that view's set. On replay the
            // add happens only after the call returns.
            getCurrentState(view).add(command);
            view.setMinQuestsCount(minQuestsCount);
        }

        // This runs only after every attached view was called.
        viewCommands.afterApply(command);
    }

    @Override
    public void setSoundEnabled(boolean isSoundEnabled) {
        SetSoundEnabledCommand command = new SetSoundEnabledCommand(isSoundEnabled);
        // setSoundEnabled(true) followed by setSoundEnabled(false) with no view attached leaves
        // only the false command queued. AddToEndSingleStrategy removes the earlier command of the
        // same class before adding the new one.
        viewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (UserView view : mViews) {
            // Marking before delivery means a later restoreState on this same view skips the
            // command instead of sending it twice.
            getCurrentState(view).add(command);
            view.setSoundEnabled(isSoundEnabled);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setUserInfo(UserInfo userInfo) {
        // Only the newest SetUserInfoCommand stays queued, so a replay shows the last UserInfo
        // passed, by the reference given.
        SetUserInfoCommand command = new SetUserInfoCommand(userInfo);
        viewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (UserView view : mViews) {
            // Each attached view gets the same UserInfo reference, and nothing is copied per view.
            getCurrentState(view).add(command);
            view.setUserInfo(userInfo);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showQuestsHint() {
        ShowQuestsHintCommand command = new ShowQuestsHintCommand();
        viewCommands.beforeApply(command);
        // With no view attached, the hint stays queued and is replayed to exactly one view, whose
        // replay then removes it.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (UserView view : mViews) {
            getCurrentState(view).add(command);
            view.showQuestsHint();
        }

        // The hint is one-shot, so afterApply removes it here and views that attach later never
        // see it.
        viewCommands.afterApply(command);
    }

    @Override
    public void showLogoutDialog(UserInfo userInfo) {
        ShowLogoutDialogCommand command = new ShowLogoutDialogCommand(userInfo);
        viewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (UserView view : mViews) {
            getCurrentState(view).add(command);
            view.showLogoutDialog(userInfo);
        }

        // If a view call above throws, this line is not reached and the dialog command stays
        // queued, to be replayed to the next view that attaches.
        viewCommands.afterApply(command);
    }

    @Override
    public void showLogoutProgress() {
        ShowLogoutProgressCommand command = new ShowLogoutProgressCommand();
        viewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (UserView view : mViews) {
            getCurrentState(view).add(command);
            view.showLogoutProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideLogoutProgress() {
        // Show and hide are separate classes. A sequence of show, hide, show leaves the queue as
        // [hide, show], because the repeated show replaces its older copy and moves to the end, so
        // a replay ends with the progress visible.
        HideLogoutProgressCommand command = new HideLogoutProgressCommand();
        viewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (UserView view : mViews) {
            getCurrentState(view).add(command);
            view.hideLogoutProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The list reference is stored as given, so later changes to it also reach views that get the
     * command replayed.
     */
    @Override
    public void setQuests(List<Quest> quests) {
        SetQuestsCommand command = new SetQuestsCommand(quests);
        // The calls setQuests(a), updateQuest(q), setQuests(b) leave the queue as [updateQuest(q),
        // setQuests(b)], so a replay applies q first and then list b.
        viewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (UserView view : mViews) {
            getCurrentState(view).add(command);
            view.setQuests(quests);
        }

        viewCommands.afterApply(command);
    }

    /**
     * updateQuest, updateAndRemoveQuest and removeQuest each record a separate command, so a
     * replay delivers them in the order they were issued.
     */
    @Override
    public void updateQuest(Quest quest) {
        // Only one UpdateQuestCommand stays queued: updateQuest(q1) followed by updateQuest(q2)
        // leaves just q2 for replay, since AddToEndSingleStrategy compares command classes, not
        // quests.
        UpdateQuestCommand command = new UpdateQuestCommand(quest);
        viewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (UserView view : mViews) {
            getCurrentState(view).add(command);
            view.updateQuest(quest);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void updateAndRemoveQuest(Quest quest) {
        // This command has a class of its own, so it does not displace a queued
        // UpdateQuestCommand. Both are replayed, in the order of their latest calls.
        UpdateAndRemoveQuestCommand command = new UpdateAndRemoveQuestCommand(quest);
        viewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (UserView view : mViews) {
            getCurrentState(view).add(command);
            view.updateAndRemoveQuest(quest);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void removeQuest(Quest quest) {
        // A null quest is stored and passed to the views unchanged, and nothing here checks it.
        RemoveQuestCommand command = new RemoveQuestCommand(quest);
        viewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (UserView view : mViews) {
            getCurrentState(view).add(command);
            view.removeQuest(quest);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showQuestsLoading() {
        ShowQuestsLoadingCommand command = new ShowQuestsLoadingCommand();
        viewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (UserView view : mViews) {
            getCurrentState(view).add(command);
            view.showQuestsLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideQuestsLoading() {
        // As with the logout progress pair, whichever of show or hide was called last sits last in
        // the queue and wins on replay.
        HideQuestsLoadingCommand command = new HideQuestsLoadingCommand();
        viewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (UserView view : mViews) {
            getCurrentState(view).add(command);
            view.hideQuestsLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showQuestLoadingError(Throwable error) {
        // Unlike showError, this command is kept after delivery, so the latest loading error is
        // replayed to every view that attaches. A later hideQuestsLoadingError queues after it and
        // replays last.
        ShowQuestLoadingErrorCommand command = new ShowQuestLoadingErrorCommand(error);
        viewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (UserView view : mViews) {
            getCurrentState(view).add(command);
            view.showQuestLoadingError(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideQuestsLoadingError() {
        HideQuestsLoadingErrorCommand command = new HideQuestsLoadingErrorCommand();
        viewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (UserView view : mViews) {
            getCurrentState(view).add(command);
            view.hideQuestsLoadingError();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(Throwable error) {
        ShowErrorCommand command = new ShowErrorCommand(error);
        viewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (UserView view : mViews) {
            getCurrentState(view).add(command);
            view.showError(error);
        }

        // showError is one-shot, so afterApply removes it here and an error already shown is not
        // repeated to views that attach later.
        viewCommands.afterApply(command);
    }

    /**
     * The array is stored without copying, so later writes to its elements show up when the
     * command is replayed.
     */
    @Override
    public void bindAd(Ad[] ads) {
        BindAdCommand command = new BindAdCommand(ads);
        viewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (UserView view : mViews) {
            getCurrentState(view).add(command);
            view.bindAd(ads);
        }

        // The ads are one-shot as well: each attached view gets them once, and they leave the
        // queue here.
        viewCommands.afterApply(command);
    }

    // UserView's other names for the calls above: each records the command it stands for, so a
    // replay reaches the view under the recorded name.

    @Override
    public void showCount(int count) {
        // showCount(5) queues SetMinQuestsCountCommand(5), replacing a count queued earlier under
        // either name.
        setMinQuestsCount(count);
    }

    @Override
    public void showProgress() {
        // showProgress and showLogoutProgress share one queue slot, so a call to either replaces
        // the other's queued command.
        showLogoutProgress();
    }

    @Override
    public void showQuests(List<Quest> quests) {
        // This goes through setQuests, so it replaces a list queued under either name.
        setQuests(quests);
    }

    @Override
    public void showQuest(Quest quest) {
        // This is recorded as UpdateQuestCommand, so it shares updateQuest's single queue slot.
        updateQuest(quest);
    }

    @Override
    public void hideQuest(Quest quest) {
        // This is recorded as UpdateAndRemoveQuestCommand, so hideQuest and updateAndRemoveQuest
        // displace each other in the queue.
        updateAndRemoveQuest(quest);
    }

    @Override
    public void showQuestCompleted(Quest quest) {
        // This is recorded as RemoveQuestCommand, so views receive removeQuest with this quest,
        // both live and on replay.
        removeQuest(quest);
    }

    @Override
    public void showAds(Ad[] ads) {
        // Like bindAd, this is delivered once and stays queued only until a view receives it.
        bindAd(ads);
    }

    /**
     * This passes com.b.a.b.a.c.class, as do ShowErrorCommand, ShowLogoutDialogCommand and
     * ShowQuestsHintCommand. Every other command passes com.b.a.b.a.a_2.class.
     */
    public class BindAdCommand extends ViewCommand<UserView> {
        public final Ad[] ads;

        BindAdCommand(Ad[] ads) {
            // The name string matches the UserView method this command replays. Keep it in step if
            // that method is renamed.
            super("bindAd", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.ads = ads;
        }

        @Override
        public void apply(UserView mvpView) {
            mvpView.bindAd(ads);
            getCurrentState(mvpView).add(this);
        }
    }

    public class ShowErrorCommand extends ViewCommand<UserView> {
        public final Throwable error;

        ShowErrorCommand(Throwable error) {
            // The Throwable is kept as is, so a replay passes the very same error object.
            super("showError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(UserView mvpView) {
            mvpView.showError(error);
            getCurrentState(mvpView).add(this);
        }
    }

    public class HideQuestsLoadingErrorCommand extends ViewCommand<UserView> {
        HideQuestsLoadingErrorCommand() {
            // This command carries no data, and a newer copy replaces the queued one, so a replay
            // sends it at most once.
            super("hideQuestsLoadingError", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(UserView mvpView) {
            mvpView.hideQuestsLoadingError();
            getCurrentState(mvpView).add(this);
        }
    }

    /**
     * This passes a_2.class, unlike ShowErrorCommand, which passes c.class, though both carry a
     * Throwable.
     */
    public class ShowQuestLoadingErrorCommand extends ViewCommand<UserView> {
        public final Throwable error;

        ShowQuestLoadingErrorCommand(Throwable error) {
            // A null error is stored as is and passed to the view unchanged.
            super("showQuestLoadingError", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(UserView mvpView) {
            mvpView.showQuestLoadingError(error);
            getCurrentState(mvpView).add(this);
        }
    }

    public class HideQuestsLoadingCommand extends ViewCommand<UserView> {
        HideQuestsLoadingCommand() {
            super("hideQuestsLoading", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(UserView mvpView) {
            mvpView.hideQuestsLoading();
            getCurrentState(mvpView).add(this);
        }
    }

    public class ShowQuestsLoadingCommand extends ViewCommand<UserView> {
        ShowQuestsLoadingCommand() {
            // Paired with HideQuestsLoadingCommand, each in its own queue slot, so a replay can
            // deliver both, ordered by their latest calls.
            super("showQuestsLoading", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(UserView mvpView) {
            mvpView.showQuestsLoading();
            getCurrentState(mvpView).add(this);
        }
    }

    public class RemoveQuestCommand extends ViewCommand<UserView> {
        public final Quest quest;

        RemoveQuestCommand(Quest quest) {
            // Its class is its own, so removeQuest does not displace queued UpdateQuestCommand or
            // UpdateAndRemoveQuestCommand entries.
            super("removeQuest", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.quest = quest;
        }

        @Override
        public void apply(UserView mvpView) {
            mvpView.removeQuest(quest);
            getCurrentState(mvpView).add(this);
        }
    }

    public class UpdateAndRemoveQuestCommand extends ViewCommand<UserView> {
        public final Quest quest;

        UpdateAndRemoveQuestCommand(Quest quest) {
            super("updateAndRemoveQuest", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.quest = quest;
        }

        @Override
        public void apply(UserView mvpView) {
            mvpView.updateAndRemoveQuest(quest);
            getCurrentState(mvpView).add(this);
        }
    }

    public class UpdateQuestCommand extends ViewCommand<UserView> {
        public final Quest quest;

        UpdateQuestCommand(Quest quest) {
            super("updateQuest", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            // The quest is held by reference, so a replay delivers that object in whatever state
            // it has by then.
            this.quest = quest;
        }

        @Override
        public void apply(UserView mvpView) {
            mvpView.updateQuest(quest);
            getCurrentState(mvpView).add(this);
        }
    }

    public class SetQuestsCommand extends ViewCommand<UserView> {
        public final List<Quest> quests;

        SetQuestsCommand(List<Quest> quests) {
            // A newer SetQuestsCommand replaces this one in the queue, so at most one full list is
            // ever replayed.
            super("setQuests", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.quests = quests;
        }

        @Override
        public void apply(UserView mvpView) {
            mvpView.setQuests(quests);
            getCurrentState(mvpView).add(this);
        }
    }

    public class HideLogoutProgressCommand extends ViewCommand<UserView> {
        /**
         * This command carries no data; at most one copy is queued, placed after the latest
         * ShowLogoutProgressCommand if it was called later.
         */
        HideLogoutProgressCommand() {
            super("hideLogoutProgress", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(UserView mvpView) {
            mvpView.hideLogoutProgress();
            getCurrentState(mvpView).add(this);
        }
    }

    public class ShowLogoutProgressCommand extends ViewCommand<UserView> {
        ShowLogoutProgressCommand() {
            super("showLogoutProgress", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(UserView mvpView) {
            mvpView.showLogoutProgress();
            getCurrentState(mvpView).add(this);
        }
    }

    /**
     * The UserInfo given at creation is kept, so a replay shows the dialog for that user even if
     * setUserInfo was called again later.
     */
    public class ShowLogoutDialogCommand extends ViewCommand<UserView> {
        public final UserInfo userInfo;

        ShowLogoutDialogCommand(UserInfo userInfo) {
            // This command is one-shot, so the queued dialog is removed after its first delivery
            // and a view recreated afterwards does not reopen it.
            super("showLogoutDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.userInfo = userInfo;
        }

        @Override
        public void apply(UserView mvpView) {
            mvpView.showLogoutDialog(userInfo);
            getCurrentState(mvpView).add(this);
        }
    }

    public class ShowQuestsHintCommand extends ViewCommand<UserView> {
        ShowQuestsHintCommand() {
            // This command is one-shot and stays queued only until its first delivery, whether
            // live or replayed.
            super("showQuestsHint", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UserView mvpView) {
            mvpView.showQuestsHint();
            getCurrentState(mvpView).add(this);
        }
    }

    public class SetUserInfoCommand extends ViewCommand<UserView> {
        public final UserInfo userInfo;

        SetUserInfoCommand(UserInfo userInfo) {
            // There is no null check, so a null userInfo is queued and replayed like any other.
            super("setUserInfo", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.userInfo = userInfo;
        }

        @Override
        public void apply(UserView mvpView) {
            mvpView.setUserInfo(userInfo);
            getCurrentState(mvpView).add(this);
        }
    }

    /**
     * The boolean is stored by value, so each replay delivers the flag exactly as it was at the
     * call.
     */
    public class SetSoundEnabledCommand extends ViewCommand<UserView> {
        public final boolean enabled;

        SetSoundEnabledCommand(boolean enabled) {
            super("setSoundEnabled", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(UserView mvpView) {
            mvpView.setSoundEnabled(enabled);
            getCurrentState(mvpView).add(this);
        }
    }

    /**
     * No range check is made here, so zero or negative counts are replayed as given.
     */
    public class SetMinQuestsCountCommand extends ViewCommand<UserView> {
        public final int count;

        SetMinQuestsCountCommand(int count) {
            // showCount produces this same command, because it goes through setMinQuestsCount.
            super("setMinQuestsCount", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.count = count;
        }

        @Override
        public void apply(UserView mvpView) {
            mvpView.setMinQuestsCount(count);
            getCurrentState(mvpView).add(this);
        }
    }

    /**
     * The commands this view has been given; MvpViewState kept this per-view set before Moxy 1.5.
     */
    protected java.util.Set<com.arellomobile.mvp.viewstate.ViewCommand<UserView>> getCurrentState(UserView view) {
        // The first call for a view creates an empty set and stores it in mViewStates, so later
        // calls and every apply() for that view add to the same set.
        java.util.Set<com.arellomobile.mvp.viewstate.ViewCommand<UserView>> currentState = mViewStates.get(view);
        if (currentState == null) {
            // A WeakHashMap holds its keys weakly, so a command referenced nowhere else, for
            // example one the queue has dropped, can leave the set without an explicit remove.
            currentState = java.util.Collections.newSetFromMap(
                new java.util.WeakHashMap<com.arellomobile.mvp.viewstate.ViewCommand<UserView>, Boolean>());
            mViewStates.put(view, currentState);
        }
        return currentState;
    }
}

package com.dravalin.xsgo.mvp.user;

import com.b.a.b.a_2;
import com.b.a.b.b_2;
import com.b.a.b.c;
import com.dravalin.share.api.ad.Ad;
import com.dravalin.xsgo.api.quest.Quest;
import com.dravalin.xsgo.api.model.user.UserInfo;
import java.util.List;
import java.util.Set;

/**
 * View state of {@link UserView}: every call is recorded as a command, forwarded to the
 * attached views and replayed to views that attach later.
 */
public class UserPresenter2 extends a_2<UserView> implements UserView {

    /**
     * Every command is handed to this field before the attached-view check, so it still receives
     * commands issued while no view is attached.
     */
    private c<UserView> viewCommands = new c<>();


    @Override
    public void a(UserView view, Set<b_2<UserView>> currentState) {
        // The view and its state set are passed on only when viewCommands.a() returns false.
        if (!viewCommands.a()) {
            viewCommands.a(view, currentState);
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
        viewCommands.a(command);
        // The field a may be null as well as empty, and either case skips viewCommands.b.
        if (a == null || a.isEmpty()) {
            return;
        }

        for (UserView view : a) {
            // If the view call throws, the command is already in that view's set. On replay the
            // add happens only after the call returns.
            d(view).add(command);
            view.setMinQuestsCount(minQuestsCount);
        }

        // This runs only after every attached view was called.
        viewCommands.b(command);
    }

    @Override
    public void setSoundEnabled(boolean isSoundEnabled) {
        SetSoundEnabledCommand command = new SetSoundEnabledCommand(isSoundEnabled);
        viewCommands.a(command);
        if (a == null || a.isEmpty()) {
            return;
        }

        for (UserView view : a) {
            d(view).add(command);
            view.setSoundEnabled(isSoundEnabled);
        }

        viewCommands.b(command);
    }

    @Override
    public void setUserInfo(UserInfo userInfo) {
        SetUserInfoCommand command = new SetUserInfoCommand(userInfo);
        viewCommands.a(command);
        if (a == null || a.isEmpty()) {
            return;
        }

        for (UserView view : a) {
            d(view).add(command);
            view.setUserInfo(userInfo);
        }

        viewCommands.b(command);
    }

    @Override
    public void showQuestsHint() {
        ShowQuestsHintCommand command = new ShowQuestsHintCommand();
        viewCommands.a(command);
        if (a == null || a.isEmpty()) {
            return;
        }

        for (UserView view : a) {
            d(view).add(command);
            view.showQuestsHint();
        }

        viewCommands.b(command);
    }

    @Override
    public void showLogoutDialog(UserInfo userInfo) {
        ShowLogoutDialogCommand command = new ShowLogoutDialogCommand(userInfo);
        viewCommands.a(command);
        if (a == null || a.isEmpty()) {
            return;
        }

        for (UserView view : a) {
            d(view).add(command);
            view.showLogoutDialog(userInfo);
        }

        viewCommands.b(command);
    }

    @Override
    public void showLogoutProgress() {
        ShowLogoutProgressCommand command = new ShowLogoutProgressCommand();
        viewCommands.a(command);
        if (a == null || a.isEmpty()) {
            return;
        }

        for (UserView view : a) {
            d(view).add(command);
            view.showLogoutProgress();
        }

        viewCommands.b(command);
    }

    @Override
    public void hideLogoutProgress() {
        HideLogoutProgressCommand command = new HideLogoutProgressCommand();
        viewCommands.a(command);
        if (a == null || a.isEmpty()) {
            return;
        }

        for (UserView view : a) {
            d(view).add(command);
            view.hideLogoutProgress();
        }

        viewCommands.b(command);
    }

    /**
     * The list reference is stored as given, so later changes to it also reach views that get the
     * command replayed.
     */
    @Override
    public void setQuests(List<Quest> quests) {
        SetQuestsCommand command = new SetQuestsCommand(quests);
        viewCommands.a(command);
        if (a == null || a.isEmpty()) {
            return;
        }

        for (UserView view : a) {
            d(view).add(command);
            view.setQuests(quests);
        }

        viewCommands.b(command);
    }

    /**
     * updateQuest, updateAndRemoveQuest and removeQuest each record a separate command, so a
     * replay delivers them in the order they were issued.
     */
    @Override
    public void updateQuest(Quest quest) {
        UpdateQuestCommand command = new UpdateQuestCommand(quest);
        viewCommands.a(command);
        if (a == null || a.isEmpty()) {
            return;
        }

        for (UserView view : a) {
            d(view).add(command);
            view.updateQuest(quest);
        }

        viewCommands.b(command);
    }

    @Override
    public void updateAndRemoveQuest(Quest quest) {
        UpdateAndRemoveQuestCommand command = new UpdateAndRemoveQuestCommand(quest);
        viewCommands.a(command);
        if (a == null || a.isEmpty()) {
            return;
        }

        for (UserView view : a) {
            d(view).add(command);
            view.updateAndRemoveQuest(quest);
        }

        viewCommands.b(command);
    }

    @Override
    public void removeQuest(Quest quest) {
        RemoveQuestCommand command = new RemoveQuestCommand(quest);
        viewCommands.a(command);
        if (a == null || a.isEmpty()) {
            return;
        }

        for (UserView view : a) {
            d(view).add(command);
            view.removeQuest(quest);
        }

        viewCommands.b(command);
    }

    @Override
    public void showQuestsLoading() {
        ShowQuestsLoadingCommand command = new ShowQuestsLoadingCommand();
        viewCommands.a(command);
        if (a == null || a.isEmpty()) {
            return;
        }

        for (UserView view : a) {
            d(view).add(command);
            view.showQuestsLoading();
        }

        viewCommands.b(command);
    }

    @Override
    public void hideQuestsLoading() {
        HideQuestsLoadingCommand command = new HideQuestsLoadingCommand();
        viewCommands.a(command);
        if (a == null || a.isEmpty()) {
            return;
        }

        for (UserView view : a) {
            d(view).add(command);
            view.hideQuestsLoading();
        }

        viewCommands.b(command);
    }

    @Override
    public void showQuestLoadingError(Throwable error) {
        ShowQuestLoadingErrorCommand command = new ShowQuestLoadingErrorCommand(error);
        viewCommands.a(command);
        if (a == null || a.isEmpty()) {
            return;
        }

        for (UserView view : a) {
            d(view).add(command);
            view.showQuestLoadingError(error);
        }

        viewCommands.b(command);
    }

    @Override
    public void hideQuestsLoadingError() {
        HideQuestsLoadingErrorCommand command = new HideQuestsLoadingErrorCommand();
        viewCommands.a(command);
        if (a == null || a.isEmpty()) {
            return;
        }

        for (UserView view : a) {
            d(view).add(command);
            view.hideQuestsLoadingError();
        }

        viewCommands.b(command);
    }

    @Override
    public void showError(Throwable error) {
        ShowErrorCommand command = new ShowErrorCommand(error);
        viewCommands.a(command);
        if (a == null || a.isEmpty()) {
            return;
        }

        for (UserView view : a) {
            d(view).add(command);
            view.showError(error);
        }

        viewCommands.b(command);
    }

    /**
     * The array is stored without copying, so later writes to its elements show up when the
     * command is replayed.
     */
    @Override
    public void bindAd(Ad[] ads) {
        BindAdCommand command = new BindAdCommand(ads);
        viewCommands.a(command);
        if (a == null || a.isEmpty()) {
            return;
        }

        for (UserView view : a) {
            d(view).add(command);
            view.bindAd(ads);
        }

        viewCommands.b(command);
    }

    /**
     * This passes com.b.a.b.a.c.class, as do ShowErrorCommand, ShowLogoutDialogCommand and
     * ShowQuestsHintCommand. Every other command passes com.b.a.b.a.a_2.class.
     */
    public class BindAdCommand extends b_2<UserView> {
        public final Ad[] ads;

        BindAdCommand(Ad[] ads) {
            // The name string matches the UserView method this command replays. Keep it in step if
            // that method is renamed.
            super("bindAd", com.b.a.b.a.c.class);
            this.ads = ads;
        }

        @Override
        public void a(UserView mvpView) {
            mvpView.bindAd(ads);
            d(mvpView).add(this);
        }
    }

    public class ShowErrorCommand extends b_2<UserView> {
        public final Throwable error;

        ShowErrorCommand(Throwable error) {
            super("showError", com.b.a.b.a.c.class);
            this.error = error;
        }

        @Override
        public void a(UserView mvpView) {
            mvpView.showError(error);
            d(mvpView).add(this);
        }
    }

    public class HideQuestsLoadingErrorCommand extends b_2<UserView> {
        HideQuestsLoadingErrorCommand() {
            super("hideQuestsLoadingError", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(UserView mvpView) {
            mvpView.hideQuestsLoadingError();
            d(mvpView).add(this);
        }
    }

    /**
     * This passes a_2.class, unlike ShowErrorCommand, which passes c.class, though both carry a
     * Throwable.
     */
    public class ShowQuestLoadingErrorCommand extends b_2<UserView> {
        public final Throwable error;

        ShowQuestLoadingErrorCommand(Throwable error) {
            // A null error is stored as is and passed to the view unchanged.
            super("showQuestLoadingError", com.b.a.b.a.a_2.class);
            this.error = error;
        }

        @Override
        public void a(UserView mvpView) {
            mvpView.showQuestLoadingError(error);
            d(mvpView).add(this);
        }
    }

    public class HideQuestsLoadingCommand extends b_2<UserView> {
        HideQuestsLoadingCommand() {
            super("hideQuestsLoading", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(UserView mvpView) {
            mvpView.hideQuestsLoading();
            d(mvpView).add(this);
        }
    }

    public class ShowQuestsLoadingCommand extends b_2<UserView> {
        ShowQuestsLoadingCommand() {
            super("showQuestsLoading", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(UserView mvpView) {
            mvpView.showQuestsLoading();
            d(mvpView).add(this);
        }
    }

    public class RemoveQuestCommand extends b_2<UserView> {
        public final Quest quest;

        RemoveQuestCommand(Quest quest) {
            super("removeQuest", com.b.a.b.a.a_2.class);
            this.quest = quest;
        }

        @Override
        public void a(UserView mvpView) {
            mvpView.removeQuest(quest);
            d(mvpView).add(this);
        }
    }

    public class UpdateAndRemoveQuestCommand extends b_2<UserView> {
        public final Quest quest;

        UpdateAndRemoveQuestCommand(Quest quest) {
            super("updateAndRemoveQuest", com.b.a.b.a.a_2.class);
            this.quest = quest;
        }

        @Override
        public void a(UserView mvpView) {
            mvpView.updateAndRemoveQuest(quest);
            d(mvpView).add(this);
        }
    }

    public class UpdateQuestCommand extends b_2<UserView> {
        public final Quest quest;

        UpdateQuestCommand(Quest quest) {
            super("updateQuest", com.b.a.b.a.a_2.class);
            this.quest = quest;
        }

        @Override
        public void a(UserView mvpView) {
            mvpView.updateQuest(quest);
            d(mvpView).add(this);
        }
    }

    public class SetQuestsCommand extends b_2<UserView> {
        public final List<Quest> quests;

        SetQuestsCommand(List<Quest> quests) {
            super("setQuests", com.b.a.b.a.a_2.class);
            this.quests = quests;
        }

        @Override
        public void a(UserView mvpView) {
            mvpView.setQuests(quests);
            d(mvpView).add(this);
        }
    }

    public class HideLogoutProgressCommand extends b_2<UserView> {
        HideLogoutProgressCommand() {
            super("hideLogoutProgress", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(UserView mvpView) {
            mvpView.hideLogoutProgress();
            d(mvpView).add(this);
        }
    }

    public class ShowLogoutProgressCommand extends b_2<UserView> {
        ShowLogoutProgressCommand() {
            super("showLogoutProgress", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(UserView mvpView) {
            mvpView.showLogoutProgress();
            d(mvpView).add(this);
        }
    }

    /**
     * The UserInfo given at creation is kept, so a replay shows the dialog for that user even if
     * setUserInfo was called again later.
     */
    public class ShowLogoutDialogCommand extends b_2<UserView> {
        public final UserInfo userInfo;

        ShowLogoutDialogCommand(UserInfo userInfo) {
            super("showLogoutDialog", com.b.a.b.a.c.class);
            this.userInfo = userInfo;
        }

        @Override
        public void a(UserView mvpView) {
            mvpView.showLogoutDialog(userInfo);
            d(mvpView).add(this);
        }
    }

    public class ShowQuestsHintCommand extends b_2<UserView> {
        ShowQuestsHintCommand() {
            super("showQuestsHint", com.b.a.b.a.c.class);
        }

        @Override
        public void a(UserView mvpView) {
            mvpView.showQuestsHint();
            d(mvpView).add(this);
        }
    }

    public class SetUserInfoCommand extends b_2<UserView> {
        public final UserInfo userInfo;

        SetUserInfoCommand(UserInfo userInfo) {
            super("setUserInfo", com.b.a.b.a.a_2.class);
            this.userInfo = userInfo;
        }

        @Override
        public void a(UserView mvpView) {
            mvpView.setUserInfo(userInfo);
            d(mvpView).add(this);
        }
    }

    /**
     * The boolean is stored by value, so each replay delivers the flag exactly as it was at the
     * call.
     */
    public class SetSoundEnabledCommand extends b_2<UserView> {
        public final boolean enabled;

        SetSoundEnabledCommand(boolean enabled) {
            super("setSoundEnabled", com.b.a.b.a.a_2.class);
            this.enabled = enabled;
        }

        @Override
        public void a(UserView mvpView) {
            mvpView.setSoundEnabled(enabled);
            d(mvpView).add(this);
        }
    }

    /**
     * No range check is made here, so zero or negative counts are replayed as given.
     */
    public class SetMinQuestsCountCommand extends b_2<UserView> {
        public final int count;

        SetMinQuestsCountCommand(int count) {
            super("setMinQuestsCount", com.b.a.b.a.a_2.class);
            this.count = count;
        }

        @Override
        public void a(UserView mvpView) {
            mvpView.setMinQuestsCount(count);
            d(mvpView).add(this);
        }
    }
}

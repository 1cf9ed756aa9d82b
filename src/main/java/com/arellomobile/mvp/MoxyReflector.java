/*
 * Holds three fixed lookup tables, filled once in the static initializer when the class is first
 * used. They map a presenter class to the object that creates its view state, a view class to the
 * binders that inject its presenters, and a strategy class to one shared strategy instance. The
 * accessors only read these maps, so they never change after class initialization. A class missing
 * from a table gives null from its accessor rather than an error.
 */
package com.arellomobile.mvp;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.dravalin.xsgo.mvp.balance.BalanceFragment;
import com.dravalin.xsgo.mvp.balance.BalanceFragmentMemberBindings;
import com.dravalin.xsgo.mvp.balance.BalancePresenter;
import com.dravalin.xsgo.mvp.balance.BalanceViewStateProvider;
import com.dravalin.xsgo.mvp.cases.CasesFragment;
import com.dravalin.xsgo.mvp.cases.CasesPresenter;
import com.dravalin.xsgo.mvp.cases.CasesPresenterBinder;
import com.dravalin.xsgo.mvp.cases.CasesViewStateProvider;
import com.dravalin.xsgo.mvp.earning.EarningFragment;
import com.dravalin.xsgo.mvp.earning.EarningPresenter;
import com.dravalin.xsgo.mvp.earning.EarningPresenterBinder;
import com.dravalin.xsgo.mvp.earning.EarningViewStateProvider;
import com.dravalin.xsgo.mvp.enter_referral_code_dialog.EnterReferralCodeDialogFragment;
import com.dravalin.xsgo.mvp.enter_referral_code_dialog.EnterReferralCodeDialogFragmentPresenterBinder;
import com.dravalin.xsgo.mvp.enter_referral_code_dialog.EnterReferralCodeDialogPresenter;
import com.dravalin.xsgo.mvp.enter_referral_code_dialog.EnterReferralCodeViewStateProvider;
import com.dravalin.xsgo.mvp.invite_friends_dialog.InviteFriendsDialogFragment;
import com.dravalin.xsgo.mvp.invite_friends_dialog.InviteFriendsDialogFragmentPresenterBinder;
import com.dravalin.xsgo.mvp.invite_friends_dialog.InviteFriendsDialogPresenter;
import com.dravalin.xsgo.mvp.invite_friends_dialog.InviteFriendsViewStateProvider;
import com.dravalin.xsgo.mvp.login.LoginActivity;
import com.dravalin.xsgo.mvp.login.LoginActivityPresenterBinders;
import com.dravalin.xsgo.mvp.login.LoginPresenter;
import com.dravalin.xsgo.mvp.login.LoginViewStateFactory;
import com.dravalin.xsgo.mvp.main.MainActivity;
import com.dravalin.xsgo.mvp.main.MainActivityPresenterBinders;
import com.dravalin.xsgo.mvp.main.MainPresenter;
import com.dravalin.xsgo.mvp.main.MainViewStateFactory;
import com.dravalin.xsgo.mvp.play.PlayFragment;
import com.dravalin.xsgo.mvp.play.PlayFragmentPresenterBinder;
import com.dravalin.xsgo.mvp.play.PlayPresenter;
import com.dravalin.xsgo.mvp.play.PlayViewStateProvider;
import com.dravalin.xsgo.mvp.prizes.PrizesFragment;
import com.dravalin.xsgo.mvp.prizes.PrizesFragmentPresenterBinder;
import com.dravalin.xsgo.mvp.prizes.PrizesPresenter;
import com.dravalin.xsgo.mvp.prizes.PrizesViewStateProvider;
import com.dravalin.xsgo.mvp.rps.RpsFragment;
import com.dravalin.xsgo.mvp.rps.RpsFragmentPresenterBinder;
import com.dravalin.xsgo.mvp.rps.RpsPresenter;
import com.dravalin.xsgo.mvp.rps.RpsViewStateProvider;
import com.dravalin.xsgo.mvp.top.TopFragment;
import com.dravalin.xsgo.mvp.top.TopFragmentBindings;
import com.dravalin.xsgo.mvp.top.TopPresenter;
import com.dravalin.xsgo.mvp.top.TopViewStateProvider;
import com.dravalin.xsgo.mvp.transactions.TransactionsFragment;
import com.dravalin.xsgo.mvp.transactions.TransactionsFragmentPresenterBinder;
import com.dravalin.xsgo.mvp.transactions.TransactionsViewStateProvider;
import com.dravalin.xsgo.mvp.transactions.TransactionsPresenter;
import com.dravalin.xsgo.mvp.user.UserFragment;
import com.dravalin.xsgo.mvp.user.UserFragmentPresenterBinder;
import com.dravalin.xsgo.mvp.user.UserViewStateProvider;
import com.dravalin.xsgo.mvp.user.UserPresenter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The lookup class moxy-compiler generates into an app (it is not part of the moxy jar):
 * MvpPresenter's binder asks it for a presenter's view state, MvpProcessor for the presenter
 * binders of a view class, ViewCommands for a shared strategy instance.
 */
public final class MoxyReflector {

    /**
     * Keyed by the exact presenter class. The values are typed Object, but each must be a
     * ViewStateProvider, because getViewState casts them.
     */
    private static final Map<Class<?>, Object> sViewStateProviders = new HashMap<>();
    /**
     * Each view class maps to a list of binders. Every view here has exactly one binder, wrapped
     * by Arrays.asList, so these lists have a fixed size.
     */
    private static final Map<Class<?>, List<Object>> sPresenterBinders = new HashMap<>();
    /**
     * Keyed by strategy class, so every lookup of one strategy type returns the same instance.
     */
    private static final Map<Class<?>, Object> sStrategies = new HashMap<>();

    static {
        // Lookups use Class equality, so a subclass of BalancePresenter finds nothing here unless
        // it is registered under its own class.
        sViewStateProviders.put(BalancePresenter.class, new BalanceViewStateProvider());
        sViewStateProviders.put(CasesPresenter.class, new CasesViewStateProvider());
        sViewStateProviders.put(EarningPresenter.class, new EarningViewStateProvider());
        sViewStateProviders.put(EnterReferralCodeDialogPresenter.class, new EnterReferralCodeViewStateProvider());
        sViewStateProviders.put(InviteFriendsDialogPresenter.class, new InviteFriendsViewStateProvider());
        // LoginViewStateFactory and MainViewStateFactory fill the same role as the providers. They
        // must also be ViewStateProviders, or the cast in getViewState fails.
        sViewStateProviders.put(LoginPresenter.class, new LoginViewStateFactory());
        sViewStateProviders.put(MainPresenter.class, new MainViewStateFactory());
        sViewStateProviders.put(PlayPresenter.class, new PlayViewStateProvider());
        sViewStateProviders.put(PrizesPresenter.class, new PrizesViewStateProvider());
        sViewStateProviders.put(RpsPresenter.class, new RpsViewStateProvider());
        sViewStateProviders.put(TopPresenter.class, new TopViewStateProvider());
        sViewStateProviders.put(TransactionsPresenter.class, new TransactionsViewStateProvider());
        sViewStateProviders.put(UserPresenter.class, new UserViewStateProvider());

        // A view class that is not a key of this map gets null from getPresenterBinders.
        sPresenterBinders.put(BalanceFragment.class, Arrays.<Object>asList(new BalanceFragmentMemberBindings()));
        sPresenterBinders.put(CasesFragment.class, Arrays.<Object>asList(new CasesPresenterBinder()));
        sPresenterBinders.put(EarningFragment.class, Arrays.<Object>asList(new EarningPresenterBinder()));
        sPresenterBinders.put(EnterReferralCodeDialogFragment.class, Arrays.<Object>asList(new EnterReferralCodeDialogFragmentPresenterBinder()));
        sPresenterBinders.put(InviteFriendsDialogFragment.class, Arrays.<Object>asList(new InviteFriendsDialogFragmentPresenterBinder()));
        sPresenterBinders.put(LoginActivity.class, Arrays.<Object>asList(new LoginActivityPresenterBinders()));
        sPresenterBinders.put(MainActivity.class, Arrays.<Object>asList(new MainActivityPresenterBinders()));
        sPresenterBinders.put(PlayFragment.class, Arrays.<Object>asList(new PlayFragmentPresenterBinder()));
        sPresenterBinders.put(PrizesFragment.class, Arrays.<Object>asList(new PrizesFragmentPresenterBinder()));
        sPresenterBinders.put(RpsFragment.class, Arrays.<Object>asList(new RpsFragmentPresenterBinder()));
        sPresenterBinders.put(TopFragment.class, Arrays.<Object>asList(new TopFragmentBindings()));
        sPresenterBinders.put(TransactionsFragment.class, Arrays.<Object>asList(new TransactionsFragmentPresenterBinder()));
        sPresenterBinders.put(UserFragment.class, Arrays.<Object>asList(new UserFragmentPresenterBinder()));

        // One instance per strategy type, created eagerly; getStrategy hands out this object and
        // never creates a new one.
        sStrategies.put(AddToEndSingleStrategy.class, new AddToEndSingleStrategy());
        sStrategies.put(AddToEndStrategy.class, new AddToEndStrategy());
        sStrategies.put(OneExecutionStateStrategy.class, new OneExecutionStateStrategy());
    }

    /**
     * Gets the view state for a presenter class from that class's provider. Returns null when the
     * class is not a key of sViewStateProviders.
     */
    public static Object getViewState(Class<?> presenterClass) {
        // The cast runs before the null check. A null from the map casts without error, but a
        // value of another type would throw ClassCastException here.
        ViewStateProvider viewStateProvider = (ViewStateProvider) sViewStateProviders.get(presenterClass);
        if (viewStateProvider == null) {
            return null;
        }
        // Each call goes through the provider, so whether two calls share a view state depends on
        // the provider, not on this class.
        return viewStateProvider.getViewState();
    }

    /**
     * Returns the binder list for the exact view class, or null for a class without binders, which
     * includes subclasses of registered views. Callers receive the map's own list, not a copy.
     */
    public static List<Object> getPresenterBinders(Class<?> delegated) {
        return sPresenterBinders.get(delegated);
    }

    /**
     * Example: getStrategy(AddToEndStrategy.class) returns the instance put in the static block,
     * the same object on every call. An unregistered strategy class gives null.
     */
    public static Object getStrategy(Class<?> strategyClass) {
        return sStrategies.get(strategyClass);
    }
}

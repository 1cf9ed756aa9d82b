/*
 * Maps a requested class to the Toothpick Factory that builds it, keyed on the class's full binary
 * name. getFactory reads the name and hands it to findFactoryByName, whose string switch pairs
 * each known name with a newly created factory object. A name with no case goes to
 * getFactoryInChildrenRegistries, which AbstractFactoryRegistry supplies. No state is kept between
 * calls, so two lookups for the same matched class return two distinct factory objects. For App
 * and BootReceiver, the factories returned build the object and then fill its fields through the
 * matching members injector.
 */
package com.dravalin.xsgo;

import com.dravalin.xsgo.di.app.AuthProviderFactory;
import com.dravalin.xsgo.di.app.IabHelperFactoryProviderFactory;
import com.dravalin.xsgo.di.root.SchedulerProviderFactory;
import com.dravalin.xsgo.di.root.ValidatorStorageProviderFactory;
import com.dravalin.xsgo.mvp.user.UserPresenterProvider;
import toothpick.Factory;
import toothpick.registries.factory.AbstractFactoryRegistry;

/**
 * Holds no fields, so lookups share no state. Registering another class means adding one case in
 * findFactoryByName whose factory builds that same class.
 */
public final class FactoryRegistry extends AbstractFactoryRegistry {
	@Override
	public <T> Factory<T> getFactory(Class<T> clazz) {
		// getName gives the binary name, with $ before a nested class's simple name, which is the
		// form the case labels are written in. A null clazz throws NullPointerException here.
		String className = clazz.getName();
		// Any hash ANDed with 0 is 0, so for every class name this switch picks case 0. For
		// example, a hash of 12345 gives 12345 & 0 = 0.
		switch(className.hashCode() & 0) {
			// clazz is passed along with its name because the fallback inside findFactoryByName
			// needs the Class object, not the string.
			case 0: return findFactoryByName(clazz, className);
			default : return getFactoryInChildrenRegistries(clazz); // Delegates to the parent class.
		}
	}

	/**
	 * Returns a new factory for the matched name, cast to Factory<T>. The cast is unchecked
	 * because T is erased, so nothing here checks that the factory really builds clazz. Each case
	 * must therefore pair a name with the factory for that same class. The warning suppression
	 * covers all of these casts.
	 */
	@SuppressWarnings("unchecked") private <T> Factory<T> findFactoryByName(Class<T> clazz, String className) {
		// A String switch compares the hash and then uses equals, so a match needs the exact,
		// case-sensitive name. Case order has no effect, and a repeated label stops the file from
		// compiling.
		switch(className) {
			// Keys name concrete classes. A lookup by some other type, even one that these classes
			// implement, matches no case here.
			case "com.dravalin.xsgo.api.net.NetApiImpl": return (Factory<T>) new com.dravalin.xsgo.api.net.NetApiProvider();
			case "com.dravalin.xsgo.config.AppConfigurationImpl": return (Factory<T>) new com.dravalin.xsgo.config.AppConfigurationProvider();
			case "com.dravalin.xsgo.config.AppSettingsImpl": return (Factory<T>) new com.dravalin.xsgo.config.AppSettingsProvider();
			case "com.dravalin.xsgo.config.RemoteConstants": return (Factory<T>) new com.dravalin.xsgo.config.RemoteConstantsProvider();
			// For a nested class, the key joins the outer and inner names with $, as getName
			// reports them. Written with a dot, the label would never match.
			case "com.dravalin.xsgo.di.app.AdModule$AdFactoryProvider": return (Factory<T>) new com.dravalin.xsgo.di.app.AdFactoryProviderFactory();
			case "com.dravalin.xsgo.di.app.AuthModule$AuthProvider": return (Factory<T>) new AuthProviderFactory();
			case "com.dravalin.xsgo.di.app.AuthModule$GProvider": return (Factory<T>) new com.dravalin.xsgo.di.app.GProviderFactory();
			case "com.dravalin.xsgo.di.app.AuthModule$LoginProvidersProvider": return (Factory<T>) new com.dravalin.xsgo.di.app.LoginProvidersProviderFactory();
			case "com.dravalin.xsgo.di.app.IabModule$IabFragmentProvider": return (Factory<T>) new com.dravalin.xsgo.di.app.IabFragmentProviderFactory();
			case "com.dravalin.xsgo.di.app.IabModule$IabActivityProvider": return (Factory<T>) new com.dravalin.xsgo.di.app.IabActivityProviderFactory();
			case "com.dravalin.xsgo.di.app.IabModule$IabHelperFactoryProvider": return (Factory<T>) new IabHelperFactoryProviderFactory();
			case "com.dravalin.xsgo.di.AppVerRepoProvider": return (Factory<T>) new com.dravalin.xsgo.di.AppVerRepoProviderFactory();
			case "com.dravalin.xsgo.di.LoginNavProvider": return (Factory<T>) new com.dravalin.xsgo.di.LoginNavProviderFactory();
			case "com.dravalin.xsgo.di.MainNavigatorProvider": return (Factory<T>) new com.dravalin.xsgo.di.MainNavigatorProviderFactory();
			case "com.dravalin.xsgo.di.root.DbModule$DbProvider": return (Factory<T>) new com.dravalin.xsgo.di.root.DbProviderFactory();
			case "com.dravalin.xsgo.di.root.EventModule$TrackerProvider": return (Factory<T>) new com.dravalin.xsgo.di.root.TrackerProviderFactory();
			case "com.dravalin.xsgo.di.root.NetModule$HpProvider": return (Factory<T>) new com.dravalin.xsgo.di.root.HpProviderFactory();
			case "com.dravalin.xsgo.di.root.NetModule$BaseApiProvider": return (Factory<T>) new com.dravalin.xsgo.di.root.BaseApiProviderFactory();
			case "com.dravalin.xsgo.di.root.NetModule$RetrofitProvider": return (Factory<T>) new com.dravalin.xsgo.di.root.RetrofitProviderFactory();
			case "com.dravalin.xsgo.di.root.RootHelpersModule$LoggerProvider": return (Factory<T>) new com.dravalin.xsgo.di.root.LoggerProviderFactory();
			case "com.dravalin.xsgo.di.root.RootHelpersModule$SchedulerProvider": return (Factory<T>) new SchedulerProviderFactory();
			case "com.dravalin.xsgo.di.root.ValidatorStorageProvider": return (Factory<T>) new ValidatorStorageProviderFactory();
			// Each tracker class has its own entry. A request for EventTracker.class itself, as
			// AppMembersInjector makes, matches none of these and falls to the default branch.
			case "com.dravalin.xsgo.events.CrashlyticsTracker": return (Factory<T>) new com.dravalin.xsgo.events.CrashlyticsTrackerFactory();
			case "com.dravalin.xsgo.events.DummyTracker": return (Factory<T>) new com.dravalin.xsgo.events.DummyTrackerFactory();
			case "com.dravalin.xsgo.events.GoogleAnalyticsTracker": return (Factory<T>) new com.dravalin.xsgo.events.GoogleAnalyticsTrackerFactory();
			case "com.dravalin.xsgo.helpers.CacheHelper": return (Factory<T>) new com.dravalin.xsgo.helpers.CacheHelperFactory();
			case "com.dravalin.xsgo.helpers.ClipboardHelper": return (Factory<T>) new com.dravalin.xsgo.helpers.ClipboardHelperFactory();
			case "com.dravalin.xsgo.helpers.ErrorParserImpl": return (Factory<T>) new com.dravalin.xsgo.helpers.ErrorParserImplFactory();
			case "com.dravalin.xsgo.helpers.ExtInfoProviderImpl": return (Factory<T>) new com.dravalin.xsgo.helpers.ExtInfoProviderImplFactory();
			case "com.dravalin.xsgo.helpers.TrueTimeHelper": return (Factory<T>) new com.dravalin.xsgo.helpers.TrueTimeHelperFactory();
			case "com.dravalin.xsgo.iab.KeyStore": return (Factory<T>) new com.dravalin.xsgo.iab.KeyStoreProvider();
			// AppMembersInjector and BootReceiverMembersInjector ask the scope for
			// PurchaseValidator2, a name not among these cases. Only a lookup for
			// PurchaseValidatorImpl itself lands here.
			case "com.dravalin.xsgo.iab.PurchaseValidatorImpl": return (Factory<T>) new com.dravalin.xsgo.iab.PurchaseValidatorProvider();
			case "com.dravalin.xsgo.mvp.balance.BalancePresenter": return (Factory<T>) new com.dravalin.xsgo.mvp.balance.BalancePresenterProvider();
			case "com.dravalin.xsgo.mvp.base.ActPresenterContextInfoProvider": return (Factory<T>) new com.dravalin.xsgo.mvp.base.ActivityContextInfoProvider();
			case "com.dravalin.xsgo.mvp.base.FragPresenterContextInfoProvider": return (Factory<T>) new com.dravalin.xsgo.mvp.base.FragPresenterContextInfoProviderFactory();
			case "com.dravalin.xsgo.mvp.cases.CasesPresenter": return (Factory<T>) new com.dravalin.xsgo.mvp.cases.CasesPresenterFactory();
			case "com.dravalin.xsgo.mvp.earning.EarningPresenter": return (Factory<T>) new com.dravalin.xsgo.mvp.earning.EarningPresenterFactory();
			case "com.dravalin.xsgo.mvp.enter_referral_code_dialog.EnterReferralCodeDialogPresenter": return (Factory<T>) new com.dravalin.xsgo.mvp.enter_referral_code_dialog.EnterReferralCodeDialogPresenterFactory();
			case "com.dravalin.xsgo.mvp.invite_friends_dialog.InviteFriendsDialogPresenter": return (Factory<T>) new com.dravalin.xsgo.mvp.invite_friends_dialog.InviteFriendsDialogPresenterFactory();
			case "com.dravalin.xsgo.mvp.login.LoginPresenter": return (Factory<T>) new com.dravalin.xsgo.mvp.login.LoginPresenterFactory();
			case "com.dravalin.xsgo.mvp.main.MainPresenter": return (Factory<T>) new com.dravalin.xsgo.mvp.main.MainPresenterFactory();
			case "com.dravalin.xsgo.mvp.play.PlayPresenter": return (Factory<T>) new com.dravalin.xsgo.mvp.play.PlayPresenterProvider();
			case "com.dravalin.xsgo.mvp.prizes.PrizesPresenter": return (Factory<T>) new com.dravalin.xsgo.mvp.prizes.PrizesPresenterFactory();
			case "com.dravalin.xsgo.mvp.reps.appinfo.AppInfoRepoImpl": return (Factory<T>) new com.dravalin.xsgo.mvp.reps.appinfo.AppInfoRepoFactory();
			case "com.dravalin.xsgo.mvp.reps.cases.CasesRepoImpl": return (Factory<T>) new com.dravalin.xsgo.mvp.reps.cases.CasesRepoFactory();
			case "com.dravalin.xsgo.mvp.reps.prizes.PrizesRepoImpl": return (Factory<T>) new com.dravalin.xsgo.mvp.reps.prizes.PrizesRepoFactory();
			case "com.dravalin.xsgo.mvp.reps.quests.QuestsRepoImpl": return (Factory<T>) new com.dravalin.xsgo.mvp.reps.quests.QuestsRepoFactory();
			case "com.dravalin.xsgo.mvp.reps.referral.ReferralRepoImpl": return (Factory<T>) new com.dravalin.xsgo.mvp.reps.referral.ReferralRepoFactory();
			case "com.dravalin.xsgo.mvp.reps.rps.RpsRepoImpl": return (Factory<T>) new com.dravalin.xsgo.mvp.reps.rps.RpsRepoFactory();
			case "com.dravalin.xsgo.mvp.reps.store.DiscountInfoRepoImpl": return (Factory<T>) new com.dravalin.xsgo.mvp.reps.store.DiscountInfoRepoFactory();
			case "com.dravalin.xsgo.mvp.reps.store.DummyDiscountRepo": return (Factory<T>) new com.dravalin.xsgo.mvp.reps.store.DummyDiscountRepoFactory();
			case "com.dravalin.xsgo.mvp.reps.store.StoreIdsRepoImpl": return (Factory<T>) new com.dravalin.xsgo.mvp.reps.store.StoreIdsRepoFactory();
			case "com.dravalin.xsgo.mvp.reps.top.TopRepoImpl": return (Factory<T>) new com.dravalin.xsgo.mvp.reps.top.TopRepoFactory();
			case "com.dravalin.xsgo.mvp.reps.tradeurl.TradeUrlRepoImpl": return (Factory<T>) new com.dravalin.xsgo.mvp.reps.tradeurl.TradeUrlRepoFactory();
			case "com.dravalin.xsgo.mvp.reps.transactions.TransactionsRepoImpl": return (Factory<T>) new com.dravalin.xsgo.mvp.reps.transactions.TransactionsRepoFactory();
			case "com.dravalin.xsgo.mvp.reps.user.UserRepoImpl": return (Factory<T>) new com.dravalin.xsgo.mvp.reps.user.UserRepoFactory();
			case "com.dravalin.xsgo.mvp.reps.user.UserStorageImpl": return (Factory<T>) new com.dravalin.xsgo.mvp.reps.user.UserStorageFactory();
			case "com.dravalin.xsgo.mvp.rps.RpsPresenter": return (Factory<T>) new com.dravalin.xsgo.mvp.rps.RpsPresenterProvider();
			case "com.dravalin.xsgo.mvp.store.StoreInteractorImpl": return (Factory<T>) new com.dravalin.xsgo.mvp.store.StoreInteractorProvider();
			case "com.dravalin.xsgo.mvp.top.TopPresenter": return (Factory<T>) new com.dravalin.xsgo.mvp.top.TopPresenterProvider();
			case "com.dravalin.xsgo.mvp.transactions.TransactionsPresenter": return (Factory<T>) new com.dravalin.xsgo.mvp.transactions.TransactionsPresenterProvider();
			case "com.dravalin.xsgo.mvp.user.QuestsInteractorImpl": return (Factory<T>) new com.dravalin.xsgo.mvp.user.QuestsInteractorProvider();
			case "com.dravalin.xsgo.mvp.user.UserPresenter": return (Factory<T>) new UserPresenterProvider();
			case "com.dravalin.xsgo.mvp.utils.DialogUtilsImpl": return (Factory<T>) new com.dravalin.xsgo.mvp.utils.DialogUtilsProvider();
			case "com.dravalin.xsgo.side_interactors.notifications.NotificationHelperImpl": return (Factory<T>) new com.dravalin.xsgo.side_interactors.notifications.NotificationHelperImplFactory();
			case "com.dravalin.xsgo.side_interactors.RemoteMessagesInteractorImpl": return (Factory<T>) new com.dravalin.xsgo.side_interactors.RemoteMessagesInteractorImplFactory();
			// Trace for App.class: its name reaches this case and a new AppFactory is returned.
			// Its createInstance then builds an App and sets the App's six fields from the scope
			// passed in, which AppFactory also uses as the target scope.
			case "com.dravalin.xsgo.App": return (Factory<T>) new AppFactory();
			// BootReceiverFactory likewise builds a BootReceiver, but fills only its validator
			// field from the scope.
			case "com.dravalin.xsgo.BootReceiver": return (Factory<T>) new BootReceiverFactory();
			// This case and every one after it, like App and BootReceiver above, names a class
			// that also has an entry in MembersInjectorRegistry.
			case "com.dravalin.xsgo.mvp.balance.BalanceFragment": return (Factory<T>) new com.dravalin.xsgo.mvp.balance.BalanceFragmentProvider();
			case "com.dravalin.xsgo.mvp.cases.CasesFragment": return (Factory<T>) new com.dravalin.xsgo.mvp.cases.CasesFragmentFactory();
			case "com.dravalin.xsgo.mvp.earning.EarningFragment": return (Factory<T>) new com.dravalin.xsgo.mvp.earning.EarningFragmentFactory();
			case "com.dravalin.xsgo.mvp.enter_referral_code_dialog.EnterReferralCodeDialogFragment": return (Factory<T>) new com.dravalin.xsgo.mvp.enter_referral_code_dialog.EnterReferralCodeDialogFragmentFactory();
			case "com.dravalin.xsgo.mvp.invite_friends_dialog.InviteFriendsDialogFragment": return (Factory<T>) new com.dravalin.xsgo.mvp.invite_friends_dialog.InviteFriendsDialogFragmentFactory();
			case "com.dravalin.xsgo.mvp.login.LoginActivity": return (Factory<T>) new com.dravalin.xsgo.mvp.login.LoginActivityFactory();
			case "com.dravalin.xsgo.mvp.main.MainActivity": return (Factory<T>) new com.dravalin.xsgo.mvp.main.MainActivityFactory();
			case "com.dravalin.xsgo.mvp.play.PlayFragment": return (Factory<T>) new com.dravalin.xsgo.mvp.play.PlayFragmentProvider();
			case "com.dravalin.xsgo.mvp.prizes.PrizesFragment": return (Factory<T>) new com.dravalin.xsgo.mvp.prizes.PrizesFragmentFactory();
			case "com.dravalin.xsgo.mvp.rps.RpsFragment": return (Factory<T>) new com.dravalin.xsgo.mvp.rps.RpsFragmentProvider();
			case "com.dravalin.xsgo.mvp.top.TopFragment": return (Factory<T>) new com.dravalin.xsgo.mvp.top.TopFragmentProvider();
			case "com.dravalin.xsgo.mvp.top.TopFragmentPage": return (Factory<T>) new com.dravalin.xsgo.mvp.top.TopFragmentPageProvider();
			case "com.dravalin.xsgo.mvp.transactions.TransactionsFragment": return (Factory<T>) new com.dravalin.xsgo.mvp.transactions.TransactionsFragmentProvider();
			case "com.dravalin.xsgo.mvp.user.UserFragment": return (Factory<T>) new com.dravalin.xsgo.mvp.user.UserFragmentProvider();
			case "com.dravalin.xsgo.services.push.MessageService": return (Factory<T>) new com.dravalin.xsgo.services.push.MessageServiceFactory();
			case "com.dravalin.xsgo.services.push.TokenSender": return (Factory<T>) new com.dravalin.xsgo.services.push.TokenSenderFactory();
			case "com.dravalin.xsgo.services.ValidateService": return (Factory<T>) new com.dravalin.xsgo.services.ValidateServiceFactory();
			// Names with no case, including interface names such as EventTracker, go to the base
			// class's children registries. What those return is decided there, not in this class.
			default : return getFactoryInChildrenRegistries(clazz); // Delegates to the parent class.
		}
	}
}

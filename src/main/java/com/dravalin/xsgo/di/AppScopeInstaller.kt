/*
 * Builds the Toothpick scope tree for the app: initRootScope and initAppScope install app-wide
 * bindings, the activity installers add per-activity bindings, and installFragmentScope adds
 * per-screen bindings chosen by the scope's name. Each installer fills a toothpick Module and
 * passes it with the scope to FragmentInjector.withModules. The root, app and activity installers
 * then hand that result, with the Application or Activity, to ScopeInstaller.build. The navigator
 * providers bound in activity scopes inject the Dialogs singleton from initAppScope, so an
 * activity scope must be able to reach the app scope's bindings. Scopes are matched by getName()
 * against marker classes, and an unknown name throws IllegalArgumentException after the
 * PresenterContextInfo binding has already been added. The AppScopeInstaller object exposes the
 * same entry points as plain functions that take the scope as their first argument.
 */
package com.dravalin.xsgo.di

import android.app.Activity
import android.app.Application
import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import ru.terrakok.cicerone.Navigator
import com.dravalin.share.api.appinfo.AppVerRepo
import com.dravalin.share.scopes.FragmentInjector
import com.dravalin.share.scopes.ScopeInstaller
import com.dravalin.xsgo.config.AppSettings
import com.dravalin.xsgo.config.AppSettingsImpl
import com.dravalin.xsgo.di.app.AdAdapterModule
import com.dravalin.xsgo.di.app.AdModule
import com.dravalin.xsgo.di.app.AuthModule
import com.dravalin.xsgo.di.app.CiceroneModule
import com.dravalin.xsgo.di.app.IabModule
import com.dravalin.xsgo.di.root.ConfigModule
import com.dravalin.xsgo.di.root.DbModule
import com.dravalin.xsgo.di.root.EventModule
import com.dravalin.xsgo.di.root.NetModule
import com.dravalin.xsgo.di.root.RootHelpersModule
import com.dravalin.xsgo.di.root.StorageModule
import com.dravalin.xsgo.di.root.ValidatorModule
import com.dravalin.xsgo.di.scopes.ForApp
import com.dravalin.xsgo.helpers.CacheHelper
import com.dravalin.xsgo.helpers.ClipboardHelper
import com.dravalin.xsgo.helpers.ErrorParser
import com.dravalin.xsgo.helpers.ErrorParserImpl
import com.dravalin.xsgo.helpers.TimeProvider
import com.dravalin.xsgo.helpers.TrueTimeHelper
import com.dravalin.xsgo.mvp.balance.BalanceScope
import com.dravalin.xsgo.mvp.base.ActPresenterContextInfoProvider
import com.dravalin.xsgo.mvp.base.BaseActivity
import com.dravalin.xsgo.mvp.base.FragPresenterContextInfoProvider
import com.dravalin.xsgo.mvp.base.PresenterContextInfo
import com.dravalin.xsgo.mvp.cases.PresenterScope
import com.dravalin.xsgo.mvp.earning.EarningScope
import com.dravalin.xsgo.mvp.enter_referral_code_dialog.EnterReferralCodeScope
import com.dravalin.xsgo.mvp.invite_friends_dialog.InviteFriendsScope
import com.dravalin.xsgo.mvp.login.LoginActivity
import com.dravalin.xsgo.mvp.login.LoginScope
import com.dravalin.xsgo.mvp.main.MainActivity
import com.dravalin.xsgo.mvp.main.MainScope
import com.dravalin.xsgo.mvp.play.PlayScope
import com.dravalin.xsgo.mvp.prizes.PrizesScope
import com.dravalin.xsgo.mvp.reps.appinfo.AppInfoRepo
import com.dravalin.xsgo.mvp.reps.appinfo.AppInfoRepoImpl
import com.dravalin.xsgo.mvp.reps.cases.CasesRepo
import com.dravalin.xsgo.mvp.reps.cases.CasesRepoImpl
import com.dravalin.xsgo.mvp.reps.prizes.PrizesRepo
import com.dravalin.xsgo.mvp.reps.prizes.PrizesRepoImpl
import com.dravalin.xsgo.mvp.reps.quests.QuestsRepo
import com.dravalin.xsgo.mvp.reps.quests.QuestsRepoImpl
import com.dravalin.xsgo.mvp.reps.referral.ReferralRepo
import com.dravalin.xsgo.mvp.reps.referral.ReferralRepoImpl
import com.dravalin.xsgo.mvp.reps.rps.RpsRepo
import com.dravalin.xsgo.mvp.reps.rps.RpsRepoImpl
import com.dravalin.xsgo.mvp.reps.store.DiscountInfoRepoImpl
import com.dravalin.xsgo.mvp.reps.store.DiscountRepo
import com.dravalin.xsgo.mvp.reps.store.StoreIdsRepo
import com.dravalin.xsgo.mvp.reps.store.StoreIdsRepoImpl
import com.dravalin.xsgo.mvp.reps.top.TopRepoImpl
import com.dravalin.xsgo.mvp.reps.top.TopRepository
import com.dravalin.xsgo.mvp.reps.tradeurl.TradeUrlRepo
import com.dravalin.xsgo.mvp.reps.tradeurl.TradeUrlRepoImpl
import com.dravalin.xsgo.mvp.reps.transactions.TransactionsRepo
import com.dravalin.xsgo.mvp.reps.transactions.TransactionsRepoImpl
import com.dravalin.xsgo.mvp.reps.user.UserRepo
import com.dravalin.xsgo.mvp.reps.user.UserRepoImpl
import com.dravalin.xsgo.mvp.rps.RpsScope
import com.dravalin.xsgo.mvp.store.StoreInteractorImpl
import com.dravalin.xsgo.mvp.store.StoreModel
import com.dravalin.xsgo.mvp.top.TopScope
import com.dravalin.xsgo.mvp.transactions.TransactionsScope
import com.dravalin.xsgo.mvp.user.QuestCallback
import com.dravalin.xsgo.mvp.user.QuestsInteractorImpl
import com.dravalin.xsgo.mvp.user.UserScope
import com.dravalin.xsgo.mvp.utils.DialogUtilsImpl
import com.dravalin.xsgo.mvp.utils.Dialogs
import toothpick.Scope

/**
 * Everything bound here with singletonInScope is created at most once in this scope and handed to
 * every injection that resolves here.
 */
fun Scope.initRootScope(appCtx: Application): Scope {
    return ScopeInstaller
            .build(
                    FragmentInjector.withModules(this,
                            ConfigModule(), StorageModule(), NetModule(), EventModule(),
                            RootHelpersModule(),
                            ValidatorModule(), DbModule(),
                            toothpick.config.Module().apply {
                                this.bind(Application::class.java)
                                        .toInstance(appCtx)
                                // The Application is also bound as Context, but only under the
                                // ForApp name, so only an injection point marked @ForApp receives
                                // it. A plain Context request finds no binding in this module.
                                this.bind(Context::class.java)
                                        .withName(ForApp::class.java)
                                        .toInstance(appCtx)
                                this.bind(AppSettings::class.java)
                                        .to(AppSettingsImpl::class.java)
                                        .singletonInScope()
                                this.bind(QuestsRepo::class.java)
                                        .to(QuestsRepoImpl::class.java)
                                        .singletonInScope()
                                this.bind(CasesRepo::class.java)
                                        .to(CasesRepoImpl::class.java)
                                        .singletonInScope()
                                // Binding a class to itself makes Toothpick build CacheHelper
                                // through its own injectable constructor, and keep one instance in
                                // this scope.
                                this.bind(CacheHelper::class.java).singletonInScope()
                                this.bind(TimeProvider::class.java).to(TrueTimeHelper::class.java).singletonInScope()
                            }
                    ),
                    appCtx
            )
}

/**
 * Holds the app-wide repositories, helpers and dialogs that the activity and fragment scopes below
 * resolve from.
 */
fun Scope.initAppScope(appCtx: Application): Scope {
    return ScopeInstaller
            .build(FragmentInjector
                    .withModules(this, AdModule(), AdAdapterModule(), AuthModule(),
                            CiceroneModule(), IabModule(),
                            toothpick.config.Module().apply {
                                // Toothpick creates AppVerRepoProvider by injection and calls its
                                // get() once, caching the AppVerRepo in this scope. The provider
                                // needs the @ForApp Context, and among the shown bindings only
                                // initRootScope supplies it.
                                this.bind(AppVerRepo::class.java)
                                        .toProvider(AppVerRepoProvider::class.java)
                                        .providesSingletonInScope()

                                this.bind(AppInfoRepo::class.java)
                                        .to(AppInfoRepoImpl::class.java)
                                        .singletonInScope()

                                this.bind(ErrorParser::class.java)
                                        .to(ErrorParserImpl::class.java)
                                        .singletonInScope()

                                // This single Dialogs instance is the one that
                                // MainNavigatorProvider and LoginNavProvider inject.
                                this.bind(Dialogs::class.java)
                                        .to(DialogUtilsImpl::class.java)
                                        .singletonInScope()

                                this.bind(UserRepo::class.java)
                                        .to(UserRepoImpl::class.java)
                                        .singletonInScope()

                                this.bind(ClipboardHelper::class.java)
                                        .singletonInScope()

                                this.bind(TopRepository::class.java)
                                        .to(TopRepoImpl::class.java)
                                        .singletonInScope()
                            }),
                    appCtx)
}

/**
 * PresenterContextInfo is bound before the name check, so every scope passed here gets it. For
 * example, a scope named MainScope::class.java also goes through bindPlainActivityScope, a
 * LoginScope gets nothing more, and any other name throws after the binding is already in place.
 */
fun Scope.installActivityScope(activity: BaseActivity) {
    bindActPresenterInfo(this, activity)
    when (this.getName()) {
        MainScope::class.java -> bindPlainActivityScope(this, activity)
        LoginScope::class.java -> {
            // The login scope needs no further modules here
        }
        else -> throw IllegalArgumentException("Unknown scope")
    }
}

/**
 * Chooses by activity type, not by scope name, and adds the Navigator bindings. An activity that
 * is neither MainActivity nor LoginActivity falls through the when with no binding and no
 * exception.
 */
fun Scope.installActivityModules(activity: BaseActivity) {
    when (activity) {
        is MainActivity -> bindMainActivityScope(this, activity)
        is LoginActivity -> bindLoginActivityScope(this, activity)
    }
}

/**
 * The MainActivity instance is bound under its own type because MainNavigatorProvider asks for
 * MainActivity. Since the Navigator is provided once per scope, every injection in this scope
 * shares the same MainRouter built around this activity.
 */
private fun bindMainActivityScope(scope: Scope, activity: MainActivity): Scope {
    return ScopeInstaller
            .build(FragmentInjector.withModules(scope,
                    toothpick.config.Module().apply {
                        this.bind(MainActivity::class.java)
                                .toInstance(activity)
                        this.bind(Navigator::class.java)
                                .toProvider(MainNavigatorProvider::class.java)
                                .providesSingletonInScope()
                    }), activity)
}

/**
 * The LoginActivity is bound under FragmentActivity, the type LoginNavProvider asks for.
 */
private fun bindLoginActivityScope(scope: Scope, activity: LoginActivity): Scope {
    return ScopeInstaller
            .build(FragmentInjector.withModules(scope,
                    toothpick.config.Module().apply {
                        this.bind(FragmentActivity::class.java)
                                .toInstance(activity)

                        // Just as in the main scope, one LoginNavigator is created per scope and
                        // reused by every injection of Navigator here.
                        this.bind(Navigator::class.java)
                                .toProvider(LoginNavProvider::class.java)
                                .providesSingletonInScope()
                    }), activity)
}

/**
 * toProviderInstance uses this provider object as given, without injecting it. With no
 * providesSingletonInScope, Toothpick calls its get() for each PresenterContextInfo injection.
 */
private fun bindActPresenterInfo(scope: Scope, activity: BaseActivity): Scope {
    return FragmentInjector.withModules(scope, toothpick.config.Module().apply {
        this.bind(PresenterContextInfo::class.java).toProviderInstance(ActPresenterContextInfoProvider(activity))
    })
}

/**
 * The module passed here is empty, so this only runs the same FragmentInjector and ScopeInstaller
 * steps as the other activity installers, with no bindings of its own.
 */
private fun bindPlainActivityScope(scope: Scope, activity: Activity): Scope {
    return ScopeInstaller
            .build(FragmentInjector.withModules(scope, toothpick.config.Module()), activity)
}

/**
 * Follows the same order as installActivityScope. For example, a scope named
 * PrizesScope::class.java ends up with PresenterContextInfo, PrizesRepo and TradeUrlRepo.
 */
fun Scope.installFragmentScope(fragment: Fragment) {
    bindFragPresenterInfo(this, fragment)
    when (this.getName()) {
        UserScope::class.java -> bindQuestsInteractor(this)
        EnterReferralCodeScope::class.java -> bindEnterReferralCodeScope(this)
        // Same ReferralRepo binding as bindEnterReferralCodeScope. The module built in initAppScope does not
        // bind ReferralRepo, so each fragment scope that needs it binds it here.
        InviteFriendsScope::class.java -> bindInviteFriendsScope(this)
        BalanceScope::class.java -> bindBalanceScope(this)
        PresenterScope::class.java -> bindCasesScope(this)
        PlayScope::class.java -> bindPlayScope(this)
        PrizesScope::class.java -> bindPrizesScope(this)
        // This is the only branch that passes the fragment on, because IabModule.bindFragment
        // needs it.
        EarningScope::class.java -> bindEarningScope(this, fragment)
        TransactionsScope::class.java -> bindTransactionsScope(this)
        TopScope::class.java -> bindTopScope(this)
        RpsScope::class.java -> bindRpsScope(this)
        else -> throw IllegalArgumentException("Unknown scope")
    }
}

fun Scope.installFragmentModules(fragment: Fragment) {
}

/**
 * Mirrors bindActPresenterInfo, but wraps the fragment in FragPresenterContextInfoProvider, so
 * presenters in fragment scopes get fragment-based context info.
 */
private fun bindFragPresenterInfo(scope: Scope, fragment: Fragment): Scope {
    val module = toothpick.config.Module()
    module.bind(PresenterContextInfo::class.java).toProviderInstance(FragPresenterContextInfoProvider(fragment))
    return FragmentInjector.withModules(scope, module)
}

/**
 * Gives UserScope one QuestsInteractorImpl, injected wherever a QuestCallback is requested in that
 * scope.
 */
private fun bindQuestsInteractor(scope: Scope): Scope {
    val module = toothpick.config.Module()
    module.bind(QuestCallback::class.java).to(QuestsInteractorImpl::class.java).singletonInScope()
    return FragmentInjector.withModules(scope, module)
}

/**
 * singletonInScope ties the instance to the scope holding this binding. The three scopes that bind
 * ReferralRepo (this one, InviteFriendsScope and EarningScope) therefore each get their own
 * ReferralRepoImpl rather than a shared one.
 */
private fun bindEnterReferralCodeScope(scope: Scope): Scope {
    val module = toothpick.config.Module()
    module.bind(ReferralRepo::class.java).to(ReferralRepoImpl::class.java).singletonInScope()
    return FragmentInjector.withModules(scope, module)
}


private fun bindInviteFriendsScope(scope: Scope): Scope {
    val module = toothpick.config.Module()
    module.bind(ReferralRepo::class.java).to(ReferralRepoImpl::class.java).singletonInScope()
    return FragmentInjector.withModules(scope, module)
}

/**
 * This empty module adds no bindings, so lookups in this scope fall to the PresenterContextInfo
 * bound just before and to ancestor scopes. The same holds for bindCasesScope, bindPlayScope and
 * bindTopScope.
 */
private fun bindBalanceScope(scope: Scope): Scope {
    return FragmentInjector.withModules(scope, toothpick.config.Module())
}

private fun bindCasesScope(scope: Scope): Scope {
    return FragmentInjector.withModules(scope, toothpick.config.Module())
}

private fun bindPlayScope(scope: Scope): Scope {
    return FragmentInjector.withModules(scope, toothpick.config.Module())
}

private fun bindPrizesScope(scope: Scope): Scope {
    val module = toothpick.config.Module()
    module.bind(PrizesRepo::class.java).to(PrizesRepoImpl::class.java).singletonInScope()
    module.bind(TradeUrlRepo::class.java).to(TradeUrlRepoImpl::class.java).singletonInScope()
    return FragmentInjector.withModules(scope, module)
}

/**
 * IabModule.bindFragment adds its bindings to the same module before the store bindings, so
 * everything reaches the scope in one withModules call.
 */
private fun bindEarningScope(scope: Scope, fragment: Fragment): Scope {
    val module = toothpick.config.Module()
    module.bind(ReferralRepo::class.java).to(ReferralRepoImpl::class.java).singletonInScope()
    IabModule.bindFragment(module, fragment)
    // The store of the screen: its products, their discounts, and the interactor that sells them
    // through the fragment's BillingRepo.
    module.bind(StoreIdsRepo::class.java).to(StoreIdsRepoImpl::class.java)
    // DiscountRepo and StoreModel each get one instance per Earning scope, so everything injected
    // in that screen shares the same store interactor.
    module.bind(DiscountRepo::class.java).to(DiscountInfoRepoImpl::class.java).singletonInScope()
    module.bind(StoreModel::class.java).to(StoreInteractorImpl::class.java).singletonInScope()
    return FragmentInjector.withModules(scope, module)
}

private fun bindTransactionsScope(scope: Scope): Scope {
    val module = toothpick.config.Module()
    module.bind(TransactionsRepo::class.java).to(TransactionsRepoImpl::class.java).singletonInScope()
    return FragmentInjector.withModules(scope, module)
}

private fun bindTopScope(scope: Scope): Scope {
    return FragmentInjector.withModules(scope, toothpick.config.Module())
}

private fun bindRpsScope(scope: Scope): Scope {
    val module = toothpick.config.Module()
    module.bind(RpsRepo::class.java).to(RpsRepoImpl::class.java).singletonInScope()
    return FragmentInjector.withModules(scope, module)
}

/**
 * Object form of the installers above, called as AppScopeInstaller.xxx(scope, ...) by App and the
 * base activity and fragments.
 */
object AppScopeInstaller {
    /**
     * Each member simply calls the matching extension function and returns its result, so both
     * forms behave the same.
     */
    fun initRootScope(scope: Scope, appCtx: Application): Scope = scope.initRootScope(appCtx)

    fun initAppScope(scope: Scope, appCtx: Application): Scope = scope.initAppScope(appCtx)

    fun installActivityScope(scope: Scope, activity: BaseActivity) = scope.installActivityScope(activity)

    fun installActivityModules(scope: Scope, activity: BaseActivity) = scope.installActivityModules(activity)

    fun installFragmentScope(scope: Scope, fragment: Fragment) = scope.installFragmentScope(fragment)

    fun installFragmentModules(scope: Scope, fragment: Fragment) = scope.installFragmentModules(fragment)
}

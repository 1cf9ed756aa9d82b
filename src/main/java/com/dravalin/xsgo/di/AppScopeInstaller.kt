package com.dravalin.xsgo.di

import android.app.Activity
import android.app.Application
import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.i
import b.a.a.d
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
import com.dravalin.xsgo.mvp.reps.top.TopRepoImpl
import com.dravalin.xsgo.mvp.reps.top.TopRepository
import com.dravalin.xsgo.mvp.reps.tradeurl.TradeUrlRepo
import com.dravalin.xsgo.mvp.reps.tradeurl.TradeUrlRepoImpl
import com.dravalin.xsgo.mvp.reps.transactions.TransactionsRepo
import com.dravalin.xsgo.mvp.reps.transactions.TransactionsRepoImpl
import com.dravalin.xsgo.mvp.reps.user.UserRepo
import com.dravalin.xsgo.mvp.reps.user.UserRepoImpl
import com.dravalin.xsgo.mvp.rps.RpsScope
import com.dravalin.xsgo.mvp.top.TopScope
import com.dravalin.xsgo.mvp.transactions.TransactionsScope
import com.dravalin.xsgo.mvp.user.QuestCallback
import com.dravalin.xsgo.mvp.user.QuestsInteractorImpl
import com.dravalin.xsgo.mvp.user.UserScope
import com.dravalin.xsgo.mvp.utils.DialogUtilsImpl
import com.dravalin.xsgo.mvp.utils.Dialogs
import toothpick.f

/**
 * Builds the outermost bindings from appCtx. The Application is bound twice: once under its own
 * class, and once as a Context qualified with ForApp, which AppVerRepoProvider depends on.
 */
fun f.initRootScope(appCtx: Application): f {
    return ScopeInstaller
            .build(
                    FragmentInjector.withModules(this,
                            ConfigModule(), StorageModule(), NetModule(), EventModule(),
                            RootHelpersModule(),
                            ValidatorModule(), DbModule(),
                            toothpick.a.b_2().apply {
                                this.a(Application::class.java)
                                        .a(appCtx)
                                // Without the ForApp qualifier this Context binding would not
                                // match the @ForApp Context that AppVerRepoProvider asks for.
                                this.a(Context::class.java)
                                        .a(ForApp::class.java)
                                        .a(appCtx)
                                this.a(AppSettings::class.java)
                                        .b(AppSettingsImpl::class.java)
                                        .a()
                                this.a(QuestsRepo::class.java)
                                        .b(QuestsRepoImpl::class.java)
                                        .a()
                                this.a(CasesRepo::class.java)
                                        .b(CasesRepoImpl::class.java)
                                        .a()
                                this.a(CacheHelper::class.java).a()
                                this.a(TimeProvider::class.java).b(TrueTimeHelper::class.java).a()
                            }
                    ),
                    appCtx
            )
}

/**
 * Adds the listed modules plus app-wide repos and helpers. AppVerRepo goes through
 * AppVerRepoProvider, which builds AppVerRepoImpl from the ForApp Context and EventTracker.
 */
fun f.initAppScope(appCtx: Application): f {
    return ScopeInstaller
            .build(FragmentInjector
                    .withModules(this, AdModule(), AdAdapterModule(), AuthModule(),
                            CiceroneModule(), IabModule(),
                            toothpick.a.b_2().apply {
                                this.a(AppVerRepo::class.java)
                                        .c(AppVerRepoProvider::class.java)
                                        .b()

                                this.a(AppInfoRepo::class.java)
                                        .b(AppInfoRepoImpl::class.java)
                                        .a()

                                this.a(ErrorParser::class.java)
                                        .b(ErrorParserImpl::class.java)
                                        .a()

                                // DialogUtilsImpl backs the Dialogs that both LoginNavProvider and
                                // MainNavigatorProvider take.
                                this.a(Dialogs::class.java)
                                        .b(DialogUtilsImpl::class.java)
                                        .a()

                                this.a(UserRepo::class.java)
                                        .b(UserRepoImpl::class.java)
                                        .a()

                                this.a(ClipboardHelper::class.java)
                                        .a()

                                this.a(TopRepository::class.java)
                                        .b(TopRepoImpl::class.java)
                                        .a()
                            }),
                    appCtx)
}

/**
 * Presenter info is installed before the scope check, so it is bound for every activity, even one
 * whose scope then throws. Only MainScope and LoginScope are accepted. Return values of the bind
 * helpers are discarded.
 */
fun f.installActivityScope(activity: BaseActivity) {
    bindActPresenterInfo(this, activity)
    when (this.a()) {
        MainScope::class.java -> bindPlainActivityScope(this, activity)
        LoginScope::class.java -> {
            // The login scope needs no further modules here
        }
        else -> throw IllegalArgumentException("Unknown scope")
    }
}

/**
 * Unlike installActivityScope, an activity of any other type is ignored here rather than rejected.
 */
fun f.installActivityModules(activity: BaseActivity) {
    when (activity) {
        is MainActivity -> bindMainActivityScope(this, activity)
        is LoginActivity -> bindLoginActivityScope(this, activity)
    }
}

/**
 * Binds the activity under MainActivity so MainNavigatorProvider can receive it.
 */
private fun bindMainActivityScope(scope: f, activity: MainActivity): f {
    return ScopeInstaller
            .build(FragmentInjector.withModules(scope,
                    toothpick.a.b_2().apply {
                        this.a(MainActivity::class.java)
                                .a(activity)
                        this.a(d::class.java)
                                .c(MainNavigatorProvider::class.java)
                    }), activity)
}

/**
 * The LoginActivity is bound under i, the type LoginNavProvider asks for.
 */
private fun bindLoginActivityScope(scope: f, activity: LoginActivity): f {
    return ScopeInstaller
            .build(FragmentInjector.withModules(scope,
                    toothpick.a.b_2().apply {
                        this.a(i::class.java)
                                .a(activity)

                        this.a(d::class.java)
                                .c(LoginNavProvider::class.java)
                                .b()
                    }), activity)
}

private fun bindActPresenterInfo(scope: f, activity: BaseActivity): f {
    return FragmentInjector.withModules(scope, toothpick.a.b_2().apply {
        this.a(PresenterContextInfo::class.java).a(ActPresenterContextInfoProvider(activity))
    })
}

private fun bindPlainActivityScope(scope: f, activity: Activity): f {
    return ScopeInstaller
            .build(FragmentInjector.withModules(scope, toothpick.a.b_2()), activity)
}

/**
 * Presenter info is bound first for every fragment, including one whose scope is unknown and then
 * throws. Balance, Presenter, Play and Top scopes add only an empty module; any scope not listed
 * throws.
 */
fun f.installFragmentScope(fragment: Fragment) {
    bindFragPresenterInfo(this, fragment)
    when (this.a()) {
        UserScope::class.java -> bindQuestsInteractor(this)
        EnterReferralCodeScope::class.java -> bindReferralRepo(this)
        // Same ReferralRepo binding as bindReferralRepo. The module built in initAppScope does not
        // bind ReferralRepo, so each fragment scope that needs it binds it here.
        InviteFriendsScope::class.java -> bindReferralRepoScope(this)
        BalanceScope::class.java -> bindEmptyScope(this)
        PresenterScope::class.java -> bindEmptyScopeE(this)
        PlayScope::class.java -> bindEmptyScopeF(this)
        PrizesScope::class.java -> bindPrizesScope(this)
        // Earning is the only fragment scope besides the presenter info that needs the fragment
        // itself, passed on to IabModule.bindFragment.
        EarningScope::class.java -> bindEarningScope(this, fragment)
        TransactionsScope::class.java -> bindTransactionsScope(this)
        TopScope::class.java -> bindEmptyScopeI(this)
        RpsScope::class.java -> bindRpsScope(this)
        else -> throw IllegalArgumentException("Unknown scope")
    }
}

fun f.installFragmentModules(fragment: Fragment) {
}

/**
 * A new module is built per call, so each fragment gets a provider wrapping that fragment.
 */
private fun bindFragPresenterInfo(scope: f, fragment: Fragment): f {
    val module = toothpick.a.b_2()
    module.a(PresenterContextInfo::class.java).a(FragPresenterContextInfoProvider(fragment))
    return FragmentInjector.withModules(scope, module)
}

private fun bindQuestsInteractor(scope: f): f {
    val module = toothpick.a.b_2()
    module.a(QuestCallback::class.java).b(QuestsInteractorImpl::class.java).a()
    return FragmentInjector.withModules(scope, module)
}

private fun bindReferralRepo(scope: f): f {
    val module = toothpick.a.b_2()
    module.a(ReferralRepo::class.java).b(ReferralRepoImpl::class.java).a()
    return FragmentInjector.withModules(scope, module)
}


private fun bindReferralRepoScope(scope: f): f {
    val module = toothpick.a.b_2()
    module.a(ReferralRepo::class.java).b(ReferralRepoImpl::class.java).a()
    return FragmentInjector.withModules(scope, module)
}

private fun bindEmptyScope(scope: f): f {
    return FragmentInjector.withModules(scope, toothpick.a.b_2())
}

private fun bindEmptyScopeE(scope: f): f {
    return FragmentInjector.withModules(scope, toothpick.a.b_2())
}

private fun bindEmptyScopeF(scope: f): f {
    return FragmentInjector.withModules(scope, toothpick.a.b_2())
}

private fun bindPrizesScope(scope: f): f {
    val module = toothpick.a.b_2()
    module.a(PrizesRepo::class.java).b(PrizesRepoImpl::class.java).a()
    module.a(TradeUrlRepo::class.java).b(TradeUrlRepoImpl::class.java).a()
    return FragmentInjector.withModules(scope, module)
}

private fun bindEarningScope(scope: f, fragment: Fragment): f {
    val module = toothpick.a.b_2()
    module.a(ReferralRepo::class.java).b(ReferralRepoImpl::class.java).a()
    // Added to the same module as the ReferralRepo binding, so both are installed in one
    // withModules call.
    IabModule.bindFragment(module, fragment)
    return FragmentInjector.withModules(scope, module)
}

private fun bindTransactionsScope(scope: f): f {
    val module = toothpick.a.b_2()
    module.a(TransactionsRepo::class.java).b(TransactionsRepoImpl::class.java).a()
    return FragmentInjector.withModules(scope, module)
}

private fun bindEmptyScopeI(scope: f): f {
    return FragmentInjector.withModules(scope, toothpick.a.b_2())
}

private fun bindRpsScope(scope: f): f {
    val module = toothpick.a.b_2()
    module.a(RpsRepo::class.java).b(RpsRepoImpl::class.java).a()
    return FragmentInjector.withModules(scope, module)
}

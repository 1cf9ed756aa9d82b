/*
 * Base activity that builds its dependency-injection scopes and injects itself before the platform
 * onCreate runs, then releases those scopes on destroy. Scopes nest as root, app UI, the
 * subclass's scopeModule, then the activity instance, so the scopeModule level can outlive one
 * activity instance. It also attaches the Cicerone navigator while resumed, and offers error
 * dialogs, ad binding and a single tracked progress dialog.
 */
package com.dravalin.xsgo.mvp.base

import android.app.Dialog
import android.os.Bundle
import android.support.annotation.StringRes
import com.arellomobile.mvp.MvpAppCompatActivity
import com.dravalin.share.api.ads.Ad
import com.dravalin.share.scopes.inject
import com.dravalin.xsgo.di.AppScopeInstaller
import com.dravalin.xsgo.di.scopes.AppUIScope
import com.dravalin.xsgo.di.scopes.RootScope
import com.dravalin.xsgo.mvp.utils.Dialogs
import org.jetbrains.anko.indeterminateProgressDialog
import toothpick.Toothpick
import javax.inject.Inject

abstract class BaseActivity : MvpAppCompatActivity(), BaseView {

    @Inject open lateinit var dialogs: Dialogs
    @Inject lateinit var navigatorHolder: ru.terrakok.cicerone.NavigatorHolder

    protected abstract val scopeModule: Any

    abstract val navigator: ru.terrakok.cicerone.Navigator

    /**
     * Each parent scope is set up before the child scope that opens under it. Injection comes last
     * and happens before super.onCreate, so fields are filled before the superclass's creation
     * steps run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val scope = Toothpick.openScopes(RootScope::class.java, AppUIScope::class.java)
        AppScopeInstaller.initAppScope(scope, application)

        AppScopeInstaller.installActivityScope(Toothpick.openScopes(RootScope::class.java,
                AppUIScope::class.java,
                scopeModule), this)

        val activityScope = Toothpick.openScopes(RootScope::class.java,
                AppUIScope::class.java,
                scopeModule,
                this)

        AppScopeInstaller.installActivityModules(activityScope, this)
        inject(activityScope, this)

        super.onCreate(savedInstanceState)
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // The navigator is attached only between onResumeFragments and onPause.
        navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {
        super.onPause()
        navigatorHolder.removeNavigator()
    }

    override fun onDestroy() {
        super.onDestroy()

        Toothpick.closeScope(this)

        // The scopeModule scope is closed only when the activity is really finishing, so it
        // survives recreation such as a rotation. The per-instance scope is closed every time.
        if (isFinishing) {
            Toothpick.closeScope(scopeModule)
        }
    }

    override fun showError(ex: Throwable) {
        dialogs.showError(ex, this)
    }

    override fun bindAd(vararg ads: Ad) {
        ads.forEach {
            it.attach(this)
        }
    }

    protected open fun showIndeterminateProgress(@StringRes msg: Int,
                         cancelable: Boolean = false,
                         onShow: ((Dialog) -> Unit)? = null): Dialog {
        val text = getString(msg)
        return showIndeterminateProgress(text, cancelable, onShow)
    }

    protected open fun showIndeterminateProgress(msg: String,
                         cancelable: Boolean,
                         onShow: ((Dialog) -> Unit)?) : Dialog {
        return indeterminateProgressDialog(msg) { setCancelable(cancelable) }.also {
            progressDialog = it
            onShow?.invoke(it)
        }
    }

    private var progressDialog : Dialog? = null

    protected fun dismissProgress(){
        progressDialog?.dismiss()
        progressDialog = null
    }
}

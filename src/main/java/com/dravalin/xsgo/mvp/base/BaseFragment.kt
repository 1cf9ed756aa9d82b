/*
 * Base for the app's Moxy fragments. In onCreate it opens a Toothpick scope chain under the
 * subclass's getScope key, adds a child scope keyed by the fragment itself and injects the
 * fragment; onDestroy closes both scopes. While the view exists, the status bar takes the
 * subclass's color, and onDestroyView resets it to colorPrimary. Errors go to the injected
 * Dialogs, and at most one progress dialog is tracked for dismissProgress.
 */
package com.dravalin.xsgo.mvp.base

import android.app.Dialog
import android.app.ProgressDialog
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.dravalin.share.injection.FragmentInjector
import com.dravalin.share.api.ads.Ad
import com.dravalin.xsgo.di.AppScopeInstaller
import com.dravalin.xsgo.di.scopes.AppUIScope
import com.dravalin.xsgo.di.scopes.RootScope
import com.dravalin.xsgo.mvp.balance.BalanceFragment
import com.dravalin.xsgo.mvp.base.navigation.ScreenNavigator
import com.dravalin.xsgo.mvp.utils.Dialogs
import com.firelandstudio.xcases.R
import javax.inject.Inject
import toothpick.Toothpick
import org.jetbrains.anko.indeterminateProgressDialog

abstract class BaseFragment : com.arellomobile.mvp.MvpAppCompatFragment(), BaseView {

    @Inject
    lateinit var dialogs: Dialogs
    private var progressDialog: Dialog? = null

    open val balanceMode: BalanceFragment.Appearance
        get() = BalanceFragment.Appearance.NORMAL

    open val defaultScreen: ScreenNavigator.Screen
        get() = ScreenNavigator.Screen.EARNING

    // Opens this fragment's DI scopes and injects it before the super call
    override fun onCreate(savedInstanceState: Bundle?) {
        // The parent scope gets the fragment-scope bindings first, so the child scope opened next,
        // keyed by this fragment, can resolve from it.
        AppScopeInstaller.installFragmentScope(Toothpick.openScopes(RootScope::class.java, AppUIScope::class.java, getScope()), this)
        val scope = Toothpick.openScopes(RootScope::class.java, AppUIScope::class.java, getScope(), this).apply {
            AppScopeInstaller.installFragmentModules(this, this@BaseFragment)
        }
        FragmentInjector.inject(scope, this)
        // Injection runs first so that dialogs and the other injected fields are set before any
        // superclass code in onCreate runs.
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarColor(getStatusBarColorRes())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        setStatusBarColor(R.color.colorPrimary)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The child scope is closed before its getScope parent, and getScope must return the same
        // key here as it did in onCreate.
        Toothpick.closeScope(this)
        Toothpick.closeScope(getScope())
    }

    open val isBackEnabled: Boolean
        get() = false

    override fun showError(ex: Throwable) {
        dialogs.showError(ex, context)
    }

    override fun bindAd(vararg ads: Ad) {
        ads.forEach { it.attachTo(this) }
    }

    /**
     * Key of the parent scope, used by both onCreate and onDestroy.
     */
    protected abstract fun getScope(): Any

    protected fun setStatusBarColor(colorRes: Int) {
        // Below Lollipop the status bar color is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = activity.window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = android.support.v4.content.ContextCompat.getColor(activity!!, colorRes)
        }
    }

    protected open fun getStatusBarColorRes(): Int =
        R.color.colorPrimary

    protected open fun showIndeterminateProgress(msg: Int, cancelable: Boolean = false,
                                                 onShown: ((Dialog) -> Unit)? = null): Dialog {
        return showProgress(getString(msg), cancelable, onShown)
    }

    protected open fun showProgress(msg: String, cancelable: Boolean, onShown: ((Dialog) -> Unit)?): Dialog {
        // Anko progress dialog; the title argument is left to its default
        val dialog = context!!.indeterminateProgressDialog(msg,
                init = { setCancelable(cancelable) })
        // Only the latest dialog is kept, so showing another one replaces the reference without
        // dismissing the earlier dialog.
        progressDialog = dialog
        onShown?.invoke(dialog)
        return dialog
    }

    protected fun dismissProgress() {
        // Does nothing when no progress dialog is tracked.
        progressDialog?.dismiss()
        progressDialog = null
    }
}

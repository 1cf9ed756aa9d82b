/*
 * Dialog-fragment counterpart of BaseActivity: it opens the root, app UI, scopeModule and
 * fragment-instance scopes, installs fragment bindings, and injects before super.onCreate. Unlike
 * the activity, it closes the scopeModule scope on every onDestroy. It offers the same error, ad
 * and progress helpers, using the fragment's context.
 */
package com.dravalin.xsgo.mvp.base

import android.app.Dialog
import android.os.Bundle
import android.support.annotation.StringRes
import com.arellomobile.mvp.MvpAppCompatDialogFragment
import com.dravalin.share.api.ads.Ad
import com.dravalin.share.scopes.inject
import com.dravalin.xsgo.di.AppScopeInstaller
import com.dravalin.xsgo.di.scopes.AppUIScope
import com.dravalin.xsgo.di.scopes.RootScope
import com.dravalin.xsgo.mvp.utils.Dialogs
import org.jetbrains.anko.indeterminateProgressDialog
import toothpick.Toothpick
import javax.inject.Inject

abstract class BaseDialogFragment : MvpAppCompatDialogFragment(), BaseView {

    @Inject open lateinit var dialogs: Dialogs

    protected abstract val scopeModule: Any

    override fun onCreate(savedInstanceState: Bundle?) {
        val scope = Toothpick.openScopes(RootScope::class.java,
                AppUIScope::class.java,
                scopeModule)
        AppScopeInstaller.installFragmentScope(scope, this)

        val fragmentScope = Toothpick.openScopes(RootScope::class.java,
                AppUIScope::class.java,
                scopeModule,
                this)

        AppScopeInstaller.installFragmentModules(fragmentScope, this)

        inject(fragmentScope, this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        Toothpick.closeScope(this)
        Toothpick.closeScope(scopeModule)
    }

    override fun showError(ex: Throwable) {
        // Passes the fragment's context rather than the fragment itself.
        dialogs.showError(ex, context)
    }

    override fun bindAd(vararg ads: Ad) {
        ads.forEach { it.attach(this) }
    }


    /**
     * Resolves the string resource and delegates to the String overload.
     */
    protected open fun showIndeterminateProgress(@StringRes msg: Int,
                         cancelable: Boolean = false,
                         onShow: ((Dialog) -> Unit)? = null): Dialog {
        val s = getString(msg)
        return showIndeterminateProgress(s, cancelable, onShow)
    }

    protected open fun showIndeterminateProgress(msg: String,
                         cancelable: Boolean,
                         onShow: ((Dialog) -> Unit)?) : Dialog {
        // The dialog is stored so dismissProgress can close it later; onShow receives it after
        // creation.
        return context.indeterminateProgressDialog(msg) { setCancelable(cancelable) }.also {
            progressDialog = it
            onShow?.invoke(it)
        }
    }

    private var progressDialog : Dialog? = null

    protected fun dismissProgress(){
        // Does nothing when no dialog is stored, and clears the reference so a second call also
        // does nothing.
        progressDialog?.dismiss()
        progressDialog = null
    }
}

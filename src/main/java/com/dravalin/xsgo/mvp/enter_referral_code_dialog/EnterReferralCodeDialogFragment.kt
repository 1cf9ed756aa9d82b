/*
 * Shows a dialog where the user enters a referral code, as the view side of
 * EnterReferralCodeDialogPresenter. onCreateDialog inflates a data-bound layout, hands it the
 * injected presenter and keeps the binding. The presenter then calls the view methods, which write
 * the referral info, the code, an error message or the progress state into that binding. The
 * binding is dropped in onDestroyView, so any call that arrives later goes through a null binding
 * and is ignored.
 */
package com.dravalin.xsgo.mvp.enter_referral_code_dialog

import android.app.Dialog
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dravalin.xsgo.databinding.FragmentDialogEnterReferralCodeBinding
import com.dravalin.xsgo.helpers.ErrorParser
import com.dravalin.xsgo.mvp.base.BaseDialogFragment
import com.dravalin.xsgo.mvp.utils.showKeyboard
import com.firelandstudio.xcases.R
import javax.inject.Inject

class EnterReferralCodeDialogFragment : BaseDialogFragment(), EnterReferralCodeView {

    @Inject lateinit var errorParser: ErrorParser
    @Inject lateinit var presenter: EnterReferralCodeDialogPresenter
    private var binding: FragmentDialogEnterReferralCodeBinding? = null

    /**
     * Gives the base class this screen's scope annotation class.
     */
    override val scopeModule: Any get() = EnterReferralCodeScope::class.java

    /**
     * The injected presenter must already be set when this runs, because inflateContent reads it
     * into the binding.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(activity)
                .setView(inflateContent(LayoutInflater.from(context), null, savedInstanceState))
                .create()
    }

    // The content is inflated for the dialog in onCreateDialog instead.
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = null

    /**
     * Stores the binding before returning its root, so the view methods below can reach it later.
     * Setting the presenter on the binding lets the layout reach the presenter.
     */
    private fun inflateContent(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View =
            DataBindingUtil.inflate<FragmentDialogEnterReferralCodeBinding>(
                    inflater, R.layout.fragment_dialog_enter_referral_code, parent, false)
                    .also {
                        binding = it
                        it.presenter = presenter
                        it.code.showKeyboard()
                    }
                    .root

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun showReferralInfo(info: EnterReferralCodeView.ReferralInfo) {
        binding?.referralInfo = info
    }

    override fun setCode(code: String?) {
        binding?.referralCode = code
    }

    override fun showError(ex: Throwable) {
        binding?.errorMessage = errorParser.parse(ex)
    }

    override fun showLoading() {
        showIndeterminateProgress(R.string.enter_referral_code_dialog_sending, true)
    }

    override fun hideLoading() {
        dismissProgress()
    }
}

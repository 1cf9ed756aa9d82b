/*
 * Shows the invite-friends dialog as the view side of InviteFriendsDialogPresenter. onCreateDialog
 * inflates a data-bound layout that holds the presenter. The presenter then pushes the invite
 * info, the copied toast and the submit state through the view methods. The binding is cleared in
 * onDestroyView, so later calls through it are ignored.
 */
package com.dravalin.xsgo.mvp.invite_friends_dialog

import android.app.Dialog
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dravalin.xsgo.databinding.FragmentDialogInviteFriendsBinding
import com.dravalin.xsgo.mvp.base.BaseDialogFragment
import com.firelandstudio.xcases.R
import org.jetbrains.anko.toast
import javax.inject.Inject

class InviteFriendsDialogFragment : BaseDialogFragment(), InviteFriendsView {

    @Inject
    lateinit var presenter: InviteFriendsDialogPresenter
    private var binding: FragmentDialogInviteFriendsBinding? = null

    /**
     * Gives the base class this screen's scope annotation class.
     */
    override val scopeModule: Any get() = InviteFriendsScope::class.java

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(activity)
                .setView(inflateContent(LayoutInflater.from(context), null))
                .create()
    }

    // The content is inflated for the dialog in onCreateDialog instead.
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? = null

    private fun inflateContent(inflater: LayoutInflater, parent: ViewGroup?): View {
        // The binding is kept so the view methods below can update it after inflation.
        val bindingNonNull = DataBindingUtil.inflate<FragmentDialogInviteFriendsBinding>(inflater, R.layout.fragment_dialog_invite_friends, parent, false)!!
        binding = bindingNonNull
        bindingNonNull.presenter = presenter
        // The action stays off until the presenter calls setActionEnabled(true) after the referral
        // has loaded.
        bindingNonNull.submitEnabled = false
        return bindingNonNull.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun showInfo(info: InviteFriendsView.Info) {
        binding?.inviteInfo = info
    }

    override fun showCopiedMessage() {
        context.toast(R.string.invite_friends_dialog_code_in_buffer)
    }

    override fun setActionEnabled(enabled: Boolean) {
        binding?.submitEnabled = enabled
    }
}

/*
 * Shows the user's profile and quest list as the view side of UserPresenter. onCreateView inflates
 * the data binding and connects pull-to-refresh, quest clicks and layout variables to the
 * presenter. The presenter then drives the screen through the overrides, which all go through a
 * nullable binding, so calls made while there is no view do nothing. The sound setting pushed by
 * the presenter is cached and used when the options menu is built. A hidden quest is updated first
 * and removed a second later, except while state is being restored.
 */
package com.dravalin.xsgo.mvp.user

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import com.dravalin.share.api.model.medal.Medal.MedalTier
import com.dravalin.xsgo.api.quest.Quest
import com.dravalin.xsgo.api.models.user.UserInfo
import com.dravalin.xsgo.databinding.UserBinding
import com.dravalin.xsgo.helpers.ErrorParser
import com.dravalin.xsgo.mvp.base.BaseFragment
import com.dravalin.xsgo.mvp.base.pagination.addItemMargins
import com.firelandstudio.xcases.R
import javax.inject.Inject

class UserFragment : BaseFragment(), UserView {

    override fun getScope() = UserScope::class.java

    @Inject lateinit var presenter: UserPresenter

    @Inject lateinit var errorParser: ErrorParser

    /**
     * Set in onCreateView and cleared in onDestroyView. Only showSoundMenu asserts it non-null, so
     * that method needs a live view.
     */
    private var binding: UserBinding? = null

    /**
     * Read only when the popup is built, so the menu shows the value last pushed by
     * setSoundEnabled.
     */
    private var soundEnabled = false

    /**
     * Reading the lateinit presenter before injection throws UninitializedPropertyAccessException.
     */
    fun getPresenterChecked(): UserPresenter = presenter

    /** The injected dialogs, under the name the hint and logout dialogs use. */
    private val dialogHelper get() = dialogs

    override fun onCreateView(inflater: LayoutInflater,
                              group: ViewGroup?,
                              bundle: Bundle?): View? {
        // attachToParent is false because the fragment framework attaches the returned root
        // itself.
        val newBinding = DataBindingUtil.inflate<UserBinding>(
                inflater,
                R.layout.fragment_user,
                group,
                false)

        binding = newBinding.apply {
            // Layout expressions reach the presenter and this fragment through these binding
            // variables.
            presenter = this@UserFragment.presenter
            fragment = this@UserFragment

            // The spinner started by a pull is stopped in hideQuestsLoading.
            refreshLayout.setOnRefreshListener(this@UserFragment.presenter::onRefresh)

            questsList.isNestedScrollingEnabled = false
            questsList.layoutManager = LinearLayoutManager(this@UserFragment.context)
            // getQuestsAdapter casts to this type, so swapping in another adapter would break
            // every quest update.
            questsList.adapter = QuestsAdapter(this@UserFragment.presenter::onQuestClick)
            questsList.addItemMargins(R.dimen.user_quests_margin_horizontal,
                    R.dimen.user_quests_margin_vertical)
        }

        return newBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so presenter callbacks arriving later, such as the delayed removal,
        // become no-ops.
        binding = null
    }

    override fun getStatusBarColorRes() = R.color.user_rank_def_end

    fun showSoundMenu() {
        val context = context
        val view = binding!!.optionsButton

        val menu = PopupMenu(context, view)
        menu.inflate(R.menu.menu_user)
        menu.menu.findItem(R.id.menu_user_sound).isChecked = soundEnabled
        menu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.menu_user_logout -> presenter.confirmLogout()
                R.id.menu_user_sound -> {
                    // The menu does not toggle a checkable item itself. The flipped state is set
                    // here and then sent to the presenter.
                    item.isChecked = item.isChecked.not()
                    presenter.updateSettings(item.isChecked)
                }
                else -> throw IllegalArgumentException("unknown user menu item")
            }
            // Returning true marks the click as handled. Item ids not listed throw instead.
            true
        }
        menu.show()
    }

    override fun showCount(count: Int) {
        binding?.questsList?.let {
            getQuestsAdapter(it).setLimit(count)
        }
    }

    override fun setSoundEnabled(enabled: Boolean) {
        soundEnabled = enabled
    }

    override fun setUserInfo(user: UserInfo) = with(user) {
        binding?.setUserData(this)
        // medal can be null, so null is one of the cases. For example, GOLD gives the gold end
        // colour, and no medal falls back to the default status bar colour.
        val colorRes = when (medal?.tier) {
            MedalTier.BRONZE -> R.color.user_rank_bronze_end
            MedalTier.SILVER -> R.color.user_rank_silver_end
            MedalTier.GOLD -> R.color.user_rank_gold_end
            null -> getStatusBarColorRes()
        }
        setStatusBarColor(colorRes)
        // Keeps the expression body's type as Unit to match the interface method.
        Unit
    }

    override fun showQuestsHint() {
        dialogHelper.showMessage(activity, R.string.user_quests_hint_message, R.string.user_quests_hint_title)
    }

    override fun showLogoutDialog(user: UserInfo) {
        val message = getString(R.string.logout_confirmation,
                user.firstName,
                user.lastName)

        // Logout runs only if the user confirms, and it receives the activity.
        dialogHelper.showOkCancel(message, context = activity) {
            presenter.logout(activity)
        }
    }

    override fun showProgress() {
        showIndeterminateProgress(R.string.logout_progress)
    }

    override fun hideLogoutProgress() {
        dismissProgress()
    }

    override fun showQuests(quests: List<Quest>) {
        binding?.questsList?.let {
            getQuestsAdapter(it).setItems(quests)
        }
    }

    override fun showQuest(quest: Quest) {
        binding?.questsList?.let {
            getQuestsAdapter(it).getOnItemClick(quest)
        }
    }

    override fun hideQuest(quest: Quest) {
        // While the view state is being restored, the quest is removed at once with no delayed step.
        if (presenter.isInRestoreState(this)) {
            showQuestCompleted(quest)
        } else {
            // Update the quest first and remove it a second later
            binding?.questsList?.let { recyclerView ->
                getQuestsAdapter(recyclerView).getOnItemClick(quest)
                // After 1000 ms the quest is removed. If the view was destroyed by then, the null
                // binding makes this do nothing.
                recyclerView.postDelayed({ showQuestCompleted(quest) }, 1000L)
            }
        }
    }

    override fun showQuestCompleted(quest: Quest) {
        binding?.questsList?.let { getQuestsAdapter(it).removeItem(quest) }
    }

    override fun showQuestsLoading() {
        binding?.setBusy(true)
    }

    override fun hideQuestsLoading() {
        binding?.let {
            it.setBusy(false)
            it.refreshLayout.isRefreshing = false
        }
    }

    override fun showQuestLoadingError(ex: Throwable) {
        // The parsed error text goes into the binding's name variable, and hideQuestsLoadingError
        // clears it with null.
        binding?.setName(errorParser.parse(ex))
    }

    override fun hideQuestsLoadingError() {
        binding?.setName(null)
    }

    /**
     * Unchecked cast: throws ClassCastException if the list holds any other adapter.
     */
    private fun getQuestsAdapter(view: RecyclerView) = (view.adapter as QuestsAdapter)
}

/*
 * Shows the user's balance and a button that leads to another screen, using data binding for the
 * layout and BalancePresenter for data and navigation. The two display settings, balanceMode and
 * defaultScreen, are kept in fields and pushed into the binding whenever it exists, so they can be
 * set before or after the view is created. The companion's static functions are binding adapters
 * that turn those settings into a button label and a text color.
 */
package com.dravalin.xsgo.mvp.balance

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.dravalin.xsgo.api.model.user.UserInfo
import com.dravalin.xsgo.databinding.BalanceFragmentBinding
import com.dravalin.xsgo.mvp.base.BaseFragment
import com.dravalin.xsgo.mvp.base.navigation.ScreenNavigator
import com.dravalin.xsgo.mvp.base.navigation.ScreenNavigator.Screen.EARNING
import com.dravalin.xsgo.mvp.base.navigation.ScreenNavigator.Screen.TRANSACTIONS
import com.dravalin.xsgo.mvp.utils.getColor
import com.dravalin.xsgo.mvp.utils.setCompoundDrawablesTint
import com.firelandstudio.xcases.R
import javax.inject.Inject

class BalanceFragment : BaseFragment(), BalanceView {

    /**
     * Non-null only between onCreateView and onDestroyView; the property setters and setUserInfo
     * skip the update while it is null.
     */
    private var binding: BalanceFragmentBinding? = null

    @Inject lateinit var presenter: BalancePresenter

    override fun getScope(): Any = BalanceScope::class.java

    override var balanceMode: Appearance = Appearance.NORMAL
        set(value) {
            field = value
            binding?.setDisplayMode(value)
        }

    override var defaultScreen: ScreenNavigator.Screen = EARNING
        set(value) {
            field = value
            binding?.setClickHandler(value)
        }

    /** The screen the button opens (MainActivity's name for defaultScreen). */
    var screen: ScreenNavigator.Screen
        get() = defaultScreen
        set(value) { defaultScreen = value }

    /** MainActivity's name for balanceMode. */
    var appearance: Appearance
        get() = balanceMode
        set(value) { balanceMode = value }

    enum class Appearance { NORMAL, INVERT }

    /**
     * Inflates the layout and copies the current field values into the binding, which is how
     * values set before the view existed reach it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = DataBindingUtil
            .inflate<BalanceFragmentBinding>(inflater, R.layout.fragment_balance, container, false)
            .also {
                binding = it
                it.fragment = this
                it.presenter = presenter
                it.clickHandler = defaultScreen
                it.displayMode = balanceMode
            }
            .root

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment does not keep the destroyed view hierarchy's binding.
        binding = null
    }

    override fun setUserInfo(user: UserInfo) {
        binding?.setBalance(user.balance)
    }

    fun refreshScreen() {
        presenter.openScreen(defaultScreen)
    }

    companion object {
        /**
         * Only EARNING and TRANSACTIONS have labels; any other screen throws
         * IllegalArgumentException when the binding evaluates.
         */
        @JvmStatic fun bindButtonLabel(view: Button, key: ScreenNavigator.Screen) {

            val titleRes = when (key) {
                EARNING -> R.string.balance_get_coins
                TRANSACTIONS -> R.string.balance_transactions
                else -> throw IllegalArgumentException("unknown screen for balance btn")
            }

            view.setText(titleRes)
        }

        @JvmStatic fun bindTextAppearance(view: TextView, appearance: Appearance) {

            // Resolves the color for the mode and applies it to both the text and its compound
            // drawables.
            val colorId = when(appearance) {
                Appearance.NORMAL -> R.color.balance_text_normal
                Appearance.INVERT -> R.color.balance_text_invert
            }.let {
                getColor(view.context, it).also {
                    view.setTextColor(it)
                    view.setCompoundDrawablesTint(it)
                }
            }
        }
    }
}

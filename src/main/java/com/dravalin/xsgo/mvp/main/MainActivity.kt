/*
 * The main screen puts a fragment container, a bottom navigation bar and a balance panel under one
 * layout, and forwards tab clicks and back presses to the injected presenter. As the MainView, it
 * also takes calls back from that presenter. Each back-stack change runs updateForFragment, which
 * selects the matching tab and copies the current fragment's screen and balance mode into the
 * balance fragment. A single Rx interval disposable drives the countdown badge on the top tab.
 * That timer is disposed when it is replaced, hidden or the activity is destroyed.
 */
package com.dravalin.xsgo.mvp.main

import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.format.DateUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast

import ru.terrakok.cicerone.Navigator
import com.dravalin.share.api.version.Versions.AppVersion
import com.dravalin.xsgo.api.quest.Quest
import com.dravalin.xsgo.databinding.ActivityMainBinding
import com.dravalin.xsgo.databinding.QuestItemBinding
import com.dravalin.xsgo.mvp.balance.BalanceFragment
import com.dravalin.xsgo.mvp.base.BaseActivity
import com.dravalin.xsgo.mvp.base.BaseFragment
import com.dravalin.xsgo.mvp.base.navigation.ScreenNavigator.Screen
import com.dravalin.xsgo.mvp.cases.CasesFragment
import com.dravalin.xsgo.mvp.earning.EarningFragment
import com.dravalin.xsgo.mvp.play.PlayFragment
import com.dravalin.xsgo.mvp.prizes.PrizesFragment
import com.dravalin.xsgo.mvp.rps.RpsFragment
import com.dravalin.xsgo.mvp.top.TopFragment
import com.dravalin.xsgo.mvp.transactions.TransactionsFragment
import com.dravalin.xsgo.mvp.user.UserFragment
import com.firelandstudio.xcases.R

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class MainActivity : BaseActivity(), MainView {

    @Inject lateinit var presenter: MainPresenter
    @Inject override lateinit var navigator: Navigator

    private lateinit var binding: ActivityMainBinding
    private var timerDisposable: Disposable? = null

    override val scopeModule: Any get() = MainScope::class.java

    fun providePresenter() = presenter

    /** Read by MainActivityPresenterBinders. */
    fun getPresenterField(): MainPresenter = presenter

    // Always hands the nav data on, updated with whether the back stack has entries
    override fun getIntent(): Intent? =
            super.getIntent()?.apply {
                // This is recomputed on every getIntent call, so readers see the back-stack state
                // at the moment they read it, not at launch.
                val hasScreens = supportFragmentManager.backStackEntryCount > 0
                // An existing extra keeps its other fields and only hasScreens changes. With no
                // extra, a new MainNavData(hasScreens, false) is created.
                val navData = getParcelableExtra<MainNavData>("INPUT_NAV_DATA")
                        ?.copy(hasScreens = hasScreens)
                        ?: MainNavData(hasScreens, false)
                // The extra is written back into the same Intent, so each call overwrites the
                // stored nav data.
                putExtra("INPUT_NAV_DATA", navData)
            }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)

        with (binding) {
            presenter = this@MainActivity.presenter

            navigation.addItems(
                    R.id.nav_main to R.drawable.nav_main,
                    R.id.nav_play to R.drawable.nav_play,
                    R.id.nav_top to R.drawable.nav_top,
                    R.id.nav_prizes to R.drawable.nav_prizes)
            // The nav_rps entry only appears once setRpsButton(true) has added it. Any id not
            // listed here throws.
            navigation.setItemClickListener {
                val screen = when (it) {
                    R.id.nav_main -> Screen.USER
                    R.id.nav_play -> Screen.CASES
                    R.id.nav_prizes -> Screen.PRIZES
                    R.id.nav_rps -> Screen.RPS
                    R.id.nav_top -> Screen.TOP
                    else -> throw IllegalArgumentException("Unknown nav option")
                }
                this@MainActivity.presenter.openScreen(screen)
            }

            // Pull the fragment container up by the action bar height
            with (TypedValue()) {
                // If the attribute does not resolve, the container's margins are left untouched.
                if (theme.resolveAttribute(android.R.attr.actionBarSize, this, true)) {
                    // For example, a 56dp action bar at density 3 gives 168 px, so the container's
                    // top margin becomes -168.
                    val verticalMargin = TypedValue.complexToDimensionPixelSize(data, resources.displayMetrics)
                    binding.fragmentContainer.layoutParams = (binding.fragmentContainer.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        // Only the top margin is replaced; the left, right and bottom margins are
                        // kept.
                        setMargins(leftMargin, -verticalMargin, rightMargin, bottomMargin)
                    }
                }
            }
        }

        supportFragmentManager.apply {
            // The listener only fires on later changes, so the direct call below handles a
            // fragment that is already present when the activity is created.
            addOnBackStackChangedListener { updateForFragment(findFragmentById(R.id.fragment_container)) }
            updateForFragment(findFragmentById(R.id.fragment_container))
        }
    }

    override fun onDestroy() {
        timerDisposable?.let { it.dispose() }
        timerDisposable = null

        super.onDestroy()
    }

    override fun onBackPressed() {
        // presenter.goBack runs unless the current fragment is a BaseFragment with isBackEnabled
        // true. An empty container or a non-BaseFragment always reaches the presenter.
        if ((supportFragmentManager.findFragmentById(R.id.fragment_container) as? BaseFragment)?.isBackEnabled != true) {
            presenter.goBack()
        }
    }

    override fun showUpdateDialog(ver: AppVersion) {
        dialogs.showNewVersion(ver, this) {
            presenter.openSettings()
        }
    }

    override fun showBalanceView() {
        val mainFragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        // A new BalanceFragment replaces any existing one on each call. Its screen and appearance
        // are copied only when the main container holds a BaseFragment.
        val balanceFragment = BalanceFragment().apply {
            if (mainFragment is BaseFragment) {
                screen = mainFragment.defaultScreen
                appearance = mainFragment.balanceMode
            }
        }
        supportFragmentManager.beginTransaction()
                .replace(R.id.balance_container, balanceFragment)
                .commit()
    }

    override fun setTimeForTopRemains(milliseconds: Long) {
        // The end time is fixed once, and each tick measures from the wall clock, so late ticks do
        // not accumulate error. For example, 90500 ms gives 89 s at the first tick, one second
        // later, shown as 01:29.
        val endTime = System.currentTimeMillis() + milliseconds
        // The previous timer is disposed first so that only one subscription writes the badge.
        timerDisposable?.dispose()
        timerDisposable = Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    val duration = (endTime - System.currentTimeMillis()) / 1000
                    // When the remainder reaches zero or below, the badge shows the
                    // nav_top_badge_now string instead of a time.
                    val label = duration.takeIf { it > 0 }?.let{ DateUtils.formatElapsedTime(it) } ?: getString(R.string.nav_top_badge_now)
                    with (binding) {
                        navigation.setBadgeText(R.id.nav_top, label)
                    }
                }
    }

    override fun hideTimeForTopRemains() {
        timerDisposable?.dispose()
        timerDisposable = null
        with (binding) {
            navigation.setBadgeText(R.id.nav_top, null)
        }
    }

    override fun enqueueShowQuestUpdate(quest: Quest) {
        QuestItemBinding.inflate(layoutInflater).let {
            it.quest = quest
            it.completed = true
            // completed is always true. The item is marked in progress only for ENTER_REFERRAL
            // quests.
            it.inProgress = quest.questType == Quest.QuestType.ENTER_REFERRAL
            with (Toast(this)) {
                val horizontal = resources.getDimensionPixelSize(R.dimen.quest_notification_margin_horizontal)
                view = FrameLayout(this@MainActivity).apply {
                    addView(it.root)
                    setPadding(horizontal, 0, horizontal, 0)
                }
                setGravity(Gravity.FILL_HORIZONTAL or Gravity.BOTTOM, horizontal, resources.getDimensionPixelSize(R.dimen.quest_notification_offset_bottom))
                duration = Toast.LENGTH_LONG
                // The margin is a fraction of the screen width. A 32 px margin on a 1080 px wide
                // screen gives about 0.03.
                setMargin(horizontal.toFloat() / resources.displayMetrics.widthPixels, 0f)
                show()
            }
        }
    }

    override fun setRpsButton(enabled: Boolean) {
        // The containsItem checks make repeated calls with the same value leave the bar unchanged.
        if (enabled && !binding.navigation.containsItem(R.id.nav_rps)) {
            binding.navigation.addItem(R.id.nav_rps,  R.drawable.nav_rps)
        }
        if (!enabled && binding.navigation.containsItem(R.id.nav_rps)) {
            binding.navigation.removeItem(R.id.nav_rps)
        }
    }

    private fun updateForFragment(fragment: Fragment?) {
        with (binding) {
            navigation.apply {
                // A null tab id clears the selection, so Earning and Transactions screens, or an
                // empty container, show no tab selected.
                tabIdForFragment(fragment)?.let { selectItem(it) } ?: clearSelection()
            }
            (fragment as? BaseFragment)?.also {
                (supportFragmentManager.findFragmentById(R.id.balance_container) as? BalanceFragment)?.apply {
                    screen = it.defaultScreen
                    appearance = it.balanceMode
                }
            }
            appBar.setExpanded(true, true)
        }
    }

    /**
     * CasesFragment and PlayFragment share the play tab. Any fragment type not listed throws, so
     * each new fragment class shown in the container must be added here.
     */
    private fun tabIdForFragment(fragment: Fragment?) = when (fragment) {
        is UserFragment -> R.id.nav_main
        is CasesFragment -> R.id.nav_play
        is PlayFragment -> R.id.nav_play
        is PrizesFragment -> R.id.nav_prizes
        is TopFragment -> R.id.nav_top
        is RpsFragment -> R.id.nav_rps
        is EarningFragment, is TransactionsFragment, null -> null
        else -> throw IllegalArgumentException("Unknown fragment")
    }
}

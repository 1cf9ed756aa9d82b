/*
 * Runs the login screen: it binds the layout to the presenter, keeps a roulette list of case items
 * scrolling, plays looping music, and shows progress and update dialogs when LoginPresenter asks
 * through LoginView. Scrolling restarts whenever the list goes idle, 500 ms after each resume and
 * 500 ms after new items arrive. A pause either nudges the scroll on or leaves it alone. The
 * progress flag is saved to the instance-state bundle so a recreated activity shows the spinner
 * again. The MediaPlayer is resumed in onStart, paused in onStop, and released on destroy or
 * before a new track is created.
 */
package com.dravalin.xsgo.mvp.login

import android.content.Intent
import android.databinding.DataBindingUtil
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.WindowManager
import ru.terrakok.cicerone.Navigator
import com.dravalin.share.api.appinfo.AppVerRepo
import com.dravalin.xsgo.api.model.cases.CaseItem
import com.dravalin.xsgo.databinding.ActivityLoginBinding
import com.dravalin.xsgo.mvp.base.BaseActivity
import com.dravalin.xsgo.mvp.base.pagination.addItemMargins
import com.dravalin.xsgo.mvp.play.RouletteAdapter
import com.dravalin.xsgo.mvp.play.RouletteLayoutManager
import com.firelandstudio.xcases.R
import javax.inject.Inject

class LoginActivity : BaseActivity(), LoginView {

    companion object {
        /**
         * Bundle key for progressShowed, written in onSaveInstanceState and read back in onCreate.
         */
        private const val BUNDLE_PROGRESS_SHOWED = "PROGRESS_SHOWED"
    }

    @Inject override lateinit var navigator: Navigator
    /**
     * Assigned at the end of onCreate; onResume, onPause and showItems read it, so they must not
     * run before onCreate has finished.
     */
    private lateinit var binding: ActivityLoginBinding
    /**
     * Null until playMusic creates a player, and null again after releasePlayer; the lifecycle
     * hooks use ?. so they do nothing while it is null.
     */
    private var player: MediaPlayer? = null
    /**
     * Tracks whether the spinner is up, so onSaveInstanceState can store it and a recreated
     * activity can restore it.
     */
    private var progressShowed = false
    @Inject lateinit var presenter : LoginPresenter

    override val scopeModule: Any get() = LoginScope::class.java

    fun getPresenterInstance(): LoginPresenter = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Set before super.onCreate and before the content view is attached, so the window is
            // already allowed to extend past the screen decorations when the layout is first
            // measured.
            window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
        super.onCreate(savedInstanceState)
        // This local shadows the field until the setup below is done; the field is assigned from
        // it at the end.
        val binding = DataBindingUtil.setContentView<ActivityLoginBinding>(this, R.layout.activity_login)
        // The layout reaches both the presenter and this activity through these binding variables;
        // the presenter's login, signUp and skip methods are written for the layout's buttons.
        binding.setPresenter(presenter)
        binding.setActivity(this)

        binding.itemsList.apply {
            layoutManager = RouletteLayoutManager(context)
            adapter = RouletteAdapter()
            addItemMargins(R.dimen.play_card_margin_horizontal, R.dimen.play_card_margin_vertical)
            // Each time a scroll settles, scrollToEnd starts a new one, so once started the
            // roulette keeps moving on its own until the activity is paused.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        scrollToEnd(recyclerView)
                    }
                }
            })
        }
        this.binding = binding

        // Only a recreated activity gets here with a bundle; a fresh start, or a bundle without
        // the key, defaults to false and shows no spinner.
        if (savedInstanceState != null && savedInstanceState.getBoolean(BUNDLE_PROGRESS_SHOWED, false)) {
            showProgress()
        }
    }

    override fun onStart() {
        super.onStart()
        // Resumes a track that onStop paused; before playMusic has run there is no player and
        // nothing happens.
        player?.start()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(BUNDLE_PROGRESS_SHOWED, progressShowed)
        super.onSaveInstanceState(outState)
    }

    override fun onStop() {
        super.onStop()
        player?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        // The 500 ms delay lets the list finish layout before scrolling begins; the runnable reads
        // the list when it runs, not when it is posted.
        binding.root.postDelayed({
            scrollToEnd(binding.itemsList)
        }, 500)
    }

    override fun onPause() {
        super.onPause()
        // Passes true, so a list that is still moving is sent 15 positions past its first visible
        // item instead of being stopped; an idle list is left alone.
        settleScroll(binding.itemsList, true)
    }

    override fun showProgress() {
        progressShowed = true
        // Paired with dismissProgress in hideProgress; both keep progressShowed in step with what
        // is on screen.
        showIndeterminateProgress(R.string.loading)
    }

    override fun hideProgress() {
        progressShowed = false
        dismissProgress()
    }

    override fun showUpdate(ver: AppVerRepo.AppVersion) {
        // Only the dialog's positive action is handled here, and it goes back to the presenter,
        // which opens the market through the router.
        dialogs.showDialogFor(ver, this) {
            presenter.openMarket()
        }
    }

    override fun showItems(items: List<CaseItem>) {
        with (binding.itemsList) {
            val adapter = this@LoginActivity.adapter(this)
            // The count is read before setItems, so the first load can be told apart from later
            // ones.
            val length = adapter.itemCount
            adapter.setItems(items)
            // Only on the first load does the list jump to the middle. For example, if the adapter
            // reports 5000 items after setItems, it jumps to position 2500.
            if (length == 0) {
                scrollToPosition(adapter.itemCount / 2)
            }
        }
        // Whether or not the list jumped, a scroll toward the end starts 500 ms later.
        binding.root.postDelayed({
            scrollToEnd(binding.itemsList)
        }, 500)
    }

    override fun playMusic() {
        // Any earlier player is released first, so two tracks never play at once and the old
        // native player is freed.
        releasePlayer()
        MediaPlayer.create(this, R.raw.login_music).apply {
            // Looping keeps the track going until onStop pauses it or releasePlayer frees it.
            isLooping = true
            start()
            player = this
        }
    }

    /**
     * The presenter's showLoading extension calls this method; here it runs the same path as
     * showProgress, including the saved flag.
     */
    override fun showLoggingProgress() = showProgress()

    override fun showUpdateDialog(ver: AppVerRepo.AppVersion) = showUpdate(ver)

    override fun setRouletteData(items: List<CaseItem>) = showItems(items)

    private fun adapter(view: RecyclerView): RouletteAdapter = view.adapter as RouletteAdapter

    private fun layoutManager(view: RecyclerView): RouletteLayoutManager = view.layoutManager as RouletteLayoutManager

    private fun releasePlayer() {
        player?.apply {
            // reset comes before release, and the field is cleared afterwards, so later calls to
            // start or pause through player?. do nothing once the player is freed.
            reset()
            release()
        }
        player = null
    }

    private fun settleScroll(view: RecyclerView, switch: Boolean) {
        // If the list is idle there is no scroll to settle, so nothing happens.
        if (view.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            return
        }

        if (switch) {
            val manager = view.layoutManager as LinearLayoutManager

            // Casts to LinearLayoutManager. Example: with item 40 first on screen, the list glides
            // to position 55.
            view.smoothScrollToPosition(manager.findFirstVisibleItemPosition() + 15)
        }
        else {
            // With false, the current fling is cut off where it is. Only true is passed in this
            // class.
            view.stopScroll()
        }
    }

    /**
     * Sets reverse mode, then jumps back to position 1000 when the last visible item is within 2000
     * of the end, before scrolling smoothly to itemCount. Example: with 5000 items, a last visible
     * position above 3000 jumps to 1000 first.
     */
    private fun scrollToEnd(view: RecyclerView) {
        val layoutManager = layoutManager(view)
        layoutManager.setReverse(true)
        if (layoutManager.findLastVisibleItemPosition() > view.adapter.itemCount - 2000) view.scrollToPosition(1000)
        // itemCount is one past the last index, so the smooth scroll aims at the very end of the
        // list.
        view.smoothScrollToPosition(view.adapter.itemCount)
    }
}

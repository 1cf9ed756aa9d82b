/*
 * Drives the signed-in main shell end to end through AppTest's emulated device. Each test signs
 * in, then taps tabs, presses back or feeds data into the app's scope, and checks what
 * MainActivity shows. The first test walks every tab, leaves at the last screen and launches
 * again. The second reads the Top badge, opens and closes the invite dialog, and delivers a quest
 * update from another thread to raise the quest toast. Every action is followed by follow(), so
 * activities the app starts or finishes are carried through before anything is asserted.
 */
package com.dravalin.xsgo.shell

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.view.ViewGroup
import com.dravalin.xsgo.mvp.base.navigation.ScreenNavigator
import com.dravalin.xsgo.mvp.invite_friends_dialog.InviteFriendsDialogFragment
import com.dravalin.xsgo.mvp.main.MainActivity
import com.dravalin.xsgo.mvp.reps.quests.QuestsRepo
import com.dravalin.xsgo.mvp.user.UserFragment
import com.dravalin.xsgo.support.AppTest
import com.dravalin.xsgo.support.shown
import com.dravalin.xsgo.support.signIn
import com.firelandstudio.xcases.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** J4: the main shell (tabs, back, the Top badge, the referral dialogs, the quest toast). */
class MainShellTest : AppTest() {

    @Test
    fun tabsShowTheirScreensAndBackAtTheLastScreenLeaves() {
        signIn()
        // Right after login the shell opens on Cases, with no RPS tab while the remote flag is off.
        assertEquals("CasesFragment", shown()?.javaClass?.simpleName)
        assertTrue(isTabSelected(R.id.nav_play))
        assertNull(tabView(R.id.nav_rps))

        // The walk ends on nav_play, so the shell is back on Cases, its first screen, before back
        // is pressed. Each tab() click is followed before the fragment is read.
        for ((tab, screen) in listOf(R.id.nav_top to "TopFragment", R.id.nav_prizes to "PrizesFragment",
                R.id.nav_main to "UserFragment", R.id.nav_play to "CasesFragment")) {
            tab(tab)
            assertEquals(screen, shown()?.javaClass?.simpleName)
            assertTrue(name(tab), isTabSelected(tab))
        }

        // Kept before back is pressed: once follow() destroys the finishing screen it leaves
        // screens, and current would no longer reach it.
        val main = current
        main.onBackPressed()
        follow()
        assertTrue(main.isFinishing)

        // Opened again, not from login: the shell starts on the user's screen.
        launch(MainActivity::class.java)
        assertTrue(shown() is UserFragment)
        assertTrue(isTabSelected(R.id.nav_main))
    }

    @Test
    fun topBadgeReferralDialogAndQuestToast() {
        signIn()
        // The Top tab counts down to the nearest giveaway end of the server's tops.
        waitUntil { follow(); badge(R.id.nav_top).isShown }
        assertTrue(badge(R.id.nav_top).text.toString(), badge(R.id.nav_top).text.matches(Regex("\\d+(:\\d\\d)+")))

        // The referral screens open as dialogs over the current screen; back closes them.
        uiInstance(ScreenNavigator::class.java).navigateTo(ScreenNavigator.Screen.INVITE_FRIENDS)
        follow()
        val fragments = (current as MainActivity).supportFragmentManager
        assertTrue(fragments.findFragmentByTag("dialog") is InviteFriendsDialogFragment)
        assertEquals("CasesFragment", shown()?.javaClass?.simpleName)
        current.onBackPressed()
        follow()
        assertNull(fragments.findFragmentByTag("dialog"))
        assertFalse(current.isFinishing)

        // A quest's progress arriving (as a push would bring it) shows the quest card toast.
        val update = """{"id":77,"status":"not_completed","progress_current":1,"progress_target":3,
            "quest_type":"QuestType::BuyCaseQuestType","quest_description":"Open 3 cases","quest_reward_type":"Coins",
            "quest_reward_value":5,"quest_reward_display_name":"5 coins","created_at":"2024-01-01 10:00:00 +0000"}"""
        // handleUpdate runs on its own thread, which is joined, so the toast is raised from off
        // the main thread. waitUntil then runs the main looper until the toast has a view.
        Thread { uiInstance(QuestsRepo::class.java).handleUpdate(mapOf("quest_update" to update)) }.apply { start(); join() }
        waitUntil { follow(); ShadowToast.getLatestToast()?.view != null }
        // Its side margin is a fraction of the screen's width, as Toast takes it.
        assertTrue(ShadowToast.getLatestToast().horizontalMargin < 0.5f)
        // A device binds the card when the toast's window shows it; Robolectric shows no window.
        val view = ShadowToast.getLatestToast().view as ViewGroup
        // Runs the pending binding by hand, so the card's TextViews hold the quest text before
        // viewTexts walks them.
        DataBindingUtil.getBinding<ViewDataBinding>(view.getChildAt(0))!!.executePendingBindings()
        val card = viewTexts(view)
        assertTrue(card.toString(), card.contains("Open 3 cases"))
    }
}

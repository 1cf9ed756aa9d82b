/*
 * Tests the profile tab, the quests repository's caching and ads rules, and the quest adapter's
 * placeholder row. Each test signs in its own account on the shared test server. The caching test
 * tells a cache hit from a fetch by counting "GET quests" requests against a baseline taken after
 * sign-in. A second repository is built from the same root-scope dependencies with one
 * configuration method overridden, so only the ads setting differs between the two lists.
 */
package com.dravalin.xsgo.profile

import android.content.DialogInterface
import android.support.v7.app.AlertDialog
import com.dravalin.share.api.tracking.EventTracker
import com.dravalin.xsgo.api.net.NetApi
import com.dravalin.xsgo.api.quest.Quest
import com.dravalin.xsgo.config.AppConfiguration
import com.dravalin.xsgo.db.AppDb
import com.dravalin.xsgo.mvp.login.LoginActivity
import com.dravalin.xsgo.mvp.reps.cases.CasesRepo
import com.dravalin.xsgo.mvp.reps.quests.QuestsRepo
import com.dravalin.xsgo.mvp.reps.quests.QuestsRepoImpl
import com.dravalin.xsgo.mvp.user.QuestAdapter
import com.dravalin.xsgo.support.AppTest
import com.dravalin.xsgo.support.onIo
import com.dravalin.xsgo.support.root
import com.dravalin.xsgo.support.signIn
import com.firelandstudio.xcases.R
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import java.util.Date

/** J12: the profile tab with the server's quests, and logging out from its menu. */
class ProfileTest : AppTest() {

    @Test
    fun profileShowsServerQuestsAndLogoutReturnsToLogin() {
        signIn("profile-user")

        tab(R.id.nav_main)
        // Quests load asynchronously, so the test waits for the first quest's description before
        // checking the rest; passing texts() as the message prints the whole screen on failure.
        waitUntil(30_000) { texts().contains("Open a Bronze case") }
        // "0 / 3" is the progress of the three-case quest and "5 coins" its reward label.
        assertTrue(texts().toString(), texts().containsAll(listOf("Bronze", "Open 3 cases", "0 / 3", "5 coins")))

        click(R.id.options_button)
        // The options button shows a popup menu; the logout item's click goes straight to the
        // listener the shadow holds, as a tap on that item would.
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.menu_user_logout))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // follow() is called on each poll, so the login activity started by logout becomes current
        // before the check.
        waitUntil(30_000) { follow(); current is LoginActivity }
        // Logging out must also reach the server, not just clear local state.
        assertTrue(server.requests().contains("POST users/logout"))
    }

    /** Quests come from Room while updated today, else from the server; the WATCH_AD quest only with ads on. */
    @Test
    fun questsCachedForTheDayAndWatchAdQuestOnlyWithAdsOn() {
        signIn("quests-rules")
        val repo = root.getInstance(QuestsRepo::class.java)
        // Sign-in may already have fetched quests, so the counts below are relative to this
        // baseline.
        fun fetches() = server.requests().count { it == "GET quests" }
        val before = fetches()

        // Two loads in a row: the second must come from Room because the first stamped the quests
        // today, so only one fetch is added.
        val first = onIo { repo.loadQuests(true).blockingGet() }
        val cached = onIo { repo.loadQuests(true).blockingGet() }
        assertEquals(before + 1, fetches())
        assertEquals(first.map { it.id }, cached.map { it.id })
        // With ads on (the default configuration), the WATCH_AD quest comes last.
        assertEquals("WATCH_AD", first.last().typeId)

        val dao = root.getInstance(AppDb::class.java).questDao()
        // The main screen's quest updates write the new quests back (stamped now) first.
        waitUntil { onIo { dao.loadQuests(true) }.none { it.progressChanged } }
        // 86_400_000 ms is 24 hours, so every cached quest now looks as if it was updated
        // yesterday and the next load has to fetch.
        onIo { dao.updateAll(dao.loadQuests(true).map { it.copy(updatedAt = Date(System.currentTimeMillis() - 86_400_000L)) }) }
        onIo { repo.loadQuests(true).blockingGet() }
        assertEquals(before + 2, fetches())

        val config = root.getInstance(AppConfiguration::class.java)
        // The configuration delegates everything to the real one except isAdsEnabled, so ads are
        // the only difference from the app's repository.
        val noAds = QuestsRepoImpl(root.getInstance(NetApi::class.java), root.getInstance(Gson::class.java, "push"),
                RuntimeEnvironment.getApplication(), object : AppConfiguration by config { override fun isAdsEnabled() = false },
                root.getInstance(EventTracker::class.java), root.getInstance(CasesRepo::class.java), root.getInstance(AppDb::class.java))
        val withoutAds = onIo { noAds.loadQuests(true).blockingGet() }
        // The list without ads is the first list minus its last item, the WATCH_AD quest, with the
        // order kept.
        assertEquals(first.dropLast(1).map { it.id }, withoutAds.map { it.id })
    }

    /** The empty row below the quests shows while they are fewer than the limit. */
    @Test
    fun emptyRowStaysUntilQuestsReachTheLimit() {
        // Builds a quest with a given id whose createdAt is id seconds after the epoch; the other
        // fields are fixed.
        fun quest(id: Int) = Quest(id, Quest.QuestStatus.NOT_COMPLETED, null, 0, 1, "t", null, "Quest $id", "coins", 1, "1 coin", Date(id * 1000L))
        val adapter = QuestAdapter {}
        // With a limit of 3: two quests give 3 items (two rows plus the empty row), and three
        // quests give 3 items with the empty row gone.
        adapter.setLimit(3)
        adapter.setItems(listOf(quest(1)))
        adapter.upsertItem(quest(2))
        assertEquals(3, adapter.itemCount)
        adapter.upsertItem(quest(3))
        assertEquals(3, adapter.itemCount)
    }
}

/*
 * Tests that a 401 on a request ends the session. A signed-in user with one cached transaction
 * opens the Prizes tab, and the next request is answered 401. The app must then return to login
 * with an alert, drop the stored user and clear the event cache. The cache is read through Room on
 * a worker thread.
 */
package com.dravalin.xsgo.login

import com.dravalin.xsgo.db.AppDb
import com.dravalin.xsgo.db.entities.TransactionEntity
import com.dravalin.xsgo.mvp.login.LoginActivity
import com.dravalin.xsgo.support.AppTest
import com.dravalin.xsgo.support.onIo
import com.dravalin.xsgo.support.root
import com.dravalin.xsgo.support.signIn
import com.firelandstudio.xcases.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.Date
import java.util.UUID

/** J2: a request the server answers 401 ends the session. */
class SessionTest : AppTest() {

    /** Runs [block] on a worker thread, as Room requires. */
    private fun <T : Any> db(block: AppDb.() -> T): T = onIo { root.getInstance(AppDb::class.java).block() }

    /**
     * Reads up to 10 cached events from offset 0 and counts them.
     */
    private fun cachedEvents() = db { eventDao().getEvents(10, 0).blockingGet() }.size

    @Test
    fun unauthorizedAnswerReturnsToLoginAndDropsUserAndCache() {
        signIn()
        db { eventDao().insertAll(listOf(TransactionEntity(UUID.randomUUID(), "cached", 100, Date()))) }
        assertEquals(1, cachedEvents())

        // The next request, the one made when the Prizes tab opens, is answered 401.
        server.failNext(1, 401)
        tab(R.id.nav_prizes)
        waitUntil { follow(); current is LoginActivity && shownAlert() != null }

        assertEquals("Session expired", shownAlert()!!.message)
        assertNull(storedUser())
        // Polled rather than checked once, because the cache may be cleared after the alert shows.
        waitUntil { cachedEvents() == 0 }
    }
}

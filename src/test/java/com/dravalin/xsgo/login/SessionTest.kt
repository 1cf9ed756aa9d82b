package com.dravalin.xsgo.login

import com.dravalin.xsgo.db.AppDb
import com.dravalin.xsgo.db.entities.TransactionEntity
import com.dravalin.xsgo.di.scopes.RootScope
import com.dravalin.xsgo.mvp.login.LoginActivity
import com.dravalin.xsgo.support.AppTest
import com.firelandstudio.xcases.R
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import toothpick.Toothpick
import java.util.Date
import java.util.UUID

/** J2: a request the server answers 401 ends the session. */
class SessionTest : AppTest() {

    /** Runs [block] on a worker thread, as Room requires. */
    private fun <T> db(block: AppDb.() -> T): T {
        val db = Toothpick.openScope(RootScope::class.java).getInstance(AppDb::class.java)
        return Single.fromCallable { db.block() }.subscribeOn(Schedulers.io()).blockingGet()
    }

    private fun cachedEvents() = db { eventDao().getEvents(10, 0).blockingGet() }.size

    @Test
    fun unauthorizedAnswerReturnsToLoginAndDropsUserAndCache() {
        signInWithGoogle()
        db { eventDao().insertAll(listOf(TransactionEntity(UUID.randomUUID(), "cached", 100, Date()))) }
        assertEquals(1, cachedEvents())

        server.failNext(1, 401)
        tab(R.id.nav_prizes)
        waitUntil { follow(); current is LoginActivity && shownAlert() != null }

        assertEquals("Session expired", shownAlert()!!.message)
        assertNull(storedUser())
        waitUntil { cachedEvents() == 0 }
    }
}

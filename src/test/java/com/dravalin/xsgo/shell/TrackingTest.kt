/*
 * Checks tracking across one sign-in. The static recorders of Answers events and Analytics hits
 * are emptied first. The assertions then look for the start and login events, the CASES screen
 * view, and the signed-in user's id handed to Crashlytics.
 */
package com.dravalin.xsgo.shell

import com.crashlytics.android.answers.Answers
import com.crashlytics.android.core.CrashlyticsCore
import com.dravalin.xsgo.support.AppTest
import com.dravalin.xsgo.support.signIn
import com.google.android.gms.analytics.Tracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** J24: events reach Answers and Google Analytics, screens reach Google Analytics, the user id reaches Crashlytics. */
class TrackingTest : AppTest() {

    @Test
    fun eventsScreensAndUserReachTheTrackers() {
        // The recorders are static, so entries left by earlier tests in the same JVM are removed
        // before the sign-in.
        Answers.recordedEvents().clear()
        Tracker.recordedHits().clear()

        signIn("tracked-user")

        val answers = Answers.recordedEvents().map { it.eventName }
        assertTrue(answers.toString(), answers.contains("app_start_not_logined"))
        val hits = Tracker.recordedHits()
        // The keys are Analytics hit parameters: &t is the hit type, &ec the event category, &ea
        // the event action and &cd the screen name.
        assertTrue(hits.toString(), hits.any { it["&t"] == "event" && it["&ec"] == "app_start" && it["&ea"] == "app_start_not_logined" })
        assertTrue(hits.toString(), hits.any { it["&t"] == "event" && it["&ea"] == "login_success" })
        assertTrue(hits.toString(), hits.any { it["&t"] == "screenview" && it["&cd"] == "CASES" })
        // The identifier is the server's numeric user id as text; for example, id 42 must arrive
        // as "42".
        assertEquals(server.lastUserId().toString(), CrashlyticsCore.recordedUserIdentifier())
    }
}

/*
 * Tests how failed requests surface as typed exceptions. Each status is forced on a single
 * user-info request from the root-scope NetApi, and the error that request ends with is inspected.
 * The test subscribes to unauthorizedWatcher first, so it can check that exactly one event arrives
 * across all three failures: the one from the 401.
 */
package com.dravalin.xsgo.login

import com.dravalin.share.api.exceptions.server.MaintenanceException
import com.dravalin.share.api.exceptions.server.ServerException
import com.dravalin.share.api.exceptions.server.UnauthorizedException
import com.dravalin.xsgo.api.net.NetApi
import com.dravalin.xsgo.di.scopes.RootScope
import com.dravalin.xsgo.support.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import toothpick.Toothpick

/** The request path maps the server's failures (AuthApiImpl.handleErrors) by status and body. */
class ErrorMappingTest : AppTest() {

    /**
     * A getter, so each use fetches NetApi from the root scope.
     */
    private val net get() = Toothpick.openScope(RootScope::class.java).getInstance(NetApi::class.java)

    /** The error a user-info request ends with while the server answers [status]. */
    private fun failureFor(status: Int): Throwable {
        // Only the next request fails, so each call affects exactly one request.
        server.failNext(1, status)
        val request = net.getUserInfo().test()
        waitUntil { request.isTerminated }
        // single() fails the test if the request ended without exactly one error.
        return request.errors().single()
    }

    @Test
    fun failuresMapByStatusAndBody() {
        val unauthorized = net.unauthorizedWatcher().test()
        val e401 = failureFor(401) as UnauthorizedException
        assertEquals("Session expired", e401.message)
        unauthorized.assertValue(e401)

        // A body that names the error gives a ServerException with its code; none, above 500, maintenance.
        assertEquals("server_error", (failureFor(500) as ServerException).errorCode())
        // The cast itself is the assertion: a ClassCastException fails the test.
        failureFor(503) as MaintenanceException
        // Still one event: the 500 and the 503 did not reach the watcher.
        unauthorized.assertValueCount(1)
    }
}

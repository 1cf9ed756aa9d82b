/*
 * Source of the header map added to each request by the auth interceptor.
 */
package com.dravalin.share.api.auth

interface HeadersProvider {
    fun getHeaders(): Map<String, String>
}

/*
 * Lets callers keep this package name for the storage HeaderSource.
 */
package com.dravalin.share.api.headers

typealias HeaderSource<T> = com.dravalin.share.api.storage.HeaderSource<T>

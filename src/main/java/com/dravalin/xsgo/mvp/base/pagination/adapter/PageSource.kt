package com.dravalin.xsgo.mvp.base.pagination.adapter

import io.reactivex.Observable

/**
 * A single call may emit several pages for one request, such as cached data followed by network
 * data.
 */
interface PageSource<T : Any> {
    /**
     * Loads data pages
     * @param limit represents how many items should be fetched from server in one call
     * @param offset represents from which item data should be fetched.
     * @param useCache determines if cached data will be used as first source
     */
    fun loadPages(
            limit: Int,
            offset: Int,
            useCache: Boolean): Observable<DataPage<T>>
}

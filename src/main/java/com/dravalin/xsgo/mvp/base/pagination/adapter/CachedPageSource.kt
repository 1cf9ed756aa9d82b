package com.dravalin.xsgo.mvp.base.pagination.adapter

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Predicate

/**
 * Class used as a central source between list adapter and Data store.
 *
 */
abstract class CachedPageSource<T : Any> : PageSource<T> {

    /**
     * Cache page method should return a single that emits the current cached data page
     * @param limit represents how many items should be fetched in one call
     * @param offset represents from which item data should be fetched.
     */
    protected abstract fun getCachePage(limit: Int, offset: Int): Single<DataPage<T>>

    /**
     * Net page method should return a single that emits the loaded data page
     * @param limit represents how many items should be fetched from server in one call
     * @param offset represents from which item data should be fetched.
     */
    protected abstract fun getNetPage(limit: Int, offset: Int): Single<DataPage<T>>

    /**
     * Method used to provide fetched data to cache. If caching is not needed can be simply ignored.
     */
    protected abstract fun saveToCache(page: DataPage<T>)

    private fun saveToCacheInner(page: DataPage<T>) {
        // The only page not saved is an empty first page (offset 0) that is also marked as the
        // end.
        if (!page.isEnd || page.data.isNotEmpty() || page.offset != 0) {
            saveToCache(page)
        }
    }

    /**
     * This is final, so subclasses supply only the cache, network and save hooks.
     */
    final override fun loadPages(
            limit: Int,
            offset: Int,
            useCache: Boolean): Observable<DataPage<T>> {
        // The cache is always queried first, even when useCache is false; its page is then
        // ignored.
        return getCachePage(limit, offset)
                .flatMapObservable {
                    if (!useCache) {
                        //use only net data. save to cache
                        getNetPage(limit, offset).doOnSuccess(this::saveToCacheInner).toObservable()
                    } else if (offset == 0 && it.data.isNotEmpty()) {
                        //emit cached data first, then load pages from the network
                        //until the last cached item is reached and save them to cache
                        Observable.just(it).mergeWith(fetchUntilItem(it.data.last(), limit, offset).toObservable()
                                .filter(Predicate<DataPage<T>> { it.data.isNotEmpty() }).doOnNext(this::saveToCacheInner))
                    } else if (it.data.size < limit && !it.isEnd) {
                        //we need to fetch additional part of data
                        val netPage = getNetPage(limit, offset).doOnSuccess(this::saveToCacheInner).toObservable()
                        //emit cached data first if there is any
                        if (it.data.isNotEmpty()) Observable.just(it).mergeWith(netPage) else netPage
                    } else {
                        //cached page is enough
                        Observable.just(it)
                    }
                }
                //skip repeated pages
                .distinctUntilChanged()
    }

    /**
     * Internal method that loads pages from the network until the provided item is found
     * or the end of data is reached, joining them into one data page.
     */
    private fun fetchUntilItem(item: T, limit: Int, offset: Int, page: DataPage<T>? = null): Single<DataPage<T>> {
        //get new data with provided limit
        var result = page ?: DataPage(emptyList<T>(), offset, false)
        // Each network call reuses the original limit. Pages are joined until the item appears or
        // an end page arrives. isEnd is kept only when the item is the last element of that final
        // page.
        return getNetPage(limit, offset).flatMap { t ->
            //if page contains the passed item or page is end
            if (t.data.contains(item) || t.isEnd) {
                //add all elements before the item
                Single.just(result.copy(
                        data = result.data + t.data.takeWhile { it != item },
                        isEnd = t.isEnd && t.data.lastOrNull() == item))
            } else {
                //fetch more after adding all data
                result = result.copy(
                        data = result.data + t.data,
                        isEnd = t.isEnd)
                // The next request starts right after the received items; for example, limit 20
                // and offset 0 with 20 items continues at offset 20.
                fetchUntilItem(item, limit, offset + t.data.size, result)
            }
        }
    }
}

package com.dravalin.xsgo.mvp.base.pagination

import com.dravalin.xsgo.mvp.base.pagination.adapter.DataPage

/** The page's items, as [PaginationLoader] names them. */
internal val <T> DataPage<T>.items: List<T> get() = data

/** Whether this page is the last one, as [PaginationLoader] names it. */
internal val DataPage<*>.endReached: Boolean get() = isEnd

/** The number of data rows, without the footer. */
internal val PaginateAdapter<*>.dataCount: Int get() = getDataCount()

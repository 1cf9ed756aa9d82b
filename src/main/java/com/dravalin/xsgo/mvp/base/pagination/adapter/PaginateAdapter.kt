package com.dravalin.xsgo.mvp.base.pagination.adapter

/** The cache-first page source under the name the transactions repository extends. */
typealias PaginateAdapter<T> = CachedPageSource<T>

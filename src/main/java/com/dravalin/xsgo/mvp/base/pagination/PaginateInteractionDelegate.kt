package com.dravalin.xsgo.mvp.base.pagination

/**
 * The name screens use for [PaginationLoader].
 */
typealias PaginateInteractionDelegate<T> = PaginationLoader<T>

/**
 * The comparator a loader hands to its [PaginateAdapter], in call form.
 */
fun <T> PaginationLoader<T>.getItemComparator(): ItemComparator<T> = itemComparator

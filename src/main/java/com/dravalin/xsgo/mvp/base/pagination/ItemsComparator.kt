package com.dravalin.xsgo.mvp.base.pagination

/**
 * The name screens use for [ItemComparator].
 */
typealias ItemsComparator<T> = ItemComparator<T>

/**
 * [ItemComparator.factory] under the name screens call it by, with the item type as the only type
 * argument.
 */
fun <T> ItemComparator.ComparatorFactory.create(
    itemSameProp: (T) -> Any?,
    contentSameProp: (T) -> Any?,
    compareProp: (T) -> Comparable<*>
): ItemComparator<T> = factory(itemSameProp, contentSameProp, compareProp)

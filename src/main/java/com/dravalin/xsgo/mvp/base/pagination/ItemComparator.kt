/*
 * Defines the identity, content and ordering checks that a PaginateAdapter uses, and builds these
 * comparators from property selectors. create compares the selected values with ==, so two items
 * with equal identity values count as the same item, and equal content values count as no change.
 * factory takes plain functions instead of extension lambdas and widens the sort key to Comparable
 * of Any before handing it to create.
 */
package com.dravalin.xsgo.mvp.base.pagination

/**
* Implements interface for comparing items inside [PaginateAdapter]
*
* @param T objects in data list
*
* @see ComparatorFactory
*/
interface ItemComparator<T> {

    fun areItemsTheSame(oldItem: T, newItem: T): Boolean

    fun areContentsTheSame(oldItem: T, newItem: T): Boolean

    fun compareItems(oldItem: T, newItem: T): Int

    companion object ComparatorFactory {

        fun <T, TComp> create(
            itemSameProp: T.() -> Any?,
            contentSameProp: T.() -> Any?,
            compareProp: T.() -> Comparable<in TComp>
        ): ItemComparator<T> =
            object : ItemComparator<T> {
                override fun areItemsTheSame(oldItem: T, newItem: T): Boolean =
                    itemSameProp(oldItem) == itemSameProp(newItem)

                override fun areContentsTheSame(oldItem: T, newItem: T): Boolean =
                    contentSameProp(oldItem) == contentSameProp(newItem)

                // Orders by the selected key, so keys 3 and 5 give a negative result and the first
                // item sorts first.
                override fun compareItems(oldItem: T, newItem: T): Int =
                    compareProp(oldItem).compareTo(compareProp(newItem) as TComp)
            }

        /**
         * The same comparator from plain functions: identity, content and sort key.
         */
        fun <T> factory(
            itemSameProp: (T) -> Any?,
            contentSameProp: (T) -> Any?,
            compareProp: (T) -> Comparable<*>
        ): ItemComparator<T> =
            @Suppress("UNCHECKED_CAST")
            create<T, Any>(itemSameProp, contentSameProp, { compareProp(this) as Comparable<Any> })

    }
}

// Stand-in for Anko Commons (org.jetbrains.anko): childrenSequence.
package org.jetbrains.anko

import android.view.View
import android.view.ViewGroup

/** The direct children of this view in order; empty for a view that is not a ViewGroup. */
fun View.childrenSequence(): Sequence<View> = Sequence {
    val group = this as? ViewGroup
    var index = 0
    object : Iterator<View> {
        /**
         * Counts children live, unlike Anko, which throws ConcurrentModificationException if the
         * count changes while iterating.
         */
        override fun hasNext() = group != null && index < group.childCount
        override fun next(): View = if (hasNext()) group!!.getChildAt(index++) else throw NoSuchElementException()
    }
}

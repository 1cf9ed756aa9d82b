/*
 * Backs a RecyclerView with a SortedList that keeps items ordered by the supplied ItemComparator
 * and turns each insert, remove, move and change into the matching adapter notification. A null
 * entry stands for the loading footer. The callback sorts null after every item, so the footer
 * sits last, where getItemViewType maps it to the footer type. One footer holder is built when the
 * adapter is attached, and every show, hide and error method dereferences it, so these methods
 * need an attached adapter.
 */
package com.dravalin.xsgo.mvp.base.pagination

import android.support.v7.util.SortedList
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.RecyclerView.ViewHolder
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dravalin.xsgo.databinding.PaginateLoadingItemBinding

internal abstract class PaginateAdapter<T>(
    clazz: Class<T>,
    private val comparator: ItemComparator<in T>,
    private val retryClickListener: () -> Unit
) : RecyclerView.Adapter<ViewHolder>() {

    companion object {
        private const val LOADING_FOOTER: Int = -2
    }

    private var footerHolder: FooterViewHolder? = null

    /**
     * Order comes only from compare. An added item that compares equal and is the same item by the
     * comparator replaces the existing entry, and onChanged fires when the contents differ.
     */
    private val differ: SortedList<T> = SortedList(clazz, object : SortedList.Callback<T>() {
        override fun areItemsTheSame(item1: T?, item2: T?): Boolean {
            return when {
                item1 == null && item2 == null -> true
                item1 != null && item2 != null -> comparator.areItemsTheSame(item1, item2)
                else -> false
            }
        }

        override fun areContentsTheSame(item1: T?, item2: T?): Boolean {
            return when {
                item1 == null && item2 == null -> true
                item1 != null && item2 != null -> comparator.areContentsTheSame(item1, item2)
                else -> false
            }
        }

        // A null goes after any real item: compare(null, x) is 1 and compare(x, null) is -1, which
        // keeps the footer placeholder at the end.
        override fun compare(o1: T?, o2: T?): Int {
            return when {
                o1 == null -> 1
                o2 == null -> -1
                else -> comparator.compareItems(o1, o2)
            }
        }

        override fun onInserted(position: Int, count: Int) {
            notifyItemRangeInserted(position, count)
        }

        override fun onRemoved(position: Int, count: Int) {
            notifyItemRangeRemoved(position, count)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            notifyItemMoved(fromPosition, toPosition)
        }

        override fun onChanged(position: Int, count: Int) {
            notifyItemRangeChanged(position, count)
        }
    })

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = createHolder(parent, viewType)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = bindHolder(holder as BaseViewHolder, position)

    /**
     * The footer is inflated once per attach, with the RecyclerView as layout parent but not added
     * to it; createHolder hands out this same instance.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        val footerBinding = PaginateLoadingItemBinding.inflate(LayoutInflater.from(recyclerView.context),
            recyclerView, false)
        footerHolder = FooterViewHolder(footerBinding, retryClickListener)
    }

    /**
     * After detaching, the footer methods cannot be used until the adapter is attached again.
     */
    override fun onDetachedFromRecyclerView(view: RecyclerView) {
        footerHolder = null
    }

    override fun getItemCount(): Int = differ.size()

    /**
     * Only a null at the last position is the footer; every other row is type 0, and subclasses
     * receive that type in createItemViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            differ[position] == null && position == differ.size() - 1 -> LOADING_FOOTER
            else -> 0
        }
    }

    internal open fun bindHolder(holder: BaseViewHolder, position: Int) {

        // In a staggered grid the footer spans every column instead of taking a single cell.
        if (holder is FooterViewHolder) {
            (holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
        }

        if (holder is ItemViewHolder<*>) {
            @Suppress("UNCHECKED_CAST")
            (holder as ItemViewHolder<T>).bindItem(differ[position])
        }
    }

    fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            LOADING_FOOTER -> footerHolder!!
            else -> createItemViewHolder(parent, viewType)
        }
    }

    protected abstract fun createItemViewHolder(parent: ViewGroup, type: Int): ItemViewHolder<T>

    /**
     * Counts real items only; for example, size 21 with the footer placeholder last gives 20.
     */
    fun getDataCount(): Int {
        return if (hasFooter()) differ.size() - 1 else differ.size()
    }

    private fun hasFooter(): Boolean = differ.size() != 0 && differ[differ.size() - 1] == null

    /**
     * The placeholder is added at most once; later calls only make the existing footer visible
     * again.
     */
    private fun showFooter() {
        if (!hasFooter()) {
            differ.add(null)
        }

        footerHolder!!.showView()
    }

    /**
     * Only visibility changes here. The null entry stays in the list, and no method in this class
     * removes it, so the footer row keeps its place.
     */
    private fun hideFooterView() {
        footerHolder!!.hideView()
    }

    fun showLoadingFooter() {
        showFooter()
        footerHolder!!.clearLoadingError()
    }

    fun hideFooter() {
        hideFooterView()
    }

    fun hideFooterAndClearError() {
        footerHolder!!.clearError()
        hideFooterView()
    }

    fun showFooterError(msg: String) {
        showFooter()
        footerHolder!!.showError(msg)
    }

    /**
     * SortedList.addAll sorts the items into place, so the order of the given list does not
     * matter.
     */
    fun addItems(items: List<T>) {
        differ.addAll(items)
    }

    internal abstract class ItemViewHolder<T>(view: View) : BaseViewHolder(view) {

        abstract fun bindItem(item: T)

    }

    internal abstract class BaseViewHolder(view: View) : ViewHolder(view)

    private class FooterViewHolder(
        private val binding: PaginateLoadingItemBinding,
        private val retryClickListener: () -> Unit
    ) : BaseViewHolder(binding.root) {

        init {
            binding.text = null
            binding.retryButton.setOnClickListener { retryClickListener() }
        }

        fun showView() {
            binding.root.visibility = View.VISIBLE
        }

        fun hideView() {
            binding.root.visibility = View.GONE
        }

        /**
         * clearError and clearLoadingError both reset this text to null.
         */
        fun showError(msg: String) {
            binding.text = msg
        }

        fun clearError() {
            binding.text = null
        }

        fun clearLoadingError() {
            binding.text = null
        }
    }
}

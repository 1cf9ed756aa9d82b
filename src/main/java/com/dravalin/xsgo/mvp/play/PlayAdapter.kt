/*
 * Backs a list of case items that loops without end. getItemCount reports Int.MAX_VALUE for any
 * non-empty list, and getItemAt wraps each position by the item count. setItems sorts incoming
 * items by hash code and prefetches their icons through Picasso while attached. It then either
 * rebinds the live rows one by one or redraws everything. Created holders are tracked weakly so
 * that highlight changes and in-place updates reach the rows on screen.
 */
package com.dravalin.xsgo.mvp.play

import android.content.Context
import android.databinding.BindingAdapter
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.dravalin.xsgo.api.model.cases.CaseItem
import com.dravalin.xsgo.databinding.PlayItemBinding
import com.dravalin.xsgo.mvp.utils.ViewBindings
import com.firelandstudio.xcases.R
import com.squareup.picasso.Picasso
import java.util.WeakHashMap

class PlayAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var highlighted = false
    /**
     * Weak keys let holders the RecyclerView drops be garbage collected, and the Boolean values
     * are never read.
     */
    private val holders = WeakHashMap<PlayViewHolder, Boolean>()

    /**
     * Twelve placeholders with ids -12 through -1, which are bound as locked until real items
     * arrive.
     */
    private val defaultItems = (-12..-1).map { CaseItem(it, "", "", -1f, false, null, null, null) }

    /**
     * Sorted list of case items.
     */
    private var items: List<CaseItem> = emptyList()

    fun setItems(items: List<CaseItem>) {
        val newItems = items.sortedWith(ItemHashComparator)
        preloadImages(newItems.map { it.iconUrl })
        // On the first fill nothing is bound yet, so only a full refresh works.
        if (this.items.isEmpty()) {
            this.items = newItems
            notifyDataSetChanged()
        } else if (this.items.size == newItems.size && this.items.intersect(defaultItems).isEmpty()) {
            this.items = newItems
            // Holders that are not laid out report a negative position and are skipped.
            holders.keys.map { it.adapterPosition }.filter { it >= 0 }.forEach { notifyItemChanged(it, getItemAt(it)) }
        } else {
            this.items = newItems
            notifyDataSetChanged()
        }
    }

    fun resetItems() = setItems(defaultItems)

    fun enableHighlight() {
        // The flag covers holders created later, and existing holders are switched directly.
        highlighted = true
        holders.keys.forEach { it.binding.selected = true }
    }

    fun disableHighlight() {
        highlighted = false
        holders.keys.forEach { it.binding.selected = false }
    }

    private var context: Context? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The context is held only for image preloading, and it is null while detached, so
        // preloading is skipped then.
        context = recyclerView.context
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView?) {
        super.onDetachedFromRecyclerView(recyclerView)
        context = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = PlayViewHolder(PlayItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
            locked = false
            selected = highlighted
        })
        holders[holder] = true
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItemAt(position)
        (holder as? PlayViewHolder)?.binding?.apply {
            this.item = item
            // Negative ids mark the placeholders from defaultItems.
            locked = (item.id < 0)
        }
    }

    /**
     * Matches by id and returns the index within one lap of the sorted list, or -1 when no item
     * matches.
     */
    fun indexOf(item: CaseItem): Int {
        items.forEachIndexed { index, thatItem ->
            if (thatItem.id == item.id) {
                return index
            }
        }
        return -1
    }

    val size: Int
        get() = items.size

    // The list is looped endlessly, so any non-empty list reports the maximum count
    override fun getItemCount(): Int = if (items.size == 0) 0 else Int.MAX_VALUE

    /**
     * Position 25 with 12 items maps to index 1.
     */
    private fun getItemAt(position: Int): CaseItem = items[position % items.size]

    private fun preloadImages(urls: List<String>) {
        context?.apply {
            urls.asSequence()
                    .filter(String::isNotBlank)
                    .forEach {
                        Picasso.with(this).load(it).fetch()
                    }
        }
    }

    private object ItemHashComparator : Comparator<CaseItem> {
        /**
         * sortedWith is stable, so items whose hash codes tie keep their input order.
         */
        override fun compare(o1: CaseItem?, o2: CaseItem?): Int = o1.hashCode().compareTo(o2.hashCode())
    }

    private class PlayViewHolder(val binding: PlayItemBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {

        /**
         * Layouts use this through the image attribute. Coins items get a fixed drawable capped at
         * 80dp wide, which is 160 px at density 2. Other items load their icon URL through
         * ViewBindings with adjustViewBounds off.
         */
        @BindingAdapter("image")
        @JvmStatic
        fun bindImage(img: ImageView, item: CaseItem?) {
            when {
                item == null -> img.setImageDrawable(null)
                item.isCoins -> {
                    img.adjustViewBounds = true
                    img.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    img.maxWidth = Math.round(80 * img.context.resources.displayMetrics.density)
                    img.setImageResource(R.drawable.play_coins)
                }
                else -> {
                    img.adjustViewBounds = false
                    img.scaleType = ImageView.ScaleType.FIT_CENTER
                    ViewBindings.setImage(img, item.iconUrl, null, null, null)
                }
            }
        }
    }
}

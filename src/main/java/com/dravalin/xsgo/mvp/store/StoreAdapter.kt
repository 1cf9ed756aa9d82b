/*
 * Shows store products in a RecyclerView kept sorted by a SortedList. setItems and updateItems
 * feed items in, and the SortedList orders them by the number in their id. It reports each insert,
 * move, change or removal to the adapter's matching notify call. Each bound row gets its item and
 * a click callback. The companion's static helpers turn a product's price string into display text
 * for a TextView.
 */
package com.dravalin.xsgo.mvp.store

import android.annotation.SuppressLint
import android.os.Build
import android.support.v7.util.SortedList
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.dravalin.share.iab.store.StoreItem
import com.dravalin.xsgo.databinding.ViewStoreItemBinding
import java.util.Currency

class StoreAdapter(private val onItemClick: (item: StoreView.Item) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        @JvmStatic
        @SuppressLint("SetTextI18n")
        fun formatPrice(text: TextView, item: StoreItem) {
            // If the price string contains the currency code, the code is cut out and a symbol is
            // appended after a space; otherwise the string is kept as is. A zero fraction followed
            // by a space is then dropped. For example, on API 21+ "149,00RUB" becomes "149,00 ₽"
            // and then "149 ₽", while "$9.99" passes unchanged. Currency.getInstance throws for a
            // code it does not know.
            text.text = if (item.priceStr.contains(item.currency)) {
                // Ruble sign on API 21+, the currency's own symbol otherwise
                val currency = if (Build.VERSION.SDK_INT >= 21 && item.currency == "RUB") "\u20bd" else Currency.getInstance(item.currency).symbol
                item.priceStr.replace(item.currency, "") + " " + currency
            } else {
                item.priceStr
            }.replace(".00 ", " ")
                    .replace(",00 ", " ")
        }

        /** Binding adapter of the price text (ViewStoreItemBinding); no product, no text. */
        @JvmStatic
        fun bindPrice(text: TextView, item: StoreItem?) {
            if (item != null) formatPrice(text, item) else text.text = null
        }
    }

    private val differ = SortedList(StoreView.Item::class.java, object : SortedList.Callback<StoreView.Item>() {
        private val digits = "\\d+".toRegex()

        override fun compare(o1: StoreView.Item, o2: StoreView.Item): Int {
            // Takes the first run of digits in each id, so "coins_5" sorts before "coins_20",
            // which plain string order would reverse. A digit run beyond Int range makes toInt
            // throw.
            val num1 = digits.find(o1.item.id)?.value?.toInt()
            val num2 = digits.find(o2.item.id)?.value?.toInt()
            if (num1 != null && num2 != null)
                return num1.compareTo(num2)
            // If either id has no digits, plain string order decides. Two ids with the same number
            // compare as 0 even when the ids differ.
            return o1.item.id.compareTo(o2.item.id)
        }

        override fun areItemsTheSame(item1: StoreView.Item, item2: StoreView.Item): Boolean {
            // When compare finds a match, SortedList asks this; a true answer makes it replace the
            // existing row instead of adding a second row for the same product.
            return item1.item.id == item2.item.id
        }

        override fun areContentsTheSame(oldItem: StoreView.Item, newItem: StoreView.Item): Boolean {
            // Data class equality over both product and discount; any difference makes SortedList
            // call onChanged, so the row is rebound.
            return oldItem == newItem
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

    override fun getItemCount(): Int = differ.size()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ViewStoreItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast below holds because onCreateViewHolder only creates ItemViewHolder. The
        // listener is set again on every bind because holders are reused for other positions, and
        // it must send the item shown now.
        val itemToBind = differ[position]
        (holder as ItemViewHolder).binding.let {
            it.root.setOnClickListener { onItemClick(itemToBind) }
            it.item = itemToBind
        }
    }

    fun setItems(vararg items: StoreView.Item) {
        setItems(items.asList())
    }

    fun setItems(items: List<StoreView.Item>) {
        // An empty list changes nothing. Rows already present are never removed here, and an item
        // whose id is already present replaces that row.
        if (items.isNotEmpty()) {
            // A single item goes through add; several go through addAll, which sorts and merges
            // them in one batch.
            if (items.size == 1) differ.add(items.first())
            else differ.addAll(items)
        }
    }

    /** Updates the rows of these items in place (same id, same row). */
    fun updateItems(vararg items: StoreView.Item) {
        setItems(items.asList())
    }

    private class ItemViewHolder(val binding: ViewStoreItemBinding) : RecyclerView.ViewHolder(binding.root)
}

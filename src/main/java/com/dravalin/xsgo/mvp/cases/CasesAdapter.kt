/*
 * Shows case types in a RecyclerView, kept in a SortedList whose callback sorts them and forwards
 * each insert, remove, move and change to the adapter's notify methods. replaceItems is the only
 * way items enter the list. Each update is merged by its caseType string. A row click hands that
 * row's CaseType to the function given to the constructor.
 */
package com.dravalin.xsgo.mvp.cases

import android.support.v7.util.SortedList
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.dravalin.xsgo.api.model.cases.CaseType
import com.dravalin.xsgo.databinding.CasesItemBinding

class CasesAdapter(
    private val onItemClick: (CaseType) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val differ = SortedList(
        CaseType::class.java,
        object : SortedList.Callback<CaseType>() {
            // Random cases go first, the rest are ordered by price.
            override fun compare(o1: CaseType, o2: CaseType): Int {
                return when {
                    o1.isRandom() == o2.isRandom() -> o1.price.compareTo(o2.price)
                    else -> -o1.isRandom().compareTo(o2.isRandom())
                }
            }

            // Identity is the caseType string alone, so two items with the same caseType are
            // treated as the same row even if their prices differ.
            override fun areItemsTheSame(item1: CaseType, item2: CaseType): Boolean {
                return item1.caseType == item2.caseType
            }

            override fun areContentsTheSame(oldItem: CaseType, newItem: CaseType): Boolean {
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
        }
    )

    fun replaceItems(items: List<CaseType>) {
        // Only adds or updates, never removes. A matching caseType updates that entry, moved if its
        // price changed, rather than adding a second one.
        items.forEach { item ->
            val index = (0 until differ.size()).firstOrNull { differ.get(it).caseType == item.caseType }
            if (index != null) differ.updateItemAt(index, item) else differ.add(item)
        }
    }

    override fun getItemCount(): Int {
        return differ.size()
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates this ViewHolder. The click
     * listener captures the item bound here, so a later update takes effect on the next rebind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val item = differ.get(position)
        val binding = (holder as ViewHolder).binding
        binding.item = item
        binding.root.setOnClickListener { onItemClick(item) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CasesItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    private fun CaseType.isRandom(): Boolean {
        // Only these two spellings count; a caseType containing neither sorts among the priced
        // items.
        return caseType.contains("Random") || caseType.contains("random")
    }

    private class ViewHolder(
        val binding: CasesItemBinding
    ) : RecyclerView.ViewHolder(binding.root)
}

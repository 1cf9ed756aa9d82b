/*
 * Shows a leaderboard in a RecyclerView. Entries are kept in a SortedList, which orders them and
 * reports each change to this adapter through its callback. setItems replaces the whole list, and
 * when the current user is unranked it also adds a divider entry. View types are layout ids, and
 * the divider row shows the position of the entry just after it. The companion's binding adapters
 * format names, scores and positions for the item layouts.
 */
package com.dravalin.xsgo.mvp.top

import android.databinding.BindingAdapter
import android.databinding.ViewDataBinding
import android.support.v7.util.SortedList
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.util.SortedListAdapterCallback
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.dravalin.xsgo.api.model.top.TopUser
import com.dravalin.xsgo.databinding.TopCurrUserDividerBinding
import com.dravalin.xsgo.databinding.TopItemBinding
import com.firelandstudio.xcases.R
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

class TopAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Placeholder entry shown as the divider above an unranked current user
    private val dividerItem = TopUser(-1, false, false, "", null, null, 0, 0, 0)

    /**
     * Ranked entries sort before unranked ones, and within the same group a lower position comes
     * first. Example: with o1 ranked and o2 unranked, true.compareTo(false) is 1, negated to -1,
     * so o1 goes first.
     */
    private val differ = SortedList(TopUser::class.java, object : SortedListAdapterCallback<TopUser>(this) {
        override fun compare(o1: TopUser, o2: TopUser) = if (o1.isRanked == o2.isRanked) {
            o1.position.compareTo(o2.position)
        } else {
            -o1.isRanked.compareTo(o2.isRanked)
        }

        // Rows are matched by id and redrawn only when the entries differ, so a new score for the
        // same id is a change in place rather than a remove and an insert.
        override fun areContentsTheSame(oldItem: TopUser, newItem: TopUser) = oldItem == newItem
        override fun areItemsTheSame(item1: TopUser, item2: TopUser) = item1.id == item2.id
    })

    fun setItems(items: List<TopUser>) {
        val out = items.toMutableList()
        differ.clear()
        // single throws unless exactly one entry is the current user, and by this point the old
        // items have already been cleared.
        val currentUser = out.single { it.isCurrentUser }
        if (!currentUser.isRanked) {
            out.add(dividerItem)
        }
        differ.addAll(out)
    }

    override fun getItemCount() = differ.size()

    /**
     * The divider is found by equality with the placeholder entry. The layout id doubles as the
     * view type that onCreateViewHolder switches on.
     */
    override fun getItemViewType(position: Int) = if (differ[position] == dividerItem) R.layout.fragment_top_curr_user_devider else R.layout.fragment_top_item

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            R.layout.fragment_top_curr_user_devider -> TopCurrUserDividerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            R.layout.fragment_top_item -> TopItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            else -> throw IllegalArgumentException("unknown layout id")
        }.run(::ViewHolder)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The divider row shows the position of the next entry, so it relies on some entry sorting
        // right after the divider.
        when (val binding = (holder as ViewHolder).binding) {
            is TopItemBinding -> binding.item = differ[position]
            is TopCurrUserDividerBinding -> binding.value = differ[position + 1].position
            else -> throw IllegalArgumentException("unknown binding")
        }
    }

    private class ViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {

        /**
         * Allows at most two fraction digits and groups integer digits in threes with a space, so
         * 1234567 becomes "1 234 567".
         */
        private val format = DecimalFormat("#.##").apply {
            decimalFormatSymbols = DecimalFormatSymbols().apply {
                groupingSeparator = ' '
            }
            isGroupingUsed = true
            groupingSize = 3
        }

        @Suppress("unused")
        @BindingAdapter("bindUserName")
        @JvmStatic
        fun bindUserName(text: TextView, user: TopUser) {
            val name = TopFragmentPage.formatName(user)
            text.text = if (user.isCurrentUser) text.context.getString(R.string.top_you_template, name)
            else name
        }

        @Suppress("unused")
        @BindingAdapter("bindScore")
        @JvmStatic
        fun bindScore(text: TextView, user: TopUser) {
            text.text = format.format(user.score)
        }

        @Suppress("unused")
        @BindingAdapter("bindPosition")
        @JvmStatic
        fun bindPosition(text: TextView, user: TopUser) {
            // Unranked users get no position text.
            text.text = if (user.isRanked) text.context.getString(R.string.top_position_template, format.format(user.position))
            else null
        }

        @Suppress("unused")
        @BindingAdapter("bindDivider")
        @JvmStatic
        fun bindDivider(text: TextView, position: Int) {
            text.text = text.context.getString(R.string.top_you_divider_template, format.format(position))
        }
    }
}

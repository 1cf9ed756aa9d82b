/*
 * Shows quests in a RecyclerView from a SortedList ordered by creation time, whose callbacks
 * forward each change to the adapter's notify methods. While fewer than limit quests are held, one
 * placeholder row pads the list; it sorts last and uses an empty layout. setItems replaces the
 * list and sets the function flag, after which setLimit also adjusts the padding, while upsertItem
 * and removeItem change single quests and re-check it. The companion's static helpers style a
 * row's card, reward, action label and progress bar from a Quest.
 */
package com.dravalin.xsgo.mvp.user

import android.animation.ObjectAnimator
import android.graphics.PorterDuff
import android.os.Build
import android.support.v4.content.ContextCompat
import android.support.v4.graphics.drawable.DrawableCompat
import android.support.v7.util.SortedList
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.dravalin.xsgo.api.quest.Quest
import com.dravalin.xsgo.databinding.QuestItemBinding
import com.dravalin.xsgo.mvp.utils.UiUtils
import com.dravalin.xsgo.mvp.utils.ViewBindings
import com.dravalin.xsgo.mvp.utils.controls.CardView
import com.firelandstudio.xcases.R
import java.util.Date
import kotlin.math.max

class QuestAdapter(private val onItemClick: (Quest) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TYPE_QUEST = 1
    private val TYPE_EMPTY = 2

    /**
     * As a data class, its equality covers both quest and isNew, which areContentsTheSame and the
     * placeholder checks rely on.
     */
    private data class ItemHolder(val quest: Quest, val isNew: Boolean)

    /**
     * Sentinel empty row: createdAt of Date(Long.MAX_VALUE) sorts it after every real quest, and
     * id -1 identifies it in areItemsTheSame.
     */
    private val placeholder =
            ItemHolder(Quest(-1, Quest.QuestStatus.COMPLETED, null, 0, 0, "", null, "", "", 0, "", Date(Long.MAX_VALUE)), true)

    private val sortedItems = SortedList(ItemHolder::class.java, object : SortedList.Callback<ItemHolder>() {
        override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(position, count)

        override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position, count)

        override fun onMoved(fromPosition: Int, toPosition: Int) = notifyItemMoved(fromPosition, toPosition)

        override fun onChanged(position: Int, count: Int) = notifyItemRangeChanged(position, count)

        override fun compare(o1: ItemHolder, o2: ItemHolder): Int {
            return o1.quest.createdAt.compareTo(o2.quest.createdAt)
        }

        /**
         * Data-class equality, so a change of isNew alone counts as changed content and raises
         * onChanged.
         */
        override fun areContentsTheSame(oldItem: ItemHolder, newItem: ItemHolder) = oldItem == newItem

        /**
         * Identity is the quest id alone; indexOf, remove and add match entries by it once compare
         * has narrowed the position.
         */
        override fun areItemsTheSame(item1: ItemHolder, item2: ItemHolder) = item1.quest.id == item2.quest.id
    })

    /**
     * Minimum number of rows to fill; below it the placeholder pads the list, and at 0 it is never
     * added.
     */
    private var limit: Int = 0
    /**
     * Set by setItems or upsertItem; until then setLimit only stores the new limit.
     */
    private var function: Boolean = false

    /**
     * Counts real quests only. Example: 3 quests plus placeholder with limit 2 gives itemCount 3,
     * not below 2, so the placeholder is removed; with limit 5, adding it again replaces the entry
     * with the same id rather than duplicating it.
     */
    fun setLimit(limit: Int) {
        this.limit = limit

        if (function) {
            val index = sortedItems.indexOf(placeholder)
            val itemExists = index >= 0
            val itemCount = sortedItems.size() - if (itemExists) 1 else 0
            if (itemCount < limit) {
                sortedItems.add(placeholder)
            } else if (itemExists) {
                sortedItems.removeItemAt(index)
            }
        }
    }

    /**
     * The batch merges clear and addAll into coalesced notify calls. Example: limit 4 and 2 quests
     * yields 2 quest rows, then the placeholder.
     */
    fun setItems(items: List<Quest>) {
        val list = items.map { ItemHolder(it, true) }.toMutableList()
        if (list.size < limit) {
            list.add(placeholder)
        }
        sortedItems.beginBatchedUpdates()
        sortedItems.clear()
        sortedItems.addAll(list)
        sortedItems.endBatchedUpdates()
        function = true
    }

    /**
     * A found entry is replaced with isNew false, so its row binds rewarded = true; an unknown
     * quest enters with isNew true.
     */
    fun upsertItem(item: Quest) {
        sortedItems.beginBatchedUpdates()
        val quest = ItemHolder(item, false)
        val index = sortedItems.indexOf(quest)
        if (index != SortedList.INVALID_POSITION) {
            sortedItems.updateItemAt(index, quest)
        } else {
            sortedItems.add(quest.copy(isNew = true))
            // Example: limit 3 holding 2 quests and the placeholder; a third quest makes 4 rows,
            // above 3, so the placeholder goes.
            if (sortedItems.size() > limit) {
                sortedItems.remove(placeholder)
            }
        }
        sortedItems.endBatchedUpdates()
        function = true
    }

    /**
     * Shows the quest's new state (upsertItem); UserFragment calls it for a quest update.
     */
    fun getOnItemClick(item: Quest) = upsertItem(item)

    fun removeItem(item: Quest) {
        sortedItems.beginBatchedUpdates()
        sortedItems.remove(ItemHolder(item, false))
        // Example: limit 3 with 3 quests; removing one leaves 2, so the placeholder returns as the
        // third row.
        if (sortedItems.size() < limit) {
            sortedItems.add(placeholder)
        }
        sortedItems.endBatchedUpdates()
    }

    override fun getItemViewType(position: Int): Int {
        return if (sortedItems[position] == placeholder) TYPE_EMPTY else TYPE_QUEST
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        var holder: RecyclerView.ViewHolder? = null
        if (viewType == TYPE_QUEST) {
            val binding = QuestItemBinding.inflate(inflater, parent, false)
            holder = QuestViewHolder(binding)
        } else if (viewType == TYPE_EMPTY) {
            val view = inflater.inflate(R.layout.quest_item_empty, parent, false)
            holder = EmptyViewHolder(view)
        } else {
            throw IllegalArgumentException("Unknown view type")
        }


        return holder
    }

    /**
     * Placeholder rows need no binding, since EmptyViewHolder shows a static layout.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is QuestViewHolder) {
            val binding = holder.binding
            val (quest, isNew) = sortedItems[position]
            // rewarded is the inverse of isNew: false for quests added as new, true for ones
            // updated in place.
            binding.rewarded = !isNew
            binding.quest = quest
            binding.inProgress = quest.questType == Quest.QuestType.ENTER_REFERRAL
            // Reads binding.quest at click time, so a recycled holder reports the quest it shows
            // now.
            binding.root.setOnClickListener {
                val quest = binding.quest
                onItemClick(quest)
            }
        }
    }

    override fun getItemCount() = sortedItems.size()

    companion object {

        @JvmStatic
        fun setCardBorder(card: CardView, quest: Quest) {
            val getColor = when(quest.rewardType) {
                Quest.RewardType.COINS -> R.color.coins_color
                Quest.RewardType.KEYS -> R.color.keys_color
            }
            card.setCardBorderColor(UiUtils.getColorCompat(card.context, getColor))
        }

        // Bounds are set to the drawable's minimum size because setCompoundDrawables draws with
        // the drawable's own bounds, which would otherwise be empty.
        @JvmStatic
        fun setRewardIcon(view: TextView, quest: Quest) {
            val drawable = ContextCompat.getDrawable(view.context, when(quest.rewardType) {
                Quest.RewardType.COINS -> R.drawable.coins_small
                Quest.RewardType.KEYS -> R.drawable.small_keys
            })!!
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            view.setCompoundDrawables(drawable, null, null, null)
        }

        // Uses a plural quantity string when rewardValue is present, otherwise rewardName; KEYS
        // rewards wrap that text in a template that also carries rewardName, then the rewardValue
        // text is colored in the accent color, which also tints the icon.
        @JvmStatic
        fun setRewardText(view: TextView, quest: Quest) {
            val accentColor = UiUtils.getColorCompat(view.context, when (quest.rewardType) {
                Quest.RewardType.COINS -> R.color.coins_color
                Quest.RewardType.KEYS -> R.color.keys_color
            })
            val rewardValue = if (quest.rewardValue != null) {
                val pluralId = when (quest.rewardType) {
                    Quest.RewardType.COINS -> R.plurals.coins_template
                    Quest.RewardType.KEYS -> R.plurals.keys_template
                }
                view.context.resources.getQuantityString(pluralId, quest.rewardValue!!, quest.rewardValue)
            } else {
                quest.rewardName
            }
            val message = when (quest.rewardType) {
                Quest.RewardType.COINS -> rewardValue
                Quest.RewardType.KEYS -> view.context.getString(R.string.user_quests_keys_reward_description_template, rewardValue, quest.rewardName)
            }
            view.text = UiUtils.applyColorToSubstrings(message, accentColor, rewardValue)
            ViewBindings.setCompoundDrawablesTint(view, accentColor)
        }

        // Types other than ENTER_REFERRAL and WATCH_AD use R.string.empty; the view is GONE
        // whenever the resolved text is empty.
        @JvmStatic
        fun setActionText(view: TextView, quest: Quest) {
            val actionText = view.context.getString(when (quest.questType) {
                Quest.QuestType.ENTER_REFERRAL -> R.string.user_quests_action_enter_referral
                Quest.QuestType.WATCH_AD -> R.string.user_quests_action_watch_ad
                else -> R.string.empty
            })
            view.visibility = if (actionText.isNotEmpty()) View.VISIBLE else View.GONE
            view.text = actionText
        }

        @JvmStatic
        fun tintProgress(view: ProgressBar, quest: Quest) {
            val progressColor = UiUtils.getColorCompat(view.context, when (quest.rewardType) {
                Quest.RewardType.COINS -> R.color.coins_color
                Quest.RewardType.KEYS -> R.color.keys_color
            })
            // Before Lollipop the drawable is wrapped by DrawableCompat so setTint takes effect;
            // later versions apply an SRC_IN color filter directly.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                val wrapDrawable = DrawableCompat.wrap(view.progressDrawable)
                DrawableCompat.setTint(wrapDrawable, progressColor)
                view.progressDrawable = wrapDrawable
            } else {
                view.progressDrawable.setColorFilter(progressColor, PorterDuff.Mode.SRC_IN)
            }

        }

        // Values are scaled by 1000 so the animation passes through many steps between whole
        // units. Example: target 5, current 3 and oldQuest true give max 5000, animating 2000 to
        // 3000 over one second; false or null starts from 0.
        @JvmStatic
        fun animateProgress(view: ProgressBar, quest: Quest, oldQuest: Boolean?) {
            view.max = quest.progressTarget * 1000
            val progressTo = quest.progressCurrent * 1000
            val progressFrom = if (oldQuest == true) max(0, quest.progressCurrent - 1) * 1000 else 0
            view.progress = progressFrom
            ObjectAnimator
                .ofInt(view, "progress", progressFrom, progressTo)
                .setDuration(1000)
                .start()
        }
    }

    private class QuestViewHolder(val binding: QuestItemBinding) : RecyclerView.ViewHolder(binding.root)

    private class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)
}

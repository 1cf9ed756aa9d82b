/*
 * Builds a row of tappable icon items, each inflated from main_menu_item and stored in itemViews
 * under an item id chosen by the caller. A click reports that id to the listener set through
 * setItemClickListener. The listener is read at click time, so it may be set after items are
 * added. Selection is shown by the activated flag on each item's icon, whose tint comes from
 * nav_color_selector, and selectedItem tracks the one id to clear before the next is marked.
 */
package com.dravalin.xsgo.mvp.utils.controls

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.support.v4.graphics.drawable.DrawableCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.firelandstudio.xcases.R

import org.jetbrains.anko.childrenSequence

class CustomBottomNavigationView : LinearLayout {

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private var selectedItem: Int? = null

    private val itemViews = mutableMapOf<Int, View>()

    fun containsItem(itemId: Int) = itemViews.containsKey(itemId)

    fun addItems(vararg items: Pair<Int, Int>) {
        for ((id, iconId) in items) {
            addItem(id, iconId)
        }
    }

    fun addItem(itemId: Int, iconId: Int) {
        val view = createItemView(iconId).apply {
            setOnClickListener {
                itemClickListener?.invoke(itemId)
            }
        }
        addView(view)

        // A duplicate id replaces the map entry but leaves the earlier view in the layout.
        itemViews[itemId] = view
    }

    fun removeItem(itemId: Int) {
        itemViews[itemId]?.let {
            removeView(it)
        }
        itemViews.remove(itemId)
        // Dropping the id here keeps the next selectItem from deselecting a view that is gone,
        // which would throw on the !! lookup.
        if (selectedItem == itemId) selectedItem = null
    }

    fun selectItem(itemId: Int) {
        selectedItem?.let {
            deselectItem(it)
        }

        // The id passed here must already be added, or the !! lookup throws.
        selectedItem = itemId
        // The icon is the first child of the item view
        (itemViews[itemId]!!
                .childrenSequence().firstOrNull() as ImageView).isActivated = true
    }

    fun deselectItem(itemId: Int) {
        (itemViews[itemId]!!
                .childrenSequence().firstOrNull() as ImageView).isActivated = false
    }

    /**
     * Only the views are deselected and selectedItem keeps its id, so the next selectItem
     * deselects it again, which has no further effect.
     */
    fun clearSelection() {
        itemViews.keys.forEach {
            deselectItem(it)
        }
    }

    fun setBadgeText(itemId: Int, text: String?) {
        val viewForItem = itemViews[itemId]!!.findViewById(R.id.badge) as TextView
        viewForItem.text = text
        // A null, empty or whitespace-only text such as "  " hides the badge altogether.
        viewForItem.visibility = if(text.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    private var itemClickListener: ((itemId: Int) -> Unit)? = null

    fun setItemClickListener(listener: (itemId: Int) -> Unit) {
        itemClickListener = listener
    }

    private fun createItemView(iconId: Int): View {
        // Inflating with this as parent but without attaching gives the view this layout's params;
        // addItem attaches it afterwards.
        val view = LayoutInflater.from(context).inflate(R.layout.main_menu_item, this, false)
        (view.findViewById(R.id.icon) as ImageView).setImageDrawable(createIcon(iconId))

        return view
    }

    private fun createIcon(iconId: Int): Drawable {
        // mutate keeps the tint off other uses of the same drawable resource, and wrap lets
        // DrawableCompat apply the tint list on older APIs.
        return ContextCompat.getDrawable(context, iconId)
                .mutate()
                .let { DrawableCompat.wrap(it) }
                .apply {
                    DrawableCompat.setTintList(this, ContextCompat.getColorStateList(context, R.color.nav_color_selector))
                }
    }

}

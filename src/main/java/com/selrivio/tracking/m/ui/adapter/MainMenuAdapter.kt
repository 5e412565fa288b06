/*
 * Fills a grid with square menu cells, each showing a text resource and an image resource. Cell
 * size is computed once from the display metrics and applied to every newly inflated cell. Each
 * item's action code is returned as its item id, so click handlers can tell entries apart by id.
 */
package com.selrivio.tracking.m.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.selrivio.tracking.m.R

class MainMenuAdapter(private val context: Context, private val data: List<MenuItem>) : BaseAdapter() {
    val pxWidth: Int

    /**
     * nameRes and resId are resource ids, and action is returned by getItemId as the item's id.
     */
    class MenuItem(
            val nameRes: Int, val resId: Int, val action: Int
    )

    private class Holder(val name: TextView, val icon: ImageView)

    init {
        // Cell width: a third of the screen minus margins, capped at 130dp
        val displayMetrics = context.resources.displayMetrics
        val margins = 5 * displayMetrics.density * 4
        val maxWidth = (130 * displayMetrics.density).toInt()
        /**
         * For example, at density 2 and 720 px width, margins are 40, (720 − 40) / 3 = 226.67
         * truncates to 226, the cap is 260, so cells are 226 px.
         */
        pxWidth = Math.min(((displayMetrics.widthPixels - margins) / 3).toInt(), maxWidth)

    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        lateinit var view: View
        var holder: Holder
        // New cells are inflated, sized to pxWidth square and store their Holder in the tag, so
        // recycled views skip the findViewById lookups.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_grid_main_menu, parent, false)
            val layoutParams = AbsListView.LayoutParams((pxWidth), pxWidth)
            view.layoutParams = layoutParams
            val tvText = view.findViewById<TextView>(R.id.tvText)
            val ivIcon = view.findViewById<ImageView>(R.id.ivIcon)
            holder = Holder(tvText, ivIcon)
            view.tag = holder
        } else {
            view = convertView
            // This cast relies on every recycled view having been inflated by this adapter with a
            // Holder tag.
            holder = view.tag as Holder
        }
        holder.name.setText(data[position].nameRes)
        holder.icon.setImageResource(data[position].resId)
        return view
    }

    override fun getItem(position: Int): Any {
        return data[position]
    }

    override fun getItemId(position: Int): Long {
        // Ids come straight from action, so two items with the same action report the same id.
        return data[position].action.toLong()
    }

    override fun getCount(): Int {
        return data.size
    }

}

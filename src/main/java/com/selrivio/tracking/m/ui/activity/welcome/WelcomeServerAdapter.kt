/*
 * Shows a list of Server entries in a RecyclerView. Each row displays the login and dns and has a
 * delete icon. The ListAdapter diffs each submitted list through DiffCallback, inflates rows in
 * onCreateViewHolder and fills them in onBindViewHolder. Taps on a row and taps on its delete icon
 * go to the two constructor callbacks.
 */
package com.selrivio.tracking.m.ui.activity.welcome

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.selrivio.engine.view_model.model.entity.Server
import com.selrivio.tracking.m.R

typealias DeleteServerClick = (Server) -> Unit

class WelcomeServerAdapter(
    private val onServerClick: (Server) -> Unit,
    private val onDeleteServerClick: DeleteServerClick
) : ListAdapter<Server, WelcomeServerAdapter.AccountViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_account, parent, false)

        return AccountViewHolder(view)
    }

    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Declared inner so bind can reach the adapter's callbacks; each view is looked up on first
     * use and then cached for this holder.
     */
    inner class AccountViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        private val tvLogin: TextView by lazy { view.findViewById(R.id.tv_login) }
        private val tvDns: TextView by lazy { view.findViewById(R.id.tv_dns) }
        private val ivDelete: ImageView by lazy { view.findViewById(R.id.iv_remove) }

        fun bind(server: Server) {
            tvLogin.text = server.login
            tvDns.text = server.dns

            // Both listeners are set again on every bind, so a recycled holder reports the server
            // it currently shows.
            ivDelete.setOnClickListener {
                onDeleteServerClick(server)
            }

            view.setOnClickListener {
                onServerClick(server)
            }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<Server>() {
        /**
         * Rows match only when the items are fully equal, while their contents count as unchanged
         * whenever the logins are equal.
         */
        override fun areItemsTheSame(oldItem: Server, newItem: Server): Boolean =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: Server, newItem: Server): Boolean =
            oldItem.login == newItem.login
    }
}

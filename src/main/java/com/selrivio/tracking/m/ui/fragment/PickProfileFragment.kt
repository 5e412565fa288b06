/*
 * Loads the list of accounts, shows their names as a plain list and reports the tapped account's
 * id and name to a host. The host is resolved in onAttach from the parent fragment, or else the
 * activity, and is reset to a no-op STUB in onDetach. init subscribes to the accounts stream when
 * the view is created. onDestroyView disposes that subscription, so no result is delivered after
 * the view is gone.
 */
package com.selrivio.tracking.m.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.selrivio.engine.view_model.MsAccountManagerImpl
import com.selrivio.tracking.m.R
import com.selrivio.tracking.m.ui.adapter.SimpleStringAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

class PickProfileFragment : Fragment() {

    /**
     * The no-op default keeps clicks harmless before attach and after detach.
     */
    private var parentListener: PickProfileHost =
        PickProfileHost.STUB

    interface PickProfileHost {
        fun onItemPicked(itemId: Long, name: String)

        companion object {
            val STUB = object : PickProfileHost {
                override fun onItemPicked(itemId: Long, name: String) {}
            }
        }
    }

    public override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A parent fragment wins over the activity. A host lacking the interface makes the
            // cast fail, and attach then throws.
            parentListener = if (parentFragment != null) {
                parentFragment as PickProfileHost
            } else {
                activity as PickProfileHost
            }
        } catch (ex: ClassCastException) {
            throw ClassCastException("Class container must implement UnitInfoHost")
        }
    }

    override fun onDetach() {
        super.onDetach()
        parentListener = PickProfileHost.STUB
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_pick_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Guarded so that a subscription that never started, or has already finished, is not
        // disposed again.
        if (!d.isDisposed)
            d.dispose()
    }

    /**
     * Starts as an already disposed handle, so onDestroyView can run even if init never
     * subscribed. init replaces it with the live subscription.
     */
    var d: Disposable = Disposables.disposed()
    /**
     * Subscribes to the accounts. On error, the error's localized message is shown in a long
     * Toast, or its toString when it has no message.
     */
    private fun init() {
        // observeOn delivers results on the main thread, because the callback builds an adapter
        // and sets it on the view. A null accounts list leaves the list without an adapter.
        MsAccountManagerImpl.getInstance().getAccounts()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ accounts ->

                accounts?.let {
                    // names and ids are parallel lists: the same index refers to the same account,
                    // and the click listener relies on this.
                    val names = ArrayList<String>(it.size)
                    val ids = ArrayList<Long>(it.size)
                    for (account in it) {
                        names.add(account.name)
                        ids.add(account.id)
                    }

                    val adapter = SimpleStringAdapter(
                        context,
                        names,
                        R.layout.list_item_command,
                        R.id.textView1
                    )
                    // Maps the clicked row back through both lists. For example, position 2 sends
                    // ids[2] and names[2].
                    adapter.setClickListener { _ , position ->
                        parentListener.onItemPicked(
                            ids[position],
                            names[position]
                        )
                    }

                    view!!.findViewById<RecyclerView>(R.id.list_view).adapter = adapter
                }
            }, { throwable ->
                Toast.makeText(
                    context,
                    throwable.localizedMessage ?: throwable.toString(),
                    Toast.LENGTH_LONG
                ).show()
            })
            .let { d = it }

        // The divider is added right away, regardless of when the accounts arrive.
        val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        view!!.findViewById<RecyclerView>(R.id.list_view).addItemDecoration(itemDecoration)
    }

}

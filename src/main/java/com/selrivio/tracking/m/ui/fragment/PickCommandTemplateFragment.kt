/*
 * Lists command strings supplied by the host and, on a tap, fades in the row's icon, then after
 * animationDuration hands the chosen string to the host through PickCommandTemplateHost. The host
 * is the parent fragment if there is one, else the activity; it is resolved in onAttach and
 * replaced by an empty stub in onDetach. animationX doubles as a busy flag: while it is non-null
 * further taps are ignored, so one pick is reported per animation.
 */
package com.selrivio.tracking.m.ui.fragment

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.selrivio.tracking.m.R
import com.selrivio.tracking.m.ui.adapter.SimpleStringAdapter

class PickCommandTemplateFragment : Fragment() {



    interface PickCommandTemplateHost{
        fun getData(): Array<String>
        fun onItemPicked(item: String)
        companion object {
            val STUB = object : PickCommandTemplateHost{
                override fun onItemPicked(item: String) {}

                override fun getData(): Array<String> {
                    return arrayOf()
                }
            }
        }
    }

    private var parentListener: PickCommandTemplateHost = PickCommandTemplateHost.STUB

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            parentListener =
                if (parentFragment != null){
                    parentFragment as PickCommandTemplateHost
                } else {
                    activity as PickCommandTemplateHost
                }
        } catch (e: ClassCastException){
            throw ClassCastException("Class container must implement UnitInfoHost");
        }
    }

    override fun onDetach() {
        super.onDetach()
        parentListener = PickCommandTemplateHost.STUB
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_pick_command_template, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    val animationDuration = 150L
    /**
     * Non-null only between a tap and its delayed callback.
     */
    var animationX: ObjectAnimator? = null

    private fun init(){
        // Clears any busy flag left from an earlier view so the new list accepts taps; the host's
        // getData is read once, here, so later changes to it are not shown, and the stub yields an
        // empty list.
        animationX = null
        //init list
        val adapter = SimpleStringAdapter(requireContext(), parentListener.getData().toList(), R.layout.list_item_command, R.id.textView1)
        adapter.setClickListener{v,i->
            if (animationX != null)
                return@setClickListener
            val iconView = v.findViewById<View>(R.id.icon)
            iconView.visibility = View.VISIBLE
            animationX = ObjectAnimator.ofFloat(iconView, "alpha", 1f).apply {
                // Integer arithmetic gives 150 * 3 / 4 = 112 ms, so the fade ends before the 150
                // ms delayed pick fires.
                duration = (this@PickCommandTemplateFragment.animationDuration * 3)/4
            }
            animationX?.start()
            // The item is looked up when the delay ends, and the flag is cleared before the host
            // is notified, so a new tap is accepted afterwards.
            v.postDelayed({
                val command = adapter.getItem(i)
                animationX = null
                parentListener.onItemPicked(command)
            }, animationDuration)
        }
        this.requireView().findViewById<RecyclerView>(R.id.list_view).apply {
            this.adapter = adapter
        }
        //add separator
        val itemDecorator = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        this.requireView().findViewById<RecyclerView>(R.id.list_view)
            .addItemDecoration(itemDecorator)
    }
}

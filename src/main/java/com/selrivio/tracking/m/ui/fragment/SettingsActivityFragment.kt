/*
 * Shows the settings screen: a list of signed-in profiles, a track line width and a track color
 * choice. onCreate builds the SettingsViewModel, onCreateView binds the layout to it, and init
 * wires the views once they exist. Width and color are read from and written straight to
 * MainPrefs. Profile rows are rebuilt whenever the view model's users list changes, and onResume
 * asks for a refresh.
 */
package com.selrivio.tracking.m.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.selrivio.engine.view_model.view_model.SettingsViewModel
import com.selrivio.tracking.m.MainPrefs
import com.selrivio.tracking.m.R
import com.selrivio.tracking.m.databinding.FragmentSettingsBinding

class SettingsActivityFragment :
    BaseFragment<SettingsViewModel>() {

    /**
     * Position i here must match position i of the track_color_values array, because colors and
     * buttons are mapped only by index.
     */
    private val trackColorResIds = arrayOf(
        R.id.color_blue_button,
        R.id.color_brown_button,
        R.id.color_red_button,
        R.id.color_yellow_button
    )

    /**
     * Kept so onPause can dismiss an open logout confirmation.
     */
    var dialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The factory ignores modelClass and always builds SettingsViewModel("test"). model is set
        // before super.onCreate so it exists when onCreateView binds it.
        model = ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return SettingsViewModel("test") as T
            }
        })[SettingsViewModel::class.java]

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<FragmentSettingsBinding>(
            inflater, R.layout.fragment_settings, container, false)
        // Makes the binding observe LiveData in the layout for this fragment's lifecycle.
        binding?.lifecycleOwner = this
        binding?.viewModel = model
        binding?.handler = this
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        // Each new list clears the container and adds one row per profile. A null list leaves the
        // container empty.
        model?.users?.observe(viewLifecycleOwner, Observer { users ->
            cleanUsersView()
            users?.forEach {
                val userView = createUserView(it)
                requireView().findViewById<LinearLayout>(R.id.users_container).addView(userView)
            }
        })

        requireView().findViewById<AppCompatSeekBar>(R.id.trackWidthView).progress = MainPrefs.trackWidth
        // Writes the stored value back unchanged and fills the width label.
        setTrackWidth(MainPrefs.trackWidth)

        val trackColors = context?.let { context ->
            context.resources?.let { resources ->
                resources.getIntArray(R.array.track_color_values)
            }
        }
        // indexOf gives -1 when the stored color is not in the array, so no button is checked.
        // Without resources the fallback 0 checks the first button. Example: a stored color equal
        // to the third value gives 2, which checks color_red_button.
        val trackColorPosition = trackColors?.indexOf(MainPrefs.trackColor) ?: 0
        if (trackColorPosition >= 0) {
            requireView().findViewById<RadioGroup>(R.id.color_button_group).check(trackColorResIds[trackColorPosition])
        }
        // Maps the checked button back to its position and stores the color at that position.
        // Without resources it stores 0.
        requireView().findViewById<RadioGroup>(R.id.color_button_group).setOnCheckedChangeListener { _, checkedId ->
            val index = trackColorResIds.indexOf(checkedId)
            MainPrefs.trackColor = trackColors?.get(index) ?: 0
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes profiles on every resume, so the observer redraws the list.
        model?.usersUpdated()
    }

    override fun onPause() {
        super.onPause()
        dialog?.dismiss()
    }

    /**
     * Persists the width and formats it into the label text.
     */
    fun setTrackWidth(width: Int) {
        MainPrefs.trackWidth = width

        requireView().findViewById<TextView>(R.id.trackWidthText).text =
            getString(R.string.tracks_line_width_text_template, width)
    }

    private fun cleanUsersView() {
        requireView().findViewById<LinearLayout>(R.id.users_container).removeAllViews()
    }

    private fun createUserView(user: SettingsViewModel.Profile): View {
        val parent = requireView().findViewById<LinearLayout>(R.id.users_container)
        val view = layoutInflater.inflate(R.layout.item_settings_user, parent, false)

        // The row's tag holds the profile id.
        view.tag = user.id
        // A profile named "token" is shown by its server login instead
        view.findViewById<TextView>(R.id.tvText).text = "${(if (user.name == "token") null else user.name)
            ?: user.serverLogin} (${user.host})"
        view.findViewById<ImageView>(R.id.ivIcon).setOnClickListener {
            logoutConfirmDialog(user)
        }

        return view
    }

    fun logoutConfirmDialog(user: SettingsViewModel.Profile) {
        // Replaces any earlier dialog reference. OK logs out the profile by its id.
        dialog = AlertDialog.Builder(requireContext())
            .setMessage(R.string.settings_confirm_logout_text)
            .setPositiveButton(android.R.string.ok) { d, _ ->
                model?.logoutProfile(user.id)
            }
            .setNegativeButton(android.R.string.cancel) { d, _ ->
                d.dismiss()
            }
            .create()
        dialog?.show()
    }
}

/*
 * Shows the login form for one profile and builds its LoginViewModel from the profile id and back
 * flag in the fragment arguments. The layout binds to the model and calls attemptLogin on this
 * fragment. Once the view exists, init turns the model's error signals into field errors, a shared
 * error display or a retry snackbar. The retry snackbar is kept in sn, so a new one replaces the
 * previous one instead of stacking on it.
 */
package com.selrivio.tracking.m.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.selrivio.engine.view_model.Account
import com.selrivio.engine.view_model.view_model.LoginViewModel
import com.selrivio.tracking.m.R
import com.selrivio.tracking.m.databinding.FragmentLoginBinding
import com.google.android.material.snackbar.Snackbar
import kotlinx.android.synthetic.main.fragment_login.view.*

class LoginActivityFragment: BaseFragment<LoginViewModel>() {
    companion object {
        const val KEY_PROFILE = "profile"
        const val KEY_ALLOW_BACK = "canReturn"
        const val REQUEST_WIALON_TOKEN_CODE = 0

        /**
         * Stores both values in a fresh arguments Bundle, which onCreate reads back. The Bundle
         * survives fragment recreation, so the same profile and flag reach the model again.
         */
        fun createInstance(
            profileId: Long,
            allowBack: Boolean
        ): LoginActivityFragment {
            val fragment = LoginActivityFragment()
            fragment.arguments = Bundle()
            fragment.arguments?.putLong(KEY_PROFILE, profileId)
            fragment.arguments?.putBoolean(KEY_ALLOW_BACK, allowBack)
            return  fragment
        }
    }

    var sn: Snackbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // With no arguments, id stays null while back falls back to false. A Bundle without the
        // key yields Account.NO_ID.
        val id = super.getArguments()?.getLong(KEY_PROFILE, Account.NO_ID)
        val back = super.getArguments()?.getBoolean(KEY_ALLOW_BACK, false) ?: false
        // The factory ignores modelClass and always builds a LoginViewModel. It runs only when
        // this fragment's store has no model yet, so a retained model keeps the values it was
        // first built with.
        model = ViewModelProviders.of(this, object: ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return LoginViewModel(id, back) as T
            }
        }).get(LoginViewModel::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<FragmentLoginBinding>(inflater, R.layout.fragment_login, container, false)
        binding?.lifecycleOwner = this
        binding?.viewModel = model
        // Exposes attemptLogin to the layout as a click handler.
        binding.handler = this
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        // A null value counts as no error.
        model?.passError?.observe(viewLifecycleOwner, Observer {
            if (it ?: false) {
                requireView().password.error = getString(R.string.error_invalid_password)
                requireView().password.requestFocus()
            }
        })
        model?.loginError?.observe(viewLifecycleOwner, Observer {
            if (it ?: false) {
                requireView().login.error = getString(R.string.error_field_required)
                requireView().login.requestFocus()
            }
        })
        model?.requestError?.observe(viewLifecycleOwner, Observer {
            showError(it)
        })

        // True dismisses any current snackbar and shows an indefinite one whose retry reloads the
        // server list. False or null only dismisses it.
        model?.errorEmtyList?.observe(viewLifecycleOwner, Observer {
            if (it == true) {
                sn?.dismiss()
                sn = Snackbar.make(requireView(), R.string.network_error_unknown, Snackbar.LENGTH_INDEFINITE)
                    .setTextColor(0xFF888888.toInt())
                    .setAction(R.string.button_retry, {
                        model?.refreshServerList()
                    })
                sn?.show()
            } else {
                sn?.dismiss()
            }
        })
    }

    // Recolours the snackbar's message view and returns the same snackbar, so the call can stay in
    // the builder chain.
    fun Snackbar.setTextColor(textColor: Int): Snackbar {
        (view.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView).setTextColor(textColor)
        return this
    }

    // The View parameter is taken only to match the data-binding handler signature. Validation
    // results come back through the passError and loginError observers.
    fun attemptLogin(v: View) {
        model?.checkPassword()
        hideKeyboard()
    }
}

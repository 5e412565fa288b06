package com.selrivio.tracking.m.ui.activity

import android.os.Bundle

import com.selrivio.engine.view_model.Account
import com.selrivio.engine.view_model.view_model.BaseViewModel
import com.selrivio.tracking.m.R
import com.selrivio.tracking.m.ui.fragment.LoginActivityFragment
import com.google.android.gms.ads.AdView

/**
 * Hosts LoginActivityFragment: login with a password on a server picked from the server's list.
 * The account to edit comes under "profile" (default Account.NO_ID, a new one), and "canReturn"
 * says whether the screen may be left with Back.
 */
class LoginActivity : BaseActivity() {

    override val ad: AdView? = null

    override val model: BaseViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        if (savedInstanceState == null) {
            val fragment = LoginActivityFragment.createInstance(
                intent.getLongExtra(LoginActivityFragment.KEY_PROFILE, Account.NO_ID),
                intent.getBooleanExtra(LoginActivityFragment.KEY_ALLOW_BACK, false))
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, fragment).commit()
        }
    }
}

/*
 * Hosts PickProfileFragment and returns the chosen profile's id and name to the caller.
 * onItemPicked writes the id under both Intent.EXTRA_RETURN_RESULT and KEY_PROFILE_ID, writes the
 * name under KEY_PROFILE_NAME, sets RESULT_OK and goes back. The home button goes back without
 * setting a result. The activity has no view model and applies the toolbar gradient on API 21 and
 * above.
 */
package com.selrivio.tracking.m.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem

import com.selrivio.engine.view_model.view_model.BaseViewModel
import com.selrivio.tracking.m.R
import com.selrivio.tracking.m.ui.fragment.PickProfileFragment
import com.google.android.gms.ads.AdView

class PickGroupOfZoneActivity : BaseActivity(), PickProfileFragment.PickProfileHost {

    override val ad: AdView?
        get() = findViewById(R.id.adView)

    companion object {
        const val KEY_PROFILE_ID = "pId"
        const val KEY_PROFILE_NAME = "pName"

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pick_profile)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (Build.VERSION.SDK_INT >= 21) {
            supportActionBar?.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_toolbar_gradient, null))
        }

        initAd()
    }

    override fun onItemPicked(itemId: Long, name: String) {
        // Because the id is written under two keys, callers can read it with getLongExtra from
        // either one. The name is only available under KEY_PROFILE_NAME.
        val task = Intent().putExtra(Intent.EXTRA_RETURN_RESULT, itemId).putExtra(KEY_PROFILE_ID, itemId).putExtra(KEY_PROFILE_NAME, name)
        setResult(Activity.RESULT_OK, task)
        onBackPressed()
    }

    override val model: BaseViewModel?
        get() = null

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }
}

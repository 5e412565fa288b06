/*
 * Lets the user pick one server string from an array that the caller passes under KEY_ITEMS. It
 * reuses the command-template host contract, so the hosted fragment gets the list through getData
 * and reports the selected string to onItemPicked. onItemPicked returns that string under
 * Intent.EXTRA_RETURN_RESULT with RESULT_OK and closes. The home button only goes back, which
 * leaves the default canceled result.
 */
package com.selrivio.tracking.m.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem

import com.selrivio.engine.view_model.view_model.BaseViewModel
import com.selrivio.tracking.m.R
import com.selrivio.tracking.m.ui.fragment.PickCommandTemplateFragment
import com.google.android.gms.ads.AdView

class PickTrackerServerActivity : BaseActivity(), PickCommandTemplateFragment.PickCommandTemplateHost {


    override val ad: AdView?
        get() = findViewById(R.id.adView)

    companion object {
        const val KEY_ITEMS = "data"

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pick_server)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (Build.VERSION.SDK_INT >= 21) {
            supportActionBar?.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_toolbar_gradient, null))
        }

        initAd()
    }

    override fun onItemPicked(item: String) {
        // The result is recorded before onBackPressed finishes the activity, so the caller
        // receives it.
        val task = Intent().putExtra(Intent.EXTRA_RETURN_RESULT, item)
        setResult(Activity.RESULT_OK, task)
        onBackPressed()
    }

    override fun getData(): Array<String> {
        // A caller that omits KEY_ITEMS gets an empty list of choices instead of a crash.
        return intent.getStringArrayExtra(KEY_ITEMS) ?: emptyArray()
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

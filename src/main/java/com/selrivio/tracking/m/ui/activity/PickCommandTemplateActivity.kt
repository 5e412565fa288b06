/*
 * Lets the user choose one string from an array that the caller supplies under KEY_ITEMS, and
 * returns that string as the activity result. The hosted fragment reads the choices through
 * getData and reports the pick through onItemPicked. onItemPicked stores the string under
 * Intent.EXTRA_RETURN_RESULT with RESULT_OK and then closes through onBackPressed. The home button
 * also goes back, so leaving without a pick gives the caller the default canceled result.
 */
package com.selrivio.tracking.m.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import com.selrivio.engine.view_model.view_model.BaseViewModel
import com.selrivio.tracking.m.R
import com.selrivio.tracking.m.ui.fragment.PickCommandTemplateFragment
import com.google.android.gms.ads.AdView

class PickCommandTemplateActivity : BaseActivity(), PickCommandTemplateFragment.PickCommandTemplateHost {

    override val ad: AdView?
        get() = findViewById(R.id.adView)

    companion object {
        const val KEY_ITEMS = "data"

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pick_command_template)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        initAd()
    }

    override fun onItemPicked(item: String) {
        // The result is set before onBackPressed so that it is already in place when the activity
        // finishes.
        val task = Intent().putExtra(Intent.EXTRA_RETURN_RESULT, item)
        setResult(Activity.RESULT_OK, task)
        onBackPressed()
    }

    override fun getData(): Array<String> {
        // A missing extra yields an empty array instead of null, so the fragment simply shows no
        // choices.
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

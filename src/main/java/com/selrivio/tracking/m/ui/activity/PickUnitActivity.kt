/*
 * Sets up the unit picker around activity_pick_unit, with the gradient toolbar, an Up arrow and
 * the ad. The fragment reports the chosen unit through its PickGroupOfUnitHost interface, and the
 * choice goes back to the caller as the activity result.
 */
package com.selrivio.tracking.m.ui.activity

import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.app.Activity
import android.content.Intent
import com.selrivio.engine.view_model.model.vm_entity.VM_UnitShort
import com.selrivio.tracking.m.ui.fragment.PickUnitFragment
import com.selrivio.engine.view_model.view_model.BaseViewModel
import com.selrivio.tracking.m.R
import com.google.android.gms.ads.AdView

/**
 * Hosts PickUnitFragment and returns the picked unit under Intent.EXTRA_RETURN_RESULT.
 */
class PickUnitActivity : BaseActivity(), PickUnitFragment.PickGroupOfUnitHost {

    override val ad: AdView?
        get() = findViewById(R.id.adView)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pick_unit)
        // getDrawable with a theme argument exists only from API 21, so older devices keep the
        // default bar background.
        if (Build.VERSION.SDK_INT >= 21) {
            supportActionBar?.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_toolbar_gradient, null))
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        initAd()
    }

    /**
     * The result is set before onBackPressed finishes the activity, because a result set
     * afterwards would not reach the caller. Leaving without a pick returns RESULT_CANCELED with
     * no data.
     */
    override fun onItemPicked(item: VM_UnitShort) {
        setResult(Activity.RESULT_OK, Intent().putExtra(Intent.EXTRA_RETURN_RESULT, item))
        onBackPressed()
    }

    override val model: BaseViewModel?
        get() = null

    /**
     * Up is handled like Back, so it also closes the picker without a result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}

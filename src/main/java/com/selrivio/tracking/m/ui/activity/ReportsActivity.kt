/*
 * Sets up the reports screen around activity_reports, with a gradient toolbar where the API allows
 * it, an Up arrow that acts as Back, and the ad. The fragment gets its unit through UnitInfoHost,
 * which reads it from the launching intent.
 */
package com.selrivio.tracking.m.ui.activity

import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import com.selrivio.engine.view_model.model.vm_entity.VM_UnitShort
import com.selrivio.tracking.m.ui.fragment.ReportsFragment
import com.selrivio.engine.view_model.view_model.BaseViewModel
import com.selrivio.tracking.m.R
import com.google.android.gms.ads.AdView

/**
 * Hosts ReportsFragment; the unit to start with comes under the "unit" extra (main menu: none).
 */
class ReportsActivity : BaseActivity(), ReportsFragment.UnitInfoHost {

    override val ad: AdView?
        get() = findViewById(R.id.adView)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reports)
        // getDrawable with a theme argument exists only from API 21, so older devices keep the
        // default bar background.
        if (Build.VERSION.SDK_INT >= 21) {
            supportActionBar?.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_toolbar_gradient, null))
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        initAd()
    }

    /**
     * Read from the intent on every call, and null when the activity was started without the
     * extra.
     */
    override fun getUnitToWatch(): VM_UnitShort? = intent.getParcelableExtra(KEY_UNIT)

    companion object {
        const val KEY_UNIT = "unit"
    }

    override val model: BaseViewModel?
        get() = null

    /**
     * Up is handled like Back and closes this screen; returning true consumes the item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}

/*
 * Hosts the driver quality chart screen. It puts the unit name from the launch intent in the
 * action bar title, adds a fixed subtitle and an up button, and hides the ad banner. It serves the
 * chart parameters through the UnitInfoHost properties, which read the intent extras named by the
 * companion keys.
 */
package com.selrivio.tracking.m.ui.activity

import android.os.Bundle
import android.view.MenuItem

import com.selrivio.engine.view_model.view_model.BaseViewModel
import com.selrivio.tracking.m.R
import com.selrivio.tracking.m.ui.fragment.DriverQualityChartFragment
import com.google.android.gms.ads.AdView

class DriverQualityChartActivity : BaseActivity(), DriverQualityChartFragment.UnitInfoHost {

    /**
     * These are the extra names a launcher must use; the UnitInfoHost getters at the bottom read
     * them back.
     */
    companion object {
        const val TIME_FROM_KEY = "from"
        const val TIME_TO_KEY = "to"
        const val MAX_SPEED_KEY = "mSpd"
        const val OBJECT_ID_KEY = "id"
        const val OBJECT_NAME_KEY = "name"
        const val PROFILE_ID_KEY = "p_id"
    }

    override val model: BaseViewModel?
        get() = null

    override val ad: AdView?
        get() = findViewById(R.id.adView)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driver_quality_chart)

        val unitName = intent.getStringExtra(OBJECT_NAME_KEY)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = unitName
        supportActionBar?.setSubtitle(R.string.title_activity_driving_quality_chart_activity)

        initAd()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The up arrow acts like the back button instead of navigating to a declared parent.
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    // UnitInfoHost
    override val profileId: Long get() = intent.getLongExtra(PROFILE_ID_KEY, -1)
    /**
     * Each getter reads the intent on every access. A missing numeric extra yields -1, including
     * for profileId above, and a missing id yields null.
     */
    override val unitId: String? get() = intent.getStringExtra(OBJECT_ID_KEY)
    override val timeFrom: Long get() = intent.getLongExtra(TIME_FROM_KEY, -1)
    override val timeTo: Long get() = intent.getLongExtra(TIME_TO_KEY, -1)
    override val maxSpeed: Int get() = intent.getIntExtra(MAX_SPEED_KEY, -1)
}

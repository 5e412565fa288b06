/*
 * Shows a unit's track on a map for a time range. The caller supplies the unit under KEY_UNIT and
 * the bounds under KEY_TIME_FROM and KEY_TIME_TO, and the hosted MapTrackFragment reads them back
 * through the TrackInfoHost getters. The layout's own home icon goes back, and its options icon
 * opens MapSettingFragment as a dialog tagged "setts".
 */
package com.selrivio.tracking.m.ui.activity

import android.os.Bundle
import android.widget.ImageView

import com.selrivio.engine.view_model.model.vm_entity.VM_UnitShort
import com.selrivio.engine.view_model.view_model.BaseViewModel
import com.selrivio.tracking.m.R
import com.selrivio.tracking.m.ui.MapSettingFragment
import com.selrivio.tracking.m.ui.fragment.MapTrackFragment
import com.google.android.gms.ads.AdView

class TrackViewActivity : BaseActivity(), MapTrackFragment.TrackInfoHost {

    override val ad: AdView?
        get() = findViewById(R.id.adView)

    companion object {
        const val KEY_UNIT = "unit"
        const val KEY_TIME_FROM = "from"
        const val KEY_TIME_TO = "to"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_track_view)

        findViewById<ImageView>(R.id.home).setOnClickListener { onBackPressed() }
        findViewById<ImageView>(R.id.options).setOnClickListener {
            val dia = MapSettingFragment()
            // The dialog is shown through the activity's fragmentManager, not through
            // supportFragmentManager.
            dia.show(fragmentManager, "setts")
        }

        initAd()
    }

    override val model: BaseViewModel?
        get() = null

    override fun getUnitToWatch(): VM_UnitShort? {
        // Returns null when the caller passed no unit under KEY_UNIT.
        return this.intent.getParcelableExtra(KEY_UNIT)
    }

    override fun getTimeFrom(): Long {
        // A missing bound reads as 0, and so does getTimeTo's bound below.
        return this.intent.getLongExtra(KEY_TIME_FROM, 0)
    }

    override fun getTimeTo(): Long {
        return this.intent.getLongExtra(KEY_TIME_TO, 0)
    }
}

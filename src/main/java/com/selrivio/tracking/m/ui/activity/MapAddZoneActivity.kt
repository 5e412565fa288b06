/*
 * Map screen for adding a zone. It has the same home-as-back button, options button for the map
 * settings dialog and hidden ad banner as the plain map screen. It implements
 * MapAddZoneFragment.MapHost but declares no MapHost members of its own and reads no intent
 * extras.
 */
package com.selrivio.tracking.m.ui.activity

import android.os.Bundle
import android.widget.ImageView

import com.selrivio.engine.view_model.view_model.BaseViewModel
import com.selrivio.tracking.m.R
import com.selrivio.tracking.m.ui.MapSettingFragment
import com.selrivio.tracking.m.ui.fragment.MapAddZoneFragment
import com.google.android.gms.ads.AdView

class MapAddZoneActivity : BaseActivity(), MapAddZoneFragment.MapHost {

    override val model: BaseViewModel?
        get() = null

    override val ad: AdView?
        get() = findViewById(R.id.adView)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_map_add_zone)

        findViewById<ImageView>(R.id.home).setOnClickListener {
            onBackPressed()
        }
        findViewById<ImageView>(R.id.options).setOnClickListener {
            MapSettingFragment().show(fragmentManager, "setts")
        }

        initAd()
    }
}

/*
 * Sets up the geozone screen around activity_select_map_zone, with a gradient toolbar where the
 * API allows it, an Up arrow that acts as Back, and the ad.
 */
package com.selrivio.tracking.m.ui.activity

import android.os.Build
import android.os.Bundle
import android.view.MenuItem

import com.selrivio.engine.view_model.view_model.BaseViewModel
import com.selrivio.tracking.m.R
import com.google.android.gms.ads.AdView

/**
 * Hosts SelectMapZonesFragment: the geozones of each account (main menu "Geofences").
 */
class SelectMapZoneActivity : BaseActivity() {

    /**
     * Looked up on every read, so it is null before setContentView.
     */
    override val ad: AdView?
        get() = findViewById(R.id.adView)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_map_zone)
        // getDrawable with a theme argument exists only from API 21, so older devices keep the
        // default bar background.
        if (Build.VERSION.SDK_INT >= 21) {
            supportActionBar?.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_toolbar_gradient, null))
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        initAd()
    }

    override val model: BaseViewModel?
        get() = null

    /**
     * Up is handled like Back and closes this screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}

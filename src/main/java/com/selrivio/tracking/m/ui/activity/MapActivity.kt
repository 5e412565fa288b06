/*
 * Full-screen map host with its own home and options buttons. Home acts as back, options opens the
 * map settings dialog, and the ad banner is hidden. Through MapHost it offers a unit or a zone to
 * select, read from parcelable intent extras under the companion keys.
 */
package com.selrivio.tracking.m.ui.activity

import android.os.Bundle
import android.widget.ImageView

import com.selrivio.engine.view_model.model.vm_entity.VM_UnitShort
import com.selrivio.engine.view_model.model.vm_entity.VM_ZoneShort
import com.selrivio.engine.view_model.view_model.BaseViewModel
import com.selrivio.tracking.m.R
import com.selrivio.tracking.m.ui.MapSettingFragment
import com.selrivio.tracking.m.ui.fragment.MapFragment
import com.google.android.gms.ads.AdView

class MapActivity : BaseActivity(), MapFragment.MapHost {

    companion object {
        const val KEY_ITEM = "data1"
        const val KEY_ZONE = "data2"
    }

    override val model: BaseViewModel?
        get() = null

    override val ad: AdView?
        get() = findViewById(R.id.adView)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_map)

        findViewById<ImageView>(R.id.home).setOnClickListener {
            onBackPressed()
        }
        findViewById<ImageView>(R.id.options).setOnClickListener {
            // The settings fragment is shown as a dialog under the tag "setts".
            MapSettingFragment().show(fragmentManager, "setts")
        }

        initAd()
    }

    /**
     * Each read unparcels the extra again and gives null when the launcher passed none.
     */
    override val unitToSelect: VM_UnitShort? get() = intent.getParcelableExtra(KEY_ITEM)
    override val zoneToSelect: VM_ZoneShort? get() = intent.getParcelableExtra(KEY_ZONE)
}

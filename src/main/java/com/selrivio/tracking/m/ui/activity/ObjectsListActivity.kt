/*
 * Hosts ObjectsListFragment and opens UnitInfoActivity for the unit that the fragment reports as
 * picked, passing it under the "item" extra. It has no view model. onCreate applies the toolbar
 * gradient on API 21 and above, enables up navigation and loads the ad.
 */
package com.selrivio.tracking.m.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle

import com.selrivio.engine.view_model.model.vm_entity.VM_UnitShort
import com.selrivio.engine.view_model.view_model.BaseViewModel
import com.selrivio.tracking.m.R
import com.selrivio.tracking.m.ui.fragment.ObjectsListFragment
import com.google.android.gms.ads.AdView

class ObjectsListActivity : BaseActivity(), ObjectsListFragment.PickUnitHost {


    override val ad: AdView?
        get() = findViewById(R.id.adView)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_objects_list)
        if (Build.VERSION.SDK_INT >= 21) {
            supportActionBar?.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_toolbar_gradient, null))
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        initAd()
    }

    /**
     * Called by the hosted fragment through PickUnitHost; each pick starts a new UnitInfoActivity
     * on top of this list.
     */
    override fun onItemPicked(item: VM_UnitShort) {
        val task = Intent(this, UnitInfoActivity::class.java)
                .putExtra("item", item)
        startActivity(task)
    }

    override val model: BaseViewModel?
        get() = null
}

/*
 * Shows details of one unit passed in the launching intent. The unit is read back from the intent
 * extra under KEY_UNIT each time unitToWatch is accessed. It sets the title and reaches the hosted
 * fragment through UnitInfoHost. The action bar's up arrow acts as back.
 */
package com.selrivio.tracking.m.ui.activity

import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import com.selrivio.engine.view_model.model.vm_entity.VM_UnitShort
import com.selrivio.engine.view_model.view_model.BaseViewModel
import com.selrivio.tracking.m.R
import com.selrivio.tracking.m.ui.fragment.UnitInfoFragment
import com.google.android.gms.ads.AdView

class UnitInfoActivity : BaseActivity(), UnitInfoFragment.UnitInfoHost{

    companion object {
        /**
         * Callers must put the parcelable unit under this key; unitToWatch reads it back.
         */
        const val KEY_UNIT = "item"
    }

    override val model: BaseViewModel? = null

    /**
     * Looked up on each access, so it works only after setContentView.
     */
    override val ad: AdView get() = findViewById(R.id.adView)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_unit_info)

        supportActionBar?.setDisplayHomeAsUpEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            supportActionBar?.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_toolbar_gradient, null))
        }
        title = unitToWatch?.name
        initAd()
    }

    /**
     * Re-read on every access; it is null when the extra is missing, which also leaves the title
     * null.
     */
    override val unitToWatch: VM_UnitShort? get() = intent.getParcelableExtra(KEY_UNIT)

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if(item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }

}

/*
 * Lets the user pick a report template for the profile whose id the caller passes under
 * KEY_PROFILE_ID. The hosted fragment reads that id through profileId and reports its choice to
 * onItemPicked. onItemPicked returns the VM_ReportTemplate under Intent.EXTRA_RETURN_RESULT with
 * RESULT_OK and then closes through onBackPressed. The home button closes the activity the same
 * way but sets no result.
 */
package com.selrivio.tracking.m.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem

import com.selrivio.engine.view_model.model.vm_entity.VM_ReportTemplate
import com.selrivio.engine.view_model.view_model.BaseViewModel
import com.selrivio.tracking.m.R
import com.selrivio.tracking.m.ui.fragment.PickReportTemplateFragment
import com.google.android.gms.ads.AdView

class PickReportTemplateActivity : BaseActivity(), PickReportTemplateFragment.PickReportTemplateHost {


    override val ad: AdView?
        get() = findViewById(R.id.adView)

    companion object {
        const val KEY_PROFILE_ID = "pId"

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pick_report_template)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (Build.VERSION.SDK_INT >= 21) {
            supportActionBar?.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_toolbar_gradient, null))
        }

        initAd()
    }

    override fun onItemPicked(item: VM_ReportTemplate) {
        // setResult must come before onBackPressed, otherwise the caller would receive the default
        // canceled result.
        val task = Intent().putExtra(Intent.EXTRA_RETURN_RESULT, item)
        setResult(Activity.RESULT_OK, task)
        onBackPressed()
    }

    /**
     * The intent is read on each access, and the value is -1 when the caller passed no profile id.
     */
    override val profileId: Long
        get() = intent.getLongExtra(KEY_PROFILE_ID, -1)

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

/*
 * Shows notifications in a swipeable pager with one page per account profile and, when there are
 * several, a leading page that covers all of them. onCreate sets the layout and gets
 * NotificationsViewModel, then init attaches a ProfileNotificationPagerAdapter to the ViewPager
 * and tab strip and observes the profile list. Each non-null list replaces the adapter's data and
 * refreshes it, and the tab strip is hidden when exactly one profile exists. Every page is a
 * NotificationsFragment built from an account id, with -1 used for the combined page.
 */
package com.selrivio.tracking.m.ui.activity

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import com.selrivio.engine.view_model.Account
import com.selrivio.engine.view_model.view_model.NotificationsViewModel
import com.selrivio.tracking.m.R
import com.selrivio.tracking.m.ui.fragment.NotificationsFragment
import com.google.android.gms.ads.AdView
import com.google.android.material.tabs.TabLayout

class NotificationsActivity : BaseActivity() {
    override var model: NotificationsViewModel? = null


    override val ad: AdView?
        get() = findViewById(R.id.adView)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notifications)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        if (Build.VERSION.SDK_INT >= 21) {
            supportActionBar?.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_toolbar_gradient, null))
        }

        // The model must be set before init runs, because init subscribes to its profile list
        // through model.
        model = ViewModelProviders.of(this).get(NotificationsViewModel::class.java)
        init()
        initAd()
    }

    private fun init() {
        val pager = findViewById<ViewPager>(R.id.pager)
        // The adapter starts with no data, so getCount returns 1 and the only page is titled
        // defName until the first profile list arrives.
        pager.adapter = ProfileNotificationPagerAdapter(
                supportFragmentManager,
                getString(R.string.notifications_all_profiles)
        )
        // setupWithViewPager builds the tabs from the adapter's page titles and rebuilds them when
        // the adapter reports a data change.
        findViewById<TabLayout>(R.id.pager_title_tabs).setupWithViewPager(findViewById<ViewPager>(R.id.pager))


        // A null emission is ignored, so the pager keeps the pages built from the last list.
        model?.getProfiles()?.observe(
            this@NotificationsActivity as LifecycleOwner,
            Observer<List<Account>?> { items ->
                if (items != null) {
                    val adapter = findViewById<ViewPager>(R.id.pager).adapter
                    // a single profile needs no tabs
                    if (items.size == 1) {
                        findViewById<TabLayout>(R.id.pager_title_tabs).visibility = View.GONE
                    } else {
                        findViewById<TabLayout>(R.id.pager_title_tabs).visibility = View.VISIBLE
                    }
                    // Storing the new list and notifying makes the pager and tabs re-read count
                    // and titles. For example, 3 accounts give 4 pages: the combined page plus one
                    // page per account.
                    if (adapter is ProfileNotificationPagerAdapter) {
                        adapter.setItems(items)
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        )
        // Runs once, right after the observer is registered, over whatever tabs exist at that
        // moment.
        allotEachTabWithEqualWidth()
    }

    private fun allotEachTabWithEqualWidth() {
        // The TabLayout's first child is taken as the strip that holds one view per tab, in tab
        // order.
        val mTabStrip = findViewById<TabLayout>(R.id.pager_title_tabs).getChildAt(0) as ViewGroup

        for (i in 0 until findViewById<TabLayout>(R.id.pager_title_tabs).tabCount) {
            val tab = mTabStrip.getChildAt(i)
            val layoutParams = tab.layoutParams as LinearLayout.LayoutParams
            tab.layoutParams = layoutParams
        }
    }

    /**
     * All pages and titles are derived from mData, which only setItems replaces; before that the
     * adapter behaves as if it had an empty list.
     */
    class ProfileNotificationPagerAdapter(fm: FragmentManager, private val defName: String) : FragmentStatePagerAdapter(fm){

        private var mData: List<Account>? = null

        // the first page shows all profiles when there are several
        override fun getCount(): Int {
            val size = mData?.size ?: 0

            return if (size > 1) size + 1 else 1
        }

        /**
         * Page i > 0 maps to account i - 1, so with 3 accounts page 2 shows account index 1. Page
         * 0 takes the only account's id, and -1 (all profiles) when there are several or none.
         */
        override fun getItem(i: Int): Fragment {
            var id:Long = -1
            if (i>0){
                id = mData?.get(i - 1)?.id ?: -1
            }else if (mData?.size == 1){
                try {
                    id = mData?.get(0)?.id ?: -1
                }catch (e: Exception){}
            }
            return NotificationsFragment.instaniate(id)
        }


        /**
         * Page 0, and any page whose account entry is null, shows defName. Other pages show the
         * account's serverLogin followed by its dns in parentheses.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return if (position > 0) {
                val item = mData?.get(position - 1)
                if (item == null) defName else "${item.serverLogin} (${item.dns})"
            } else {
                defName
            }
        }

        fun setItems(data: List<Account>) {
            mData = data
        }


    }
}

/*
 * Main menu screen in which each card view opens one feature screen or the feedback email chooser.
 * On creation it also compares the installed version name with one scraped from the public store
 * page. The scrape runs in the GetVersionCode background task. Its result comes back on the main
 * thread, where calculateVersion compares the two versions; a higher store number leads to
 * showUpdateDialog and from there to the store. The running task is kept in versionTask so that
 * onDestroy can cancel it.
 */
package com.selrivio.tracking.m.ui.activity

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.widget.Toast

import androidx.cardview.widget.CardView

import com.selrivio.engine.view_model.view_model.BaseViewModel
import com.selrivio.tracking.m.R
import com.google.android.gms.ads.AdView

import java.net.URLEncoder

import org.jsoup.Jsoup

class MainMenuActivity: BaseActivity() {

    private var menuObjects: CardView? = null
    private var menuMap: CardView? = null
    private var menuReports: CardView? = null
    private var menuTracks: CardView? = null
    private var menuGeofences: CardView? = null
    private var menuSettings: CardView? = null
    private var menuNotifications: CardView? = null
    private var menuTracker: CardView? = null
    private var menuDriveQuality: CardView? = null
    private var menuFeedback: CardView? = null
    /**
     * Holds the installed version name, set by checkVersion before the task starts. It stays "0"
     * if the package lookup fails.
     */
    private var currentVersion = "0"

    /**
     * Held only so that onDestroy can cancel the background request.
     */
    private var versionTask: GetVersionCode? = null

    override val model: BaseViewModel?
        get() = null

    override val ad: AdView?
        get() = findViewById(R.id.adView)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)

        init()
        initAd()
        checkVersion()
    }

    private fun checkVersion() {
        try {
            // This looks up the app's own package; if the lookup throws, no store check is
            // started.
            val info = this.packageManager.getPackageInfo(this.packageName, 0);
            currentVersion = info.versionName
            val getVersionCode = GetVersionCode()
            versionTask = getVersionCode
            // AsyncTask runs doInBackground off the main thread and delivers its result to
            // onPostExecute on the main thread.
            getVersionCode.execute()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        // Cancelling and dropping the reference keeps a late result from reaching this activity,
        // because a cancelled AsyncTask calls onCancelled instead of onPostExecute.
        versionTask?.cancel(true)
        versionTask = null
        super.onDestroy()
    }

    private fun init() {
        menuObjects = findViewById(R.id.menu_objects)
        menuTracks = findViewById(R.id.menu_tracks)
        menuTracker = findViewById(R.id.menu_tracker)
        menuMap = findViewById(R.id.menu_map)
        menuGeofences = findViewById(R.id.menu_geofences)
        menuNotifications = findViewById(R.id.menu_notifications)
        menuReports = findViewById(R.id.menu_reports)
        menuSettings = findViewById(R.id.menu_settings)
        menuFeedback = findViewById(R.id.menu_feedback)
        menuDriveQuality = findViewById(R.id.menu_drive_quality)

        // With ?. a card missing from the layout simply gets no listener instead of throwing.
        menuObjects?.setOnClickListener { goToUnits() }
        menuTracks?.setOnClickListener { goToTrack() }
        menuTracker?.setOnClickListener { goToTracker() }
        menuMap?.setOnClickListener { goToMap() }
        menuGeofences?.setOnClickListener { goToZones() }
        menuNotifications?.setOnClickListener { goToNotification() }
        menuReports?.setOnClickListener { goToReports() }
        menuSettings?.setOnClickListener { goToSettings() }
        menuFeedback?.setOnClickListener { goToFeedback() }
        menuDriveQuality?.setOnClickListener { goToDriver() }
    }

    private fun goToUnits() {
        val intent = Intent(this, ObjectsListActivity::class.java)
        startActivity(intent)
    }

    private fun goToTrack() {
        val intent = Intent(this, TracksActivity::class.java)
        startActivity(intent)
    }

    private fun goToMap() {
        val intent = Intent(this, SelectMapUnitsActivity::class.java)
        startActivity(intent)
    }

    private fun goToTracker() {
        val intent = Intent(this, TrackerActivity::class.java)
        startActivity(intent)
    }

    private fun goToZones() {
        val intent = Intent(this, SelectMapZoneActivity::class.java)
        startActivity(intent)
    }

    private fun goToNotification() {
        val intent = Intent(this, NotificationsActivity::class.java)
        startActivity(intent)
    }

    private fun goToDriver() {
        val intent = Intent(this, DriverQualityActivity::class.java)
        startActivity(intent)
    }

    private fun goToSettings() {
        val intent = Intent(this, SettingsActivity::class.java)
        startActivity(intent)
    }

    private fun goToReports() {
        val intent = Intent(this, ReportsActivity::class.java)
        startActivity(intent)
    }

    private fun goToChart() {
        Toast.makeText(this, "Coming soon...", Toast.LENGTH_SHORT).show()
    }

    private fun goToSupport() {
        val shareIntent = Intent(Intent.ACTION_VIEW)
        val message = ""
        val url = "https://api.whatsapp.com/send?phone=+15550100000&text=" + URLEncoder.encode(message, "UTF-8")
        // Setting the package limits this ACTION_VIEW intent to that one app instead of offering a
        // chooser.
        shareIntent.setPackage("com.whatsapp")
        shareIntent.data = Uri.parse(url)
        startActivity(shareIntent)
    }

    private fun goToShop() {
        val browse = Intent(Intent.ACTION_VIEW).apply { data = Uri.parse("http://shop.example/") }
        startActivity(browse)
    }

    private fun goToFeedback() {
        // ACTION_SENDTO with a mailto URI limits handlers to email apps; the address, subject and
        // chooser title come from string resources.
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.fromParts(
                "mailto", getString(R.string.feedback_email_address), null
            )
            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_subject))
            putExtra(Intent.EXTRA_TEXT, "")
        }

        startActivity(Intent.createChooser(intent, getString(R.string.feedback_send_email)))
    }

    /**
     * Fetches the store listing page for this package and returns its version text, or null on any
     * failure.
     */
    inner class GetVersionCode : AsyncTask<Void?, String?, String?>() {
        override fun doInBackground(vararg voids: Void?): String? {
            var playStoreVersion: String? = null
            try {
                // Waits up to 30000 ms for the page and sends a desktop browser user agent and a
                // referrer with the request.
                val doc = Jsoup
                    .connect(
                        "https://play.google.com/store/apps/details?id=" + application.packageName + "&hl=it"
                    )
                    .timeout(30000)
                    .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                    .referrer("http://www.google.com")
                    .get()
                // Takes the own text of the eighth element matching both class selectors. A
                // missing element throws and, like any network error, is caught, so null is
                // returned.
                playStoreVersion = doc.select(".hAyfc .htlgb")[7].ownText()
            } catch (e: Exception) {

            }
            return playStoreVersion
        }

        override fun onPostExecute(onlineVersion: String?) {
            super.onPostExecute(onlineVersion)
            // The task can finish after the activity has closed, and building a dialog on a
            // finishing or destroyed activity would fail, so the result is dropped.
            if (isFinishing || isDestroyed) return
            Log.d(
                "update", "Current version " + currentVersion + "playstore version " + onlineVersion
            )
            if (onlineVersion != null && onlineVersion.isNotEmpty()) {
                // For example, installed "2.9" gives 2009000 and store "2.10" gives 2010000, so
                // the dialog shows. An unparseable store version becomes 0 and never triggers the
                // dialog. An unparseable installed version also becomes 0, so any parseable store
                // version triggers it.
                if (calculateVersion(currentVersion) < calculateVersion(onlineVersion)) {
                    showUpdateDialog()
                }
            }
        }
    }


    /**
     * Weights up to three dot-separated parts as 1000000, 1000 and 1. For example, "1.2.3" gives
     * 1002003 and "1.2" gives 1002000. A non-numeric part or a fourth part throws inside the loop and returns
     * 0.
     */
    fun calculateVersion(strVersion: String): Int {
        val array = listOf(1000000, 1000, 1)
        try {
            var result: Int = 0
            var index: Int = 0
            // The weights keep parts apart only while the second and third parts stay below 1000;
            // "1.1000" gives 2000000, the same as "2.0".
            strVersion.split(".").toTypedArray().forEach{
                result += it.toInt()*array[index++]
            }

            return result
        } catch (e: Exception) {
            return 0
        }
    }

    fun showUpdateDialog() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setMessage(getString(R.string.update_app))
        // OK opens the store listing; Cancel only dismisses the dialog.
        builder.setPositiveButton(R.string.ok, DialogInterface.OnClickListener { dialog, which -> openPlayMarket() })
        builder.setNegativeButton(R.string.cancel, DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() })
        builder.create()
        builder.show()
    }

    private fun openPlayMarket() {
        val appPackageName: String = this.packageName
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
        } catch (anfe: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
        }
    }
}

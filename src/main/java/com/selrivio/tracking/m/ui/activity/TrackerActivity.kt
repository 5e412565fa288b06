/*
 * Binds the tracker views in onCreate, fills them from MainPrefs, and wires up the service switch
 * and the server-type row. While the screen is in the foreground, a local receiver keeps the
 * status and last position current; onPause removes it and writes the fields back. save compares
 * snapshots taken before and after writing, so callers know whether TrackerService needs applying.
 * Turning the switch on first needs fine location, and the server type comes back from
 * PickTrackerServerActivity as an activity result.
 */
package com.selrivio.tracking.m.ui.activity

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.selrivio.engine.view_model.view_model.BaseViewModel
import com.selrivio.tracking.m.MainPrefs
import com.selrivio.tracking.m.R
import com.selrivio.tracking.m.TrackerUnitReceiver
import com.selrivio.tracking.m.service.TrackerService
import com.google.android.gms.ads.AdView

import java.text.DateFormat
import java.util.Date

/**
 * Tracker mode: the status that TrackerUnitReceiver stores and the tracker settings of MainPrefs.
 * The fields are saved when the screen pauses, and a running TrackerService is restarted if they
 * changed. The service switch saves at once and starts or stops the service.
 */
class TrackerActivity : BaseActivity() {

    override val ad: AdView?
        get() = null

    override val model: BaseViewModel?
        get() = null

    /**
     * Request codes that let onActivityResult and onRequestPermissionsResult tell which request is
     * answering.
     */
    companion object {
        private const val REQUEST_SERVER_TYPE = 1
        private const val REQUEST_LOCATION = 2
    }

    private lateinit var switchService: CompoundButton
    private lateinit var switchBlackBox: CompoundButton
    private lateinit var editInterval: EditText
    private lateinit var editUid: EditText
    private lateinit var textServerType: TextView
    private lateinit var editIp: EditText
    private lateinit var editPort: EditText

    // Registered after TrackerUnitReceiver, so MainPrefs already holds the new status.
    private val statusReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            showStatus()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tracker)
        setTitle(R.string.tracker_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        switchService = ActivityCompat.requireViewById(this, R.id.tracker_switch_service)
        switchBlackBox = ActivityCompat.requireViewById(this, R.id.tracker_switch_blackbox)
        editInterval = ActivityCompat.requireViewById(this, R.id.tracker_interval)
        editUid = ActivityCompat.requireViewById(this, R.id.tracker_uid)
        textServerType = ActivityCompat.requireViewById(this, R.id.tracker_server_type)
        editIp = ActivityCompat.requireViewById(this, R.id.tracker_ip)
        editPort = ActivityCompat.requireViewById(this, R.id.tracker_port)

        // The switch is set before its listener is attached below, so restoring the stored state
        // triggers no save and no service change.
        switchService.isChecked = MainPrefs.trackerSwitchService
        switchBlackBox.isChecked = MainPrefs.trackerSwitchBlackBox
        editInterval.setText(MainPrefs.trackerInterval.toString())
        editUid.setText(MainPrefs.trackerUid)
        textServerType.text = MainPrefs.trackerServerType
        editIp.setText(MainPrefs.trackerIp)
        editPort.setText(MainPrefs.trackerPort.toString())

        // Checking the switch without fine location asks for both location permissions and leaves
        // saving to onRequestPermissionsResult. Otherwise, including every uncheck, the fields are
        // saved and TrackerService.apply runs at once.
        switchService.setOnCheckedChangeListener { _, checked ->
            if (checked && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION), REQUEST_LOCATION)
            } else {
                save()
                TrackerService.apply(this)
            }
        }
        // Offers the two server types to PickTrackerServerActivity; the pick comes back in
        // onActivityResult.
        ActivityCompat.requireViewById<View>(this, R.id.tracker_server_type_row).setOnClickListener {
            val intent = Intent(this, PickTrackerServerActivity::class.java)
                    .putExtra(PickTrackerServerActivity.KEY_ITEMS,
                            arrayOf(TrackerService.SERVER_TYPE_WL, TrackerService.SERVER_TYPE_MP))
            startActivityForResult(intent, REQUEST_SERVER_TYPE)
        }
    }

    override fun onResume() {
        super.onResume()
        // Broadcasts arrive only between onResume and onPause, so showStatus also runs here to
        // pick up any status stored while the screen was hidden.
        LocalBroadcastManager.getInstance(this).registerReceiver(statusReceiver, TrackerUnitReceiver.createFilter())
        showStatus()
    }

    override fun onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(statusReceiver)
        // save always writes, but the service is re-applied only when something changed and the
        // stored switch is on. For example, editing the interval of a running tracker restarts it,
        // while with the switch off the edit is just stored.
        if (save() && MainPrefs.trackerSwitchService) {
            TrackerService.apply(this)
        }
        super.onPause()
    }

    /**
     * A snapshot of the seven stored settings. List equality compares them one by one, so a change
     * in any of them makes the two snapshots differ.
     */
    private fun settings() = listOf(MainPrefs.trackerSwitchService, MainPrefs.trackerSwitchBlackBox,
            MainPrefs.trackerInterval, MainPrefs.trackerUid, MainPrefs.trackerServerType,
            MainPrefs.trackerIp, MainPrefs.trackerPort)

    /**
     * Writes the fields to MainPrefs and tells whether anything changed. A number field that does
     * not parse keeps the stored value.
     */
    private fun save(): Boolean {
        val before = settings()
        // The switch is stored as on only once fine location is granted. While a permission
        // request is pending, a save from onPause keeps the switch value stored before.
        if (!switchService.isChecked || ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            MainPrefs.trackerSwitchService = switchService.isChecked
        }
        MainPrefs.trackerSwitchBlackBox = switchBlackBox.isChecked
        // toIntOrNull gives null for empty text, letters or a number too large for Int, so "" or
        // "abc" leave the stored interval unchanged, while "-5" is parsed and stored.
        MainPrefs.trackerInterval = editInterval.text.toString().toIntOrNull() ?: MainPrefs.trackerInterval
        // Uid and IP are trimmed before storing, so " 12 " is saved as "12"; the server type text
        // is stored as shown.
        MainPrefs.trackerUid = editUid.text.toString().trim()
        MainPrefs.trackerServerType = textServerType.text.toString()
        MainPrefs.trackerIp = editIp.text.toString().trim()
        MainPrefs.trackerPort = editPort.text.toString().toIntOrNull() ?: MainPrefs.trackerPort
        return settings() != before
    }

    private fun showStatus() {
        ActivityCompat.requireViewById<TextView>(this, R.id.tracker_status).setText(
                if (MainPrefs.trackerOnline) R.string.tracker_online else R.string.tracker_offline)
        val json = MainPrefs.trackerPosition
        ActivityCompat.requireViewById<TextView>(this, R.id.tracker_position).text = if (json.isEmpty()) {
            getString(R.string.tracker_no_position)
        } else {
            val position = TrackerUnitReceiver.fromJson(json)
            // The stored time is treated as seconds and scaled to the milliseconds Date takes, so
            // 60 becomes 60000.
            getString(R.string.tracker_last_position, position.latitude, position.longitude,
                    DateFormat.getDateTimeInstance().format(Date(position.time * 1000)))
        }
    }

    /**
     * Only the shown text changes here. The new type reaches MainPrefs at the next save, normally
     * in onPause, which then restarts a running service because a value changed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_SERVER_TYPE && resultCode == Activity.RESULT_OK && data != null) {
            textServerType.text = data.getStringExtra(Intent.EXTRA_RETURN_RESULT)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != REQUEST_LOCATION) return
        // Fine location is the first permission in the request, so grantResults[0] is its answer.
        // An empty array, as when the request is interrupted, counts as a refusal.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            save()
            TrackerService.apply(this)
        } else {
            // Unchecking saves the switch off through the listener.
            switchService.isChecked = false
        }
    }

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

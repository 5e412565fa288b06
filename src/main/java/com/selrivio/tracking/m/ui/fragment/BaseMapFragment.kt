/*
 * Adds runtime permission handling for map screens on top of BaseFragment: storage access up to
 * Android 10, and coarse and fine location. On the activity's first resume it requests storage
 * permissions and marks the activity's intent. Later resumes check the storage grant and show an
 * indefinite snackbar offering a retry or the settings page, and onPause dismisses it.
 * checkLocationPermission requests location or, after a permanent denial, shows a dialog that
 * leads to app settings. onRequestPermissionsResult routes results by request code and sets
 * permissionChangedInSettings, which decides what the next checkLocationPermission call does.
 */
package com.selrivio.tracking.m.ui.fragment

import android.Manifest
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.selrivio.engine.view_model.view_model.BaseViewModel
import com.selrivio.tracking.m.R
import com.google.android.material.snackbar.Snackbar

abstract class BaseMapFragment<T : BaseViewModel>() : BaseFragment<T>() {
    companion object {
        /**
         * Storage results with this code either re-run the storage check or hide the snackbar;
         * location requests use the next code.
         */
        val REQUEST_CODE_PERMISSION_MAP = 300
        val REQUEST_CODE_PERMISSION_LOCATION = 301

    }

    /**
     * The storage snackbar currently shown, kept so it can be dismissed before a new one is made
     * and when the fragment pauses.
     */
    var sn: Snackbar? = null

    /**
     * Only one location dialog exists at a time; each new one dismisses the previous one first.
     */
    private var locationPermissionDialog: AlertDialog? = null

    /**
     * Set true when a location denial arrives with no rationale, which is treated as a denial the
     * system will no longer prompt for; checkLocationPermission then shows the settings dialog
     * instead of requesting. It is not saved, so it starts false for each fragment instance.
     */
    var permissionChangedInSettings: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // The flag is kept on the activity's intent, so only the first resume of that activity
        // requests storage permissions; every later resume runs the snackbar check.
        if (activity?.intent?.getBooleanExtra("isNotFirsStart", false) == true) {
            startCheckStoragePermission()
        } else {
            activity?.intent?.putExtra("isNotFirsStart", true)

            ActivityCompat.requestPermissions(
                requireActivity(), arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE

                ), REQUEST_CODE_PERMISSION_MAP
            )
        }
    }

    override fun onPause() {
        super.onPause()
        stopCheckStoragePermission()
    }

    /**
     * Returns true only when coarse location is already granted; every other path returns false
     * after asking or showing the dialog, and the outcome comes back through
     * onRequestPermissionsResult. Example: never asked, so rationale and flag are both false and
     * the system prompt appears; after a denial with "don't ask again", the result sets the flag,
     * so the next call shows the settings dialog.
     */
    fun checkLocationPermission(): Boolean {

        if (ContextCompat.checkSelfPermission(requireContext(), ACCESS_COARSE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) {
            //Check if user denied the permission before
            if (shouldShowRequestPermissionRationale(ACCESS_COARSE_LOCATION)) {

                // A previous denial the system still allows prompting for, so the request is made
                // directly.
                requestPermissions(
                    arrayOf(
                        ACCESS_COARSE_LOCATION,
                        ACCESS_FINE_LOCATION
                    ), REQUEST_CODE_PERMISSION_LOCATION
                )

            } else {

                //check if the permission was changed in the settings. If so we don't ask it at the second time
                if (!permissionChangedInSettings) {
                    requestPermissions(
                        arrayOf(
                            ACCESS_COARSE_LOCATION,
                            ACCESS_FINE_LOCATION
                        ), REQUEST_CODE_PERMISSION_LOCATION
                    )
                } else {
                    locationPermissionDialog?.dismiss()
                    locationPermissionDialog =
                        AlertDialog.Builder(requireActivity(), R.style.locationPermissionDialog)
                            .setMessage(R.string.permission_rationale_location)
                            .setPositiveButton(android.R.string.ok) { _, _ -> openAppSettings() }
                            .setNegativeButton(android.R.string.cancel) { _, _ -> }
                            .show()

                }
            }
            return false
        }
        return true
    }

    fun openAppSettings() {
        // The package URI points the details screen at this app, where the user can grant
        // permissions the system no longer prompts for.
        val uri = Uri.fromParts("package", requireContext().packageName, null)
        val intent =
            Intent().setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(uri)
        startActivity(intent)
    }

    fun startCheckStoragePermission() {
        // Above Android 10 the storage check is skipped entirely, so no snackbar appears there.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) return;
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Dismissing the old snackbar keeps repeated resumes or results from stacking
            // indefinite snackbars.
            sn?.dismiss()

            sn = Snackbar.make(requireView(), R.string.map_error_storage_permission, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.map_try_request_storage_permission) {
                    //Cannot request permission, so only open settings
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        openAppSettings()
                    } else {
                        ActivityCompat.requestPermissions(
                            requireActivity(), arrayOf(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ), REQUEST_CODE_PERMISSION_MAP
                        )
                    }
                }
            // The snackbar's text view is allowed up to three lines and recoloured so the longer
            // message stays readable.
            val textView = sn?.view?.findViewById(R.id.snackbar_text) as TextView?
            textView?.maxLines = 3
            textView?.setTextColor(ContextCompat.getColor(requireContext(), R.color.lightTextColor))

            sn?.show()
        }


    }

    fun stopCheckStoragePermission() {
        sn?.dismiss()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == REQUEST_CODE_PERMISSION_MAP) {
            // Results are looked up by permission name rather than by position; pos below zero
            // covers an empty result, such as an interrupted request, which counts as not granted.
            val pos = permissions.indexOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            if (pos < 0 || grantResults[pos] != PackageManager.PERMISSION_GRANTED) {
                startCheckStoragePermission()
            } else {
                stopCheckStoragePermission()
            }
        } else if (requestCode == REQUEST_CODE_PERMISSION_LOCATION) {
            // Only the coarse grant decides the outcome; the fine location result is not checked.
            val pos = permissions.indexOf(ACCESS_COARSE_LOCATION)
            if (pos < 0 || grantResults[pos] != PackageManager.PERMISSION_GRANTED) {
                // No rationale after a denial is taken as a permanent denial: the dialog leads to
                // settings, and the flag makes later checks show it again instead of requesting.
                if (!shouldShowRequestPermissionRationale(ACCESS_COARSE_LOCATION)) {
                    locationPermissionDialog?.dismiss()
                    locationPermissionDialog =
                        AlertDialog.Builder(requireActivity(), R.style.locationPermissionDialog)
                            .setMessage(R.string.permission_rationale_location)
                            .setPositiveButton(android.R.string.ok) { _, _ -> openAppSettings() }
                            .setNegativeButton(android.R.string.cancel) { _, _ -> }
                            .show()
                    permissionChangedInSettings = true
                } else {

                    // A plain denial: the dialog's OK asks again, and the flag is cleared so
                    // checkLocationPermission can request directly.
                    locationPermissionDialog?.dismiss()
                    locationPermissionDialog =
                        AlertDialog.Builder(requireActivity(), R.style.locationPermissionDialog)
                            .setMessage(R.string.permission_rationale_location)
                            .setPositiveButton(android.R.string.ok) { _, _ ->
                                requestPermissions(
                                    arrayOf(
                                        ACCESS_COARSE_LOCATION,
                                        ACCESS_FINE_LOCATION
                                    ), REQUEST_CODE_PERMISSION_LOCATION
                                )
                            }
                            .setNegativeButton(android.R.string.cancel) { _, _ -> }
                            .show()
                    permissionChangedInSettings = false
                }
            }
        } else {
            // Codes other than the two above go to Fragment's default handling.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}

/*
 * Base for the app's activities that ties a banner ad view, supplied by each subclass, to the
 * activity lifecycle and adds toast and keyboard helpers. Subclasses supply the ad view and an
 * optional view model. The lifecycle overrides pause, resume and destroy the ad when there is one,
 * and initAd only hides it.
 */
package com.selrivio.tracking.m.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.selrivio.engine.view_model.view_model.BaseViewModel
import com.selrivio.ms_server_api.MsServerException
import com.google.android.gms.ads.AdView

abstract class BaseActivity: AppCompatActivity() {


    abstract val ad: AdView?
    abstract val model: BaseViewModel?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    fun initAd() {
        ad?.visibility = View.GONE
    }

    override fun onPause() {
        ad?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        ad?.resume()
    }

    override fun onDestroy() {
        ad?.destroy()
        super.onDestroy()
    }

    /**
     * A null exception is ignored. A server exception shows its message with the error code
     * appended. Any other exception shows its message, or its toString when it has no message.
     */
    fun showError(exception: Throwable?) {
        if (exception == null)
            return

        if (exception is MsServerException)
            showMessage(exception.message + ": " + exception.errorCode)
        else
            showMessage(exception.message ?: exception.toString())
    }

    fun showMessage(msgRes: Int) {
        showMessage(getString(msgRes))
    }

    fun showMessage(msg: String) {
        Toast.makeText(
            applicationContext,
            msg,
            Toast.LENGTH_LONG
        ).show()
    }

    protected fun hideKeyboard() {
        val view = this.currentFocus
        // Without a focused view there is no window token to pass, so nothing is hidden.
        if (view != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

}

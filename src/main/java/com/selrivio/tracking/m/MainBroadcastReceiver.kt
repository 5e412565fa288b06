/*
 * Logs the action of each broadcast it receives at debug level and does nothing else; which
 * broadcasts reach it depends on how it is registered.
 */
package com.selrivio.tracking.m

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import org.slf4j.LoggerFactory

class MainBroadcastReceiver: BroadcastReceiver() {

    companion object {
        private val logger  = LoggerFactory.getLogger("MainBroadcastReceiver")
    }

    override fun onReceive(context: Context, intent: Intent) {
        logger.debug("!!!!!!!!!!!!!!!!!"+intent.action+"!!!!!!!!!!!!!!")
    }
}

/*
 * Process-wide broadcast hub: callbacks registered with subscribe receive every Intent passed to
 * sendLoadedFileInfo until they are unsubscribed, and the set ignores duplicate registrations.
 */
package com.selrivio.tracking.m.ui.fragment

import android.content.Intent

object OpenDownloadFileBus {
    private val subscriptions = mutableSetOf<Callback>()
    fun interface Callback {
        fun onReceive(intent: Intent)
    }
    fun subscribe(callback: Callback){
        subscriptions += callback
    }
    fun unsubscribe(callback: Callback){
        subscriptions.remove(callback)
    }
    fun sendLoadedFileInfo(intent: Intent){
        subscriptions.forEach {
            it.onReceive(intent)
        }
    }
}

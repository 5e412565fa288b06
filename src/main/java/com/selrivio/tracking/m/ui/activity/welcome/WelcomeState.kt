/*
 * Welcome screen state: saved servers, a progress flag, and whether accounts were ever received;
 * defaults are empty and false.
 */
package com.selrivio.tracking.m.ui.activity.welcome

import com.selrivio.engine.view_model.model.entity.Server

data class WelcomeState(
    val servers: List<Server> = emptyList(),
    val isProgress: Boolean = false,
    val isAccountsReceivedOnce: Boolean = false
)

/*
 * Immutable state snapshot; dns, login and profileId have no defaults and must be passed when it
 * is built.
 */
package com.selrivio.tracking.m.ui.activity.loginwithwebview

/**
 * Defaults give a DISABLED button, no progress and no error shown.
 */
data class LoginWithWebViewState(
    val buttonState: LoginWithWebViewButtonState = LoginWithWebViewButtonState.DISABLED,
    val dns: String,
    val login: String,
    val profileId: Long,
    val isProgress: Boolean = false,
    val serverType: String = "wialon_hosting",
    val serverName: String = "Wialon Local",
    val showError: Boolean = false
)

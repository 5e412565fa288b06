/*
 * Closed set of three side effects; only ShowUnknownError carries data, its Throwable.
 */
package com.selrivio.tracking.m.ui.activity.loginwithwebview

sealed interface LoginWithWebViewSideEffect {
    object OpenMainScreen : LoginWithWebViewSideEffect
    data class ShowUnknownError(val error: Throwable) : LoginWithWebViewSideEffect
    object LoadDns: LoginWithWebViewSideEffect
}

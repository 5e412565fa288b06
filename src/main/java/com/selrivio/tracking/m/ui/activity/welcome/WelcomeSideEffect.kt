/*
 * One-off navigation events for the welcome screen: open the main screen with an account, or open
 * the login screen with an optional account.
 */
package com.selrivio.tracking.m.ui.activity.welcome

import com.selrivio.ms_server_api.MsAccount

sealed interface WelcomeSideEffect {
    data class OpenMainScreen(
        val account: MsAccount
    ) : WelcomeSideEffect

    data class OpenLoginScreen(val account: MsAccount?) : WelcomeSideEffect
}

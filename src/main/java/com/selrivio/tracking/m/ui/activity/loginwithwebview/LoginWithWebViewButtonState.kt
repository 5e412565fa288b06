/*
 * Three button states, each holding an integer level from 0 to 2.
 */
package com.selrivio.tracking.m.ui.activity.loginwithwebview

enum class LoginWithWebViewButtonState(val level: Int) {
    DISABLED(0),
    ENABLED(1),
    ERROR(2);
}

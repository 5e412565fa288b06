/*
 * Hosts a server's web login page in a WebView and picks the user name and access token out of the
 * redirect URLs it follows. The view model is built from intent extras, and its state flow drives
 * the open button, the progress bar, the WebView and the error card. Its side effects open the
 * main menu, show a toast or reload the page. Edits to the host field are stripped of scheme and
 * last path segment and passed to the view model, and the open button reloads from the current
 * state. The nested client clears or raises the error state as pages load and passes found
 * credentials on.
 */
package com.selrivio.tracking.m.ui.activity.loginwithwebview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.transition.Slide
import androidx.transition.TransitionManager
import com.selrivio.engine.view_model.Account
import com.selrivio.engine.view_model.view_model.BaseViewModel
import com.selrivio.tracking.m.MainPrefs
import com.selrivio.tracking.m.R
import com.selrivio.tracking.m.ui.activity.BaseActivity
import com.selrivio.tracking.m.ui.activity.MainMenuActivity
import com.google.android.gms.ads.AdView
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.android.synthetic.main.activity_login_with_web_view.*
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LoginWithWebViewActivity : BaseActivity() {

    /**
     * The URL templates take the host as argument 1, the device language as argument 2 and, where
     * present, the URL-encoded login as argument 3.
     */
    companion object {
        const val EXTRA_PROFILE_ID = "PROFILE_ID"
        const val EXTRA_LOGIN = "EXTRA_LOGIN"
        const val EXTRA_PASSWORD = "EXTRA_PASSWORD"
        const val EXTRA_DNS = "EXTRA_DNS"
        const val DEFAULT_DNS = "local.wialontest.com"

        const val URL_SUFFIX_WITHOUT_LOGIN =
            "http://%1\$s/login.html?duration=0&flags=1&lang=%2\$s&access_type=-1"
        const val HTTPS_URL_SUFFIX_WITHOUT_LOGIN =
            "https://%1\$s/login.html?duration=0&flags=1&lang=%2\$s&access_type=-1"

        const val HTTPS_URL_SUFFIX_WITH_LOGIN =
            "https://%1\$s/login.html?duration=0&flags=1&lang=%2\$s&access_type=-1&user=%3\$s"
        const val URL_SUFFIX_WITH_LOGIN =
            "http://%1\$s/login.html?duration=0&flags=1&lang=%2\$s&access_type=-1&user=%3\$s"
    }

    /**
     * The host comes from EXTRA_DNS if present, else from the saved last host if non-empty, else
     * DEFAULT_DNS. The profile id falls back to Account.NO_ID, and the login may be null.
     */
    private val viewModel: LoginWithWebViewViewModel by lazy {
        val profileId = intent.getLongExtra(EXTRA_PROFILE_ID, Account.NO_ID)
        val login = intent.getStringExtra(EXTRA_LOGIN)
        val dns = intent.getStringExtra(EXTRA_DNS)
            ?: MainPrefs.lastEnteredDns.ifEmpty {
                DEFAULT_DNS
            }

        // ViewModelProvider only calls create when no model is stored for this owner, so after a
        // configuration change the kept model keeps its first values.
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
                    return LoginWithWebViewViewModel(
                        dns,
                        login,
                        profileId
                    ) as T
                }
            }
        )[LoginWithWebViewViewModel::class.java]
    }

    /**
     * This screen gives BaseActivity no ad view and no base view model.
     */
    override val ad: AdView? = null

    override val model: BaseViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_with_web_view)
        if (Build.VERSION.SDK_INT >= 21) {
            supportActionBar?.setBackgroundDrawable(
                resources.getDrawable(R.drawable.bg_toolbar_gradient, null)
            )
        }
        // The WebView client is set in initViews before the first load, and collectors are started
        // last.
        initViews()
        initClickers()
        initObservers()
    }

    private fun initViews() {
        loginWebView.settings.javaScriptEnabled = true
        loginWebView.webViewClient = RedirectWebViewClient()
        // The first load reads the current state directly, without waiting for collection to
        // start.
        loadUrlToWebView(viewModel.stateFlow.value)
        et_host.setText(viewModel.stateFlow.value.dns)
    }

    private fun initClickers() {
        et_host.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                var dns = editable?.toString()?.replace("http://", "")
                dns = dns?.replace("https://", "")
                dns = dns?.substringBeforeLast("/")
                dns?.let { viewModel.setDns(it) }
            }

            override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) = Unit
            override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) = Unit

        })

        // Reloads from the current state, so the page picks up an edited host.
        btn_open.setOnClickListener {
            loadUrlToWebView(viewModel.stateFlow.value)
        }
    }

    private fun initObservers() {
        // flowWithLifecycle suspends collection while the lifecycle is below STARTED and restarts
        // it on return.
        viewModel.stateFlow
            .flowWithLifecycle(lifecycle)
            .onEach { renderState(it) }
            .launchIn(lifecycleScope)

        viewModel.sideEffectFlow
            .flowWithLifecycle(lifecycle)
            .onEach { renderSideEffect(it) }
            .launchIn(lifecycleScope)
    }

    private fun renderState(state: LoginWithWebViewState) {
        with(state) {
            setButtonState(buttonState, isProgress)

            pb_loading.visibility = if (isProgress) View.VISIBLE else View.GONE

            // A fade-in runs only when the WebView is hidden, there is no error and no fade is
            // running. The flag is set first so later state emissions don't restart the fade, and
            // onAnimationEnd clears it.
            if (loginWebView.visibility != View.VISIBLE && !showError && !webViewAnimationPlays) {
                webViewAnimationPlays = true
                loginWebView.alpha = 0f
                loginWebView.visibility = View.VISIBLE
                loginWebView.run {
                    animate()
                        .alpha(1f)
                        .setDuration(400)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                webViewAnimationPlays = false
                            }
                        })
                        .setStartDelay(100)
                        .start()
                }
            } else {
                // Outside the fade, the WebView shows only with no error and a non-blank host.
                loginWebView.visibility = if (!showError && !dns.isBlank()) View.VISIBLE else View.GONE
            }

            // This delayed transition animates the error card's visibility change made just below.
            Slide(Gravity.TOP)
                .apply {
                    duration = 400
                    addTarget(com.gelios.wialoc.R.id.cardError)
                }
                .let { TransitionManager.beginDelayedTransition(cardError.parent as ViewGroup, it) }

            // Both the error card and the red tint need showError and a non-blank host, so a blank
            // host never shows as an error.
            cardError.visibility = if (showError && !dns.isBlank()) View.VISIBLE else View.GONE
            val colorId = when (showError && !dns.isBlank()) {
                true -> R.color.colorRed
                else -> R.color.colorPrimary
            }
            // backgroundTintList on a view requires API 21.
            if (Build.VERSION.SDK_INT >= 21) {
                et_host.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this@LoginWithWebViewActivity, colorId))
            }
        }

    }

    private fun renderSideEffect(sideEffect: LoginWithWebViewSideEffect) {
        when (sideEffect) {
            is LoginWithWebViewSideEffect.OpenMainScreen -> {
                // CLEAR_TASK together with NEW_TASK empties the task, so back cannot return to
                // this screen.
                val intent = Intent(this, MainMenuActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                finish()
            }
            is LoginWithWebViewSideEffect.ShowUnknownError -> {
                // A null message is shown as the text "null".
                Toast.makeText(
                    this@LoginWithWebViewActivity,
                    sideEffect.error.message.toString(),
                    Toast.LENGTH_SHORT
                ).show()
            }
            is LoginWithWebViewSideEffect.LoadDns -> {
                loadUrlToWebView(viewModel.stateFlow.value)
            }
        }
    }

    private fun setButtonState(buttonState: LoginWithWebViewButtonState, isProgress: Boolean) {
        val drawable = ContextCompat.getDrawable(
            this@LoginWithWebViewActivity,
            R.drawable.bg_round_btn_level
        )
        // The shared level drawable picks its look from the level each button state carries.
        drawable?.level = buttonState.level
        val textColorId = when (buttonState) {
            LoginWithWebViewButtonState.ENABLED,
            LoginWithWebViewButtonState.ERROR -> R.color.button_text_color
            LoginWithWebViewButtonState.DISABLED -> R.color.notificationMessage
        }
        val textColor = ContextCompat.getColor(this@LoginWithWebViewActivity, textColorId)

        btn_open.background = drawable
        // The button is disabled during progress even when the state is ENABLED or ERROR.
        btn_open.isEnabled = buttonState != LoginWithWebViewButtonState.DISABLED && !isProgress
        btn_open.setTextColor(textColor)
    }

    private fun loadUrlToWebView(state: LoginWithWebViewState, withHttps: Boolean = true) {
        val dns = state.dns
        // Encoding keeps the login from breaking the query: "a b&c" becomes "a+b%26c". An empty
        // login leaves out the user parameter.
        val login = URLEncoder.encode(state.login, "UTF-8")
        val lang = Locale.getDefault().language
        val url = when {
            login.isNotEmpty() && withHttps -> {
                HTTPS_URL_SUFFIX_WITH_LOGIN.format(dns, lang, login)
            }
            login.isNotEmpty() -> {
                URL_SUFFIX_WITH_LOGIN.format(dns, lang, login)
            }
            withHttps -> {
                HTTPS_URL_SUFFIX_WITHOUT_LOGIN.format(dns, lang)
            }
            else -> {
                URL_SUFFIX_WITHOUT_LOGIN.format(dns, lang)
            }
        }
        loginWebView.loadUrl(url)
    }


    /**
     * Guards the WebView fade-in in renderState against being restarted.
     */
    private var webViewAnimationPlays = false

    private inner class RedirectWebViewClient : WebViewClient() {

        /**
         * Set by a main-frame load error and cleared by every resource load. onPageFinished hides
         * the error only while it is false.
         */
        private var errorLoadingAppeared = false

        /**
         * Holds hosts already retried after a refused connection. A host is removed once a page
         * finishes cleanly, so a later refusal can retry again.
         */
        private val httpsRedirectTriedUrls = mutableSetOf<String>()

        override fun onLoadResource(webView: WebView?, url: String?) {
            super.onLoadResource(webView, url)
            errorLoadingAppeared = false
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            if (!errorLoadingAppeared) {
                val dns = viewModel.stateFlow.value.dns
                httpsRedirectTriedUrls.remove(dns)
                viewModel.hideErrorState()
            }
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            // Errors from subresources are ignored. A null request still goes through.
            if (request?.isForMainFrame == false) return

            // Below API 23 the description is empty, so the retry branch is never taken and the
            // error state is shown directly.
            val description = if (Build.VERSION.SDK_INT >= 23) {
                error?.description.toString()
            } else {
                ""
            }
            val currentWebSiteUrl = viewModel.stateFlow.value.dns

            //Пробуем запрос с https
            if (description.contains("ERR_CONNECTION_REFUSED") && !httpsRedirectTriedUrls.contains(currentWebSiteUrl)) {
                httpsRedirectTriedUrls.add(currentWebSiteUrl)
                loadUrlToWebView(viewModel.stateFlow.value, true)
            } else {
                errorLoadingAppeared = true
                viewModel.showErrorState()
            }
        }

        /**
         * Each navigation is decoded and searched for a user name and a 72-hex-digit access token.
         * When both are found they go to the view model, and the URL is always loaded here.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            var log: String
            log = try {
                // A malformed escape makes decode throw, and the raw URL is then searched instead.
                URLDecoder.decode(url, "UTF-8")
            } catch (exc: Exception) {
                url
            }
            val userNamePattern = Pattern.compile("user_name=")
            val svcErrorPattern = Pattern.compile("svc_error=(\\d)")
            val tokenPattern = Pattern.compile("access_token=([0-9a-fA-F]{72})")
            val userNameMatcher = userNamePattern.matcher(log)
            val svcErrorMatcher = svcErrorPattern.matcher(log)
            val tokenMatcher = tokenPattern.matcher(log)

            var userName = ""
            try {
                if (userNameMatcher.find()) {
                    // Example: "...?user_name=bob&access_token=..." gives "bob". Decoding first
                    // means a percent-encoded name arrives as literal text.
                    userName = log.substringAfter("user_name=").substringBefore("&")
                }
            } catch (exc: Exception) {
            }
            try {
                if (svcErrorMatcher.find()) {
                    val errorString = svcErrorMatcher.group(1)!!
                    val errorCode = errorString.split("=".toRegex(), 0).dropLastWhile { it.isEmpty() }
                        .toTypedArray()[1]
                }
            } catch (exc: Exception) {
            }
            var token: String? = null
            try {
                // group(0) is "access_token=" plus the hex digits, and splitting on "=" keeps the
                // digits. A longer hex run yields only its first 72 digits.
                if (tokenMatcher.find()) {
                    token = tokenMatcher.group(0)!!
                    token = token.split("=".toRegex(), 0).dropLastWhile { it.isEmpty() }
                        .toTypedArray()[1]
                }
            } catch (exc: Exception) {
            }

            // No match leaves null, which becomes empty and so fails the check below.
            token = token.orEmpty()

            if (token.isNotEmpty() && userName.isNotEmpty()) {
                viewModel.setAuthData(userName, token)
            }

            // Returning true after loading here keeps every navigation, including the token
            // redirect, in this WebView and this client.
            view.loadUrl(url)
            return true
        }


    }
}

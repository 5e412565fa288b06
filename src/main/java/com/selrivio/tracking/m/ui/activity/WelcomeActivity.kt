/*
 * Lets the user reopen a saved server account, delete one, or start a new web-view login. onCreate
 * asks the view model to load accounts, then wires the list, the buttons and two flow collectors.
 * State updates redraw the groups, progress bar, buttons and list. One-off side effects start the
 * login or main screen. List clicks are ignored while the state shows progress.
 */
package com.selrivio.tracking.m.ui.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.selrivio.engine.view_model.Account
import com.selrivio.engine.view_model.view_model.BaseViewModel
import com.selrivio.tracking.m.R
import com.selrivio.tracking.m.ui.activity.loginwithwebview.LoginWithWebViewActivity
import com.selrivio.tracking.m.ui.activity.welcome.WelcomeServerAdapter
import com.selrivio.tracking.m.ui.activity.welcome.WelcomeSideEffect
import com.selrivio.tracking.m.ui.activity.welcome.WelcomeState
import com.selrivio.tracking.m.ui.activity.welcome.WelcomeViewModel
import com.google.android.gms.ads.AdView
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Аутентификация или вход в другой аккаунт
 * */
class WelcomeActivity : BaseActivity(){
    /**
     * Scoped to this activity by ViewModelProvider, so it outlives configuration changes; lazy
     * creation happens on first use in onCreate.
     */
    private val viewModel: WelcomeViewModel by lazy { // функция которые возвращает объект viewModel
        ViewModelProvider(this)[WelcomeViewModel::class.java]
    }

    /**
     * Set in initViews and cleared in onDestroy; renderState reaches it through a safe call.
     */
    private var adapter: WelcomeServerAdapter? = null

    override val model: BaseViewModel? = null
    override val ad: AdView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcom)
        viewModel.getAccounts()
        // Must run before initObservers, or the first rendered state would find no adapter and the
        // list would stay empty.
        initViews()
        initClickers()
        initObservers()
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter = null
    }

    private fun initViews(){
        adapter = WelcomeServerAdapter(
            onServerClick = { server ->
                if (!isProgressState()) {
                    // The login "token" here is the marker that renderSideEffect swaps for the
                    // account's serverLogin.
                    viewModel.openLoginScreen(
                        Account().apply {
                            id = Account.NO_ID
                            this.server = server
                            login = "token"
                        })
                }

            },
            onDeleteServerClick = { server -> if (!isProgressState()) {
                viewModel.deleteServer(server)
            }}
        )

        findViewById<RecyclerView>(R.id.rv_accounts).adapter = adapter
    }

    private fun initClickers(){
        // Both buttons start the same login screen with NO_ID as the profile.
        findViewById<AppCompatButton>(R.id.btn_go_login).setOnClickListener {
            val intent = Intent(this, LoginWithWebViewActivity::class.java)
                .putExtra("PROFILE_ID", Account.NO_ID)
            startActivity(intent)
        }

        findViewById<AppCompatButton>(R.id.btn_login_to_another_acc).setOnClickListener {
            val intent = Intent(this, LoginWithWebViewActivity::class.java)
                .putExtra("PROFILE_ID", Account.NO_ID)
            startActivity(intent)
        }
    }

    private fun initObservers(){
        // flowWithLifecycle collects only while the activity is at least started, and launchIn on
        // lifecycleScope stops collection on destroy.
        viewModel.stateFlow
            .flowWithLifecycle(lifecycle)
            .onEach { renderState(it) }
            .launchIn(lifecycleScope)

        viewModel.sideEffectFlow
            .flowWithLifecycle(lifecycle)
            .onEach { renderSideEffect(it) }
            .launchIn(lifecycleScope)
    }

    private fun renderState(state: WelcomeState) {
        // Exactly one of the two groups is visible: an empty server list shows group_empty,
        // otherwise group_choose_account.
        findViewById<Group>(R.id.group_empty).isVisible = state.servers.isEmpty()
        findViewById<Group>(R.id.group_choose_account).isVisible = !state.servers.isEmpty()
        findViewById<ProgressBar>(R.id.pb_welcome).isVisible = state.isProgress

        // Buttons are disabled during progress, matching the isProgressState guard on list clicks.
        findViewById<AppCompatButton>(R.id.btn_go_login).isEnabled = !state.isProgress
        findViewById<AppCompatButton>(R.id.btn_login_to_another_acc).isEnabled = !state.isProgress

        adapter?.submitList(state.servers)
    }

    private fun renderSideEffect(sideEffect: WelcomeSideEffect) {
        when (sideEffect) {
            is WelcomeSideEffect.OpenLoginScreen -> {
                // Если вместо логина только токен -- то серверный логин
                val emailOrToken = sideEffect.account?.login.let {
                    if (it == "token") {
                        null
                    } else {
                        it
                    }
                } ?: sideEffect.account?.serverLogin

                val intent = Intent(this, LoginWithWebViewActivity::class.java)
                    .putExtra("PROFILE_ID", sideEffect.account?.id ?: Account.NO_ID)
                    .putExtra("EXTRA_DNS", sideEffect.account?.dns)
                    .putExtra("EXTRA_LOGIN", emailOrToken)
                startActivity(intent)
            }
            is WelcomeSideEffect.OpenMainScreen -> {
                val intent = Intent(this, MainMenuActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                // Finishing removes this screen from the back stack, so pressing back from the
                // main menu does not return here.
                finish()
            }
        }
    }

    /**
     * Reads the current state value directly, so click callbacks can check progress without
     * collecting.
     */
    private fun isProgressState() = viewModel.stateFlow.value.isProgress

}

/*
 * Drives the welcome screen by first asking the account manager for stored accounts, then, if
 * there are none or the call fails, loading servers with saved logins into the state. Screen data
 * sits in a StateFlow that the UI observes, while navigation goes out through a channel-backed
 * flow. Each Rx call runs on the io scheduler, delivers on the main thread and is added to one
 * CompositeDisposable, which is cleared when the ViewModel is cleared.
 */
package com.selrivio.tracking.m.ui.activity.welcome

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrivio.engine.view_model.MsAccountManagerImpl
import com.selrivio.engine.view_model.model.entity.Server
import com.selrivio.ms_server_api.MsAccount
import com.selrivio.tracking.m.MainPrefs
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class WelcomeViewModel : ViewModel() {

    private val accountManager: MsAccountManagerImpl by lazy { MsAccountManagerImpl.getInstance() }
    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    private val _stateFlow: MutableStateFlow<WelcomeState> = MutableStateFlow(WelcomeState())
    val stateFlow: StateFlow<WelcomeState> = _stateFlow.asStateFlow()

    /**
     * A default Channel() has no buffer, so each send suspends until the UI collects it, and
     * receiveAsFlow hands each effect to a single collector instead of replaying it like state.
     */
    private val sideEffectChannel: Channel<WelcomeSideEffect> = Channel()
    val sideEffectFlow: Flow<WelcomeSideEffect> = sideEffectChannel.receiveAsFlow()

    fun getAccounts() {
        val disposable = accountManager.msAccounts
            .doOnSubscribe { changeProgressState(true) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A non-empty list navigates straight to the first account, while an empty list or
                // an error falls through to the saved-server list instead.
                if (it.size > 0) {
                    val firstAcc = it.first()
                    sendSideEffect(sideEffect = WelcomeSideEffect.OpenMainScreen(firstAcc))
                } else {
                    getLastLoggedInServers()
                }
            }, {
                getLastLoggedInServers()
            })
        compositeDisposable.add(disposable)
    }

    private fun getLastLoggedInServers() {
        val disposable = accountManager.serversWithLogin
            .doOnSubscribe { changeProgressState(true) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ servers ->
                if (servers.isEmpty()) {
                    // Once no saved servers remain, the last entered DNS stored in MainPrefs is
                    // reset to an empty string.
                    MainPrefs.lastEnteredDns = ""
                }
                // isAccountsReceivedOnce is set on both the success and error paths, marking that
                // a load finished whether or not it succeeded.
                reduceState { it.copy(servers = servers, isProgress = false, isAccountsReceivedOnce = true) }
            }, {
                reduceState { it.copy(isProgress = false, isAccountsReceivedOnce = true) }
            })
        compositeDisposable.add(disposable)
    }

    fun openLoginScreen(account: MsAccount) {
        sendSideEffect(WelcomeSideEffect.OpenLoginScreen(account))
    }

    fun deleteServer(server: Server) {
        val disposable = MsAccountManagerImpl.getInstance().deleteServerByDnsAndLogin(server.dns, server.login)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { changeProgressState(true) }
            .subscribe({
                // Reloading the list after a delete refreshes the servers and turns progress off,
                // while on error only progress is cleared and the shown list stays as it was.
                getLastLoggedInServers()
            },{
                changeProgressState(false)
            })
        compositeDisposable.add(disposable)
    }

    private fun changeProgressState(isProgress: Boolean) {
        _stateFlow.update { it.copy(isProgress = isProgress) }
    }

    private fun reduceState(reducer: (WelcomeState) -> WelcomeState) {
        _stateFlow.update { reducer(it) }
    }

    private fun sendSideEffect(sideEffect: WelcomeSideEffect) {
        // Sending happens inside viewModelScope, so a send still waiting for a collector is
        // cancelled when the ViewModel is cleared.
        viewModelScope.launch { sideEffectChannel.send(sideEffect) }
    }

    override fun onCleared() {
        // Clearing disposes every pending Rx call, so no callback can update state after the
        // ViewModel is gone.
        compositeDisposable.clear()
        super.onCleared()
    }

}

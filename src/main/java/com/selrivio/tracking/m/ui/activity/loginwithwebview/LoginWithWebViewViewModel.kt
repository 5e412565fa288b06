/*
 * Backs a login screen where the user types a server address and then signs in through a web page.
 * The UI renders `stateFlow` and collects `sideEffectFlow` for one-shot events. `setDns` updates
 * the address and the button state, then feeds a debounced stream that asks the UI to load the
 * address once typing pauses. `setAuthData` saves the address, creates an account on an IO thread,
 * attaches the token, and reports the result as a side effect.
 */
package com.selrivio.tracking.m.ui.activity.loginwithwebview

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrivio.engine.view_model.MsAccountManagerImpl
import com.selrivio.engine.view_model.model.ModelPreferences
import com.selrivio.engine.view_model.model.entity.Server
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch

class LoginWithWebViewViewModel(
    dns: String,
    login: String?,
    profileId: Long,
) : ViewModel() {

    private val accountManager by lazy { MsAccountManagerImpl.getInstance() }
    /**
     * Holds the `setAuthData` subscription so `onCleared` can dispose it.
     */
    private val compositeDisposable by lazy { CompositeDisposable() }

    //region state flow
    private val _stateFlow = MutableStateFlow(
        LoginWithWebViewState(
            dns = dns,
            login = login.orEmpty(),
            profileId = profileId,
        )
    )
    val stateFlow = _stateFlow.asStateFlow()
    //endregion

    //region SideEffectFlow
    private val sideEffectChannel = Channel<LoginWithWebViewSideEffect>()
    /**
     * With a rendezvous channel, each effect reaches one collector exactly once, and `send`
     * suspends until it is taken; that is why `sendSideEffect` launches a coroutine.
     */
    val sideEffectFlow = sideEffectChannel.receiveAsFlow()
    //endregion

    private val dnsInputSharedFlow = MutableSharedFlow<String>()

    init {
        // If the user types "a", "ab" and "abc" less than 500 ms apart, only one `LoadDns` fires,
        // 500 ms after the last key. The emitted text is ignored, so the UI must read the address
        // from state.
        dnsInputSharedFlow.debounce(500)
            .onEach { sendSideEffect(LoginWithWebViewSideEffect.LoadDns) }
            .launchIn(viewModelScope)
    }

    fun setAuthData(login: String, token: String) {
        // The address is saved as the last one before the account is created, so it stays saved
        // even if creation fails.
        val state = stateFlow.value
        val dnsToSave = state.dns
        ModelPreferences.getInstance().setLastSavedDns(dnsToSave)

        val server = Server(
            state.serverName,
            dnsToSave,
            state.serverType,
            true,
            login
        )

        // `concatMap` runs `setOAuth` only after the account exists, using its id and name. An
        // error in either step reaches the error callback.
        compositeDisposable.add(
            accountManager.createNewOAuthWithoutIntent(login.trim(), server).toObservable()
                .concatMap { account ->
                    MsAccountManagerImpl.getInstance()
                        .setOAuth(account.id, account.name, token).toObservable()
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { changeProgressState(true) }
                .subscribe(
                    {
                        changeProgressState(false)
                        sendSideEffect(LoginWithWebViewSideEffect.OpenMainScreen)
                    },
                    { error ->
                        Log.e("ACC_ERROR", null, error)
                        changeProgressState(false)
                        sendSideEffect(LoginWithWebViewSideEffect.ShowUnknownError(error))
                    }
                )
        )
    }

    fun setDns(newDns: String) {
        // A blank address gives `DISABLED` whatever the error flag. Otherwise the button is
        // `ERROR` when `showError` is set, else `ENABLED`. Both error methods repeat this rule.
        reduceState { state ->
            state.copy(
                buttonState = if (newDns.isBlank()) {
                    LoginWithWebViewButtonState.DISABLED
                } else {
                    if (state.showError) LoginWithWebViewButtonState.ERROR else LoginWithWebViewButtonState.ENABLED
                },
                dns = newDns
            )
        }
        // `emit` can suspend on a shared flow with no buffer, so it runs in its own coroutine.
        viewModelScope.launch { dnsInputSharedFlow.emit(newDns) }
    }

    fun showErrorState() {
        reduceState { state ->
            state.copy(
                buttonState = if (state.dns.isBlank()) {
                    LoginWithWebViewButtonState.DISABLED
                } else {
                    LoginWithWebViewButtonState.ERROR
                },
                showError = true
            )
        }
    }

    fun hideErrorState() {
        reduceState { state ->
            state.copy(
                buttonState = if (state.dns.isNotBlank()) {
                    LoginWithWebViewButtonState.ENABLED
                } else {
                    LoginWithWebViewButtonState.DISABLED
                },
                showError = false
            )
        }
    }

    private fun changeProgressState(isEnabled: Boolean) =
        _stateFlow.update { it.copy(isProgress = isEnabled) }

    private fun reduceState(reducer: (LoginWithWebViewState) -> LoginWithWebViewState) {
        // `update` may rerun the reducer if another update races it, so reducers must have no side
        // effects.
        _stateFlow.update { reducer(it) }
    }

    private fun sendSideEffect(sideEffect: LoginWithWebViewSideEffect) {
        viewModelScope.launch { sideEffectChannel.send(sideEffect) }
    }

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }
}

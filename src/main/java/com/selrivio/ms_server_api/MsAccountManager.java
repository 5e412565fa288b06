/*
 * Looks up stored accounts as Flowables and obtains a new session id that ApiHelper's retries wait
 * on.
 */
package com.selrivio.ms_server_api;

import io.reactivex.Flowable;

import java.util.List;

public interface MsAccountManager {
    Flowable<MsAccount> getMsAccount(long accountId);
    Flowable<List<MsAccount>> getMsAccounts();
    <T extends MsAccount> Flowable<String> refreshSid(T account);
}

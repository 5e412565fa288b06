/*
 * Declares account storage calls: a row count, Flowable streams of account lists (all, raw, or for
 * one account id), lookups by id or by server and login, and insert, update and delete calls that
 * return row ids or affected counts.
 */
package com.selrivio.engine.view_model.model.dao;

import com.selrivio.engine.view_model.Account;

import io.reactivex.Flowable;

import java.util.List;

public interface AccountDao {

    public int accountsCounter();

    Flowable<List<Account>> getAccounts();

    Flowable<List<Account>> getRawAccounts();

    Flowable<List<Account>> getAccounts(long accountId);

    public Account getAccountById(Long accountId);

    public Account getAccountByServerLoginAndDns(String server, String login);

   public long insert(Account unit);

    public List<Long> insert(List<Account> unit);

    public int delete(long id);

    public int deleteAll();


    public int update(List<Account> units);

    public int update(Account units);

    public int deleteBlocked();

}

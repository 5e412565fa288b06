/*
 * Room entity for the accounts table that also serves as the MsAccount passed to the server API.
 * Server and session are stored as embedded, prefixed columns of the same row, and the MsAccount
 * getters read through them. When either is absent, those getters return null or a device default.
 * getPassword switches to the OAuth token whenever the embedded server reports OAuth.
 */
package com.selrivio.engine.view_model;

import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.selrivio.engine.view_model.model.entity.Server;
import com.selrivio.engine.view_model.model.entity.Session;
import com.selrivio.ms_server_api.MsAccount;

import java.util.Locale;
import java.util.TimeZone;

/**
 * A stored account: its credentials or OAuth token, the server it logs in to and the current
 * session. Id 0 means not stored yet; the database assigns the id on insert. Two accounts are
 * equal when their ids are.
 */
@Entity(tableName = "accounts")
public class Account implements MsAccount {

    /**
     * Id of an account that does not exist (yet).
     */
    public static final long NO_ID = -1L;

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private long id;

    @ColumnInfo(name = "name")
    private String name;

    @ColumnInfo(name = "login")
    private String login;

    @ColumnInfo(name = "password")
    private String password;

    @ColumnInfo(name = "auth")
    private String authToken;

    /**
     * New objects start at false, but the lock column is nullable, so a row that holds null reads
     * back as null here.
     */
    @ColumnInfo(name = "lock")
    private Boolean blocked = false;

    @ColumnInfo(name = "push")
    private String pushesSend;

    /**
     * Copied into the server_-prefixed columns of the account's own row; it is not linked to a row
     * of the servers table.
     */
    @Embedded(prefix = "server_")
    private Server server;

    @Embedded(prefix = "session_")
    private Session session;

    public Account() {
    }

    /**
     * Leaves login and password null; getPassword returns the token only when the server reports
     * OAuth.
     */
    @Ignore
    public Account(String name, String authToken, Server server) {
        this.name = name;
        this.authToken = authToken;
        this.server = server;
    }

    @Ignore
    public Account(String name, String login, String password, Server server) {
        this.name = name;
        this.login = login;
        this.password = password;
        this.server = server;
    }

    @Override
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    /**
     * For an OAuth account the token is what the login request sends as the password.
     */
    @Override
    public String getPassword() {
        // Example: with an OAuth server this returns authToken even if a password is set; with
        // server null, isUseOAuth is false and the stored password is returned.
        return isUseOAuth() ? authToken : password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public Boolean getBlocked() {
        return blocked;
    }

    public void setBlocked(Boolean blocked) {
        this.blocked = blocked;
    }

    public String getPushesSend() {
        return pushesSend;
    }

    public void setPushesSend(String pushesSend) {
        this.pushesSend = pushesSend;
    }

    public Server getServer() {
        return server;
    }

    public void setServer(Server server) {
        this.server = server;
    }

    public Session getSession() {
        return session;
    }

    public void setSession(Session session) {
        this.session = session;
    }

    public boolean isUseOAuth() {
        return server != null && server.isUseOAuth();
    }

    /**
     * The device's current offset from UTC, in seconds.
     */
    @Override
    public long getTzOffset() {
        // getOffset includes daylight saving at the current instant. For a zone at UTC+3 it gives
        // 10800000 ms, so this returns 10800; zones west of UTC give negative values.
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000;
    }

    @Override
    public String getDns() {
        return server != null ? server.getDns() : null;
    }

    @Override
    public String getSid() {
        return session != null ? session.getSid() : null;
    }

    @Override
    public String getServerType() {
        return server != null ? server.getType() : null;
    }

    /**
     * The session's language once logged in, the device's language before.
     */
    @Override
    public String getlang() {
        // Falls back to the device language when session is null or holds no language.
        return session != null && session.getLang() != null ? session.getLang() : Locale.getDefault().getLanguage();
    }

    @Override
    public String getServerLogin() {
        return server != null ? server.getLogin() : null;
    }

    @Override
    public void setServerLogin(String serverLogin) {
        // With no server, the value is dropped.
        if (server != null) {
            server.setLogin(serverLogin);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Only ids are compared, so two unsaved accounts, both with id 0, are equal.
        return id == ((Account) o).id;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int the way Long.hashCode does, consistent with equals; id 5
        // gives 5, and id 4294967296 gives 1.
        return (int) (id ^ (id >>> 32));
    }
}

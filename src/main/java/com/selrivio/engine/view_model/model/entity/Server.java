package com.selrivio.engine.view_model.model.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A monitoring server, remembered with the login used on it. Also stored inside each account row
 * under the server_ prefix. wiaLocKey is built from name, dns and login when the server is
 * created, so one row is kept per server and login.
 */
@Entity(tableName = "servers")
public class Server {
    @ColumnInfo(name = "name")
    private String name;

    @ColumnInfo(name = "type")
    private String type;

    @ColumnInfo(name = "dns")
    private String dns;

    @ColumnInfo(name = "writeDns")
    private String writeDns;

    @ColumnInfo(name = "login")
    private String login;

    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "wiaLocKey")
    private String wiaLocKey;

    /**
     * Not stored. When not given, the server name decides, as in the login screen.
     */
    @Ignore
    private Boolean useOAuth;

    public Server(String name, String dns, String type) {
        this.name = name;
        this.dns = dns;
        this.type = type;
        this.wiaLocKey = name + "|" + dns + "|" + login;
    }

    @Ignore
    public Server(String name, String dns, String type, boolean useOAuth, String login) {
        this.name = name;
        this.dns = dns;
        this.type = type;
        this.useOAuth = useOAuth;
        this.login = login;
        this.wiaLocKey = name + "|" + dns + "|" + login;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getDns() {
        return dns;
    }

    public String getWriteDns() {
        return writeDns;
    }

    public void setWriteDns(String writeDns) {
        this.writeDns = writeDns;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getWiaLocKey() {
        return wiaLocKey;
    }

    public void setWiaLocKey(String wiaLocKey) {
        this.wiaLocKey = wiaLocKey;
    }

    public boolean isUseOAuth() {
        if (useOAuth != null) {
            return useOAuth;
        }
        return "Wialon Local".equals(name) || "Wialon Hosting".equals(name) || "Yollar Local".equals(name) || "Yollar Pro".equals(name);
    }
}

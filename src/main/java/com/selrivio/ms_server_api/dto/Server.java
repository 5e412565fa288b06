/*
 * Holds a server's name, addresses and type, and caches whether it uses OAuth, a flag derived only
 * from whether the name matches one of two fixed strings.
 */
package com.selrivio.ms_server_api.dto;

public class Server {

    private String name;
    private String dns;
    private String writeDns;
    private String type;
    /**
     * Null until first computed; isUseOAuth fills it lazily, and setName and setType refresh it.
     */
    private Boolean useOAuth;

    public Server(String name, String dns, String type) {
        this.name = name;
        this.dns = dns;
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
        useOAuth = isOAuth();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        useOAuth = isOAuth();
    }

    public String getDns() {
        return dns;
    }

    public void setDns(String dns) {
        this.dns = dns;
    }

    public String getWriteDns() {
        return writeDns;
    }

    public void setWriteDns(String writeDns) {
        this.writeDns = writeDns;
    }

    public boolean isUseOAuth() {
        if (useOAuth == null) {
            useOAuth = isOAuth();
        }
        return useOAuth;
    }

    /**
     * Dereferences name, so setName, setType and isUseOAuth throw NullPointerException when name
     * is null.
     */
    private boolean isOAuth() {
        return this.name.equals("Wialon Local") || this.name.equals("Wialon Hosting");
    }
}

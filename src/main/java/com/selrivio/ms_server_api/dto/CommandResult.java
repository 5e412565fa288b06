package com.selrivio.ms_server_api.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to a command sent to a unit. An empty execCmd means the command was not run.
 */
public class CommandResult {
    @SerializedName("execCmd")
    private String execCmd;

    public String getExecCmd() {
        return execCmd;
    }
}

/*
 * Unchecked exception that carries a numeric server error code with its message; ApiHelper throws
 * it for server error bodies and retries on INVALIDE_SESSION.
 */
package com.selrivio.ms_server_api;

public class MsServerException extends RuntimeException {

    public static final int USER_NOT_CREATED = 806;

    /**
     * Stays -1 when the message-only constructor is used, so a caller can tell that no server code
     * was given.
     */
    protected int errorCode = -1;

    public MsServerException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public MsServerException(String message) {
        super(message);
    }

    public static final int UNKNOWN_SERVICE = 1;
    public static final int UNKNOWN_LOGIN = 3;
    public static final int INVALIDE_SESSION = 4;

    public int getErrorCode() {
        return errorCode;
    }
}

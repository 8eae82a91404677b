// Stand-in for XHttp2 (not served here): the failure a request reports to its callback
// (network error, HTTP error status, bad envelope or unreadable body).
package com.xuexiang.xhttp2.exception;

public class ApiException extends Exception {

    /** The request never got an HTTP reply (connection, timeout, no base URL). */
    public static final int NETWORK_ERROR = -1;
    /** The reply body could not be read or converted. */
    public static final int PARSE_ERROR = -2;

    private final int code;

    /** code is the HTTP status, the envelope's code, or one of the constants above. */
    public ApiException(String message, int code) {
        super(message);
        this.code = code;
    }

    public ApiException(Throwable cause, int code) {
        super(cause.getMessage() != null ? cause.getMessage() : cause.toString(), cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** Code, message and, when there is one, the cause, for logs. */
    public String getDetailMessage() {
        StringBuilder sb = new StringBuilder("code=").append(code).append(", message=").append(getMessage());
        if (getCause() != null) {
            sb.append(", cause=").append(getCause());
        }
        return sb.toString();
    }
}

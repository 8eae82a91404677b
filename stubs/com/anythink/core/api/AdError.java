// Plain stand-in of the TopOn ad SDK (not served here): a load error (code and description).
package com.anythink.core.api;

public class AdError {

    private final String code;
    private final String desc;

    AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getFullErrorInfo() {
        return "code=" + code + ", desc=" + desc;
    }

    @Override
    public String toString() {
        return getFullErrorInfo();
    }
}

// Stand-in for the OAID helper (not served here): receives the device's OAID or the error.
package com.github.gzuliyujiang.oaid;

public interface IGetter {

    void onOAIDGetComplete(String result);

    void onOAIDGetError(Exception error);
}

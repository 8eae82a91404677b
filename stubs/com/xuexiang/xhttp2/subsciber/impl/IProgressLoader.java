// Stand-in for XHttp2 (not served here): a progress indicator shown while work runs.
package com.xuexiang.xhttp2.subsciber.impl;

public interface IProgressLoader {

    boolean isLoading();

    void updateMessage(String msg);

    void showLoading();

    void dismissLoading();
}

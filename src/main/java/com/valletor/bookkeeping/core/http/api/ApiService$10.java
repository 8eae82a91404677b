package com.valletor.bookkeeping.core.http.api;

import android.os.Message;

import com.valletor.bookkeeping.adapter.entity.UserInfo;

import org.json.JSONObject;

/**
 * Passes msg.what on as the code. A user is parsed only when what is 1 and is null otherwise.
 */
class ApiService$10 implements ApiService.HttpCallBack {
    ApiService.HttpUserCallback callback;

    @Override
    public void onMessage(Message msg) {
        UserInfo user = null;
        if(msg.what == 1){
            user = ApiService.parseUserInfo((JSONObject) msg.obj);
        }
        if (callback != null) {
            callback.onUser(msg.what, user);
        }
    }
}

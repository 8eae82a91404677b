// Stand-in for XHttp2 (not served here): the result callback of a request, called on the main
// thread with the reply converted to T (String gets the body text as is) or with the failure.
package com.xuexiang.xhttp2.callback;

import com.xuexiang.xhttp2.exception.ApiException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class SimpleCallBack<T> {

    public abstract void onSuccess(T response);

    public abstract void onError(ApiException e);

    /** The T of the subclass (e.g. String for new SimpleCallBack<String>() {...}). */
    public Type getType() {
        Class<?> c = getClass();
        while (c != null && c.getSuperclass() != SimpleCallBack.class) {
            c = c.getSuperclass();
        }
        if (c != null && c.getGenericSuperclass() instanceof ParameterizedType) {
            return ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0];
        }
        return String.class;
    }
}

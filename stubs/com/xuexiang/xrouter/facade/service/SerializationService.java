// Stand-in for XRouter (not served here): object <-> JSON service handed out by XRouter.navigation.
package com.xuexiang.xrouter.facade.service;

import java.lang.reflect.Type;

public interface SerializationService {
    String object2Json(Object instance);

    <T> T parseObject(String input, Type clazz);
}

// Stand-in for XRouter (not served here): runs a target's "$$XRouter$$AutoWired" injector and
// hands out services; the only service is a Gson-backed SerializationService.
package com.xuexiang.xrouter.launcher;

import android.app.Application;

import com.google.gson.Gson;
import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.facade.template.ISyringe;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public final class XRouter {

    private static final String SYRINGE_SUFFIX = "$$XRouter$$AutoWired";

    private static final XRouter INSTANCE = new XRouter();

    private static Application sApplication;

    private final Map<Class<?>, Object> mServices = new HashMap<>();

    private XRouter() {
        mServices.put(SerializationService.class, new GsonSerializationService());
    }

    public static void init(Application application) {
        sApplication = application;
    }

    /**
     * Here this works before init. XRouter throws an InitException until init has run.
     */
    public static XRouter getInstance() {
        return INSTANCE;
    }

    /** Fills the target's @AutoWired fields through its injector class; a target without one is left as is. */
    public void inject(Object target) {
        Class<?> injectorClass;
        try {
            injectorClass = Class.forName(target.getClass().getName() + SYRINGE_SUFFIX, true,
                    target.getClass().getClassLoader());
        } catch (ClassNotFoundException e) {
            return;
        }
        ISyringe syringe;
        try {
            syringe = (ISyringe) injectorClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + injectorClass.getName(), e);
        }
        syringe.inject(target);
    }

    /** The service registered for this interface, or null. */
    @SuppressWarnings("unchecked")
    public <T> T navigation(Class<? extends T> service) {
        synchronized (mServices) {
            return (T) mServices.get(service);
        }
    }

    private static final class GsonSerializationService implements SerializationService {

        private final Gson mGson = new Gson();

        @Override
        public String object2Json(Object instance) {
            return mGson.toJson(instance);
        }

        @Override
        public <T> T parseObject(String input, Type clazz) {
            return mGson.fromJson(input, clazz);
        }
    }
}

package com.anythink.network.qumeng;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Plays the host in tests and the example: records (and may print) every callback it gets. */
final class TestHost {
    final List<String> calls = new ArrayList<>();
    final List<Object[]> args = new ArrayList<>();
    private final boolean print;

    TestHost(boolean print) {
        this.print = print;
    }

    /** A listener of the given type whose every call is recorded as "name arg arg". */
    <T> T listener(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, a) -> {
            StringBuilder call = new StringBuilder(method.getName());
            for (Object arg : a == null ? new Object[0] : a) {
                call.append(' ').append(arg instanceof Object[] ? ((Object[]) arg).length + " ads" : arg);
            }
            calls.add(call.toString());
            args.add(a);
            if (print) {
                System.out.println(type.getSimpleName() + "." + call);
            }
            return null;
        }));
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static Map<String, Object> extras(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** Robolectric keeps statics between tests: gives the next caller a fresh init manager. */
    static void resetInitManager() throws Exception {
        Field instance = QMATInitManager.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}

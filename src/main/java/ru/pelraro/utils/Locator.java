package ru.pelraro.utils;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import ru.pelraro.MailApplication;

/**
 * The app's service locator: one object per type, registered at the app's start (see
 * ru.pelraro.setup.SetUpLocator) and looked up through any context of the app.
 */
public class Locator {
    private final Map<Class<?>, Object> services = new HashMap<>();

    public static Locator from(Context context) {
        return ((MailApplication) context.getApplicationContext()).getLocator();
    }

    public static <T> T locate(Context context, Class<T> cls) {
        return from(context).locate(cls);
    }

    public synchronized <T> void register(Class<T> cls, T service) {
        services.put(cls, service);
    }

    public synchronized <T> T locate(Class<T> cls) {
        T service = cls.cast(services.get(cls));
        if (service == null) {
            throw new IllegalStateException("Nothing registered for " + cls.getName());
        }
        return service;
    }
}

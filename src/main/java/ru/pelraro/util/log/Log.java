package ru.pelraro.util.log;

/**
 * A class's logger, writing to the platform log under the tag and category of its {@link LogConfig}
 * (the class's simple name when it has none).
 */
public class Log {
    private final String tag;
    private final String prefix;

    private Log(String tag, String category) {
        this.tag = tag;
        this.prefix = category.isEmpty() ? "" : "[" + category + "] ";
    }

    public static Log getLog(Class<?> cls) {
        LogConfig config = cls.getAnnotation(LogConfig.class);
        return config == null ? new Log(cls.getSimpleName(), "") : new Log(config.logTag(), config.logCategory());
    }

    public void d(String message) {
        android.util.Log.d(tag, prefix + message);
    }

    public void i(String message) {
        android.util.Log.i(tag, prefix + message);
    }

    public void w(String message) {
        android.util.Log.w(tag, prefix + message);
    }

    public void e(String message) {
        android.util.Log.e(tag, prefix + message);
    }

    public void e(String message, Throwable throwable) {
        android.util.Log.e(tag, prefix + message, throwable);
    }
}

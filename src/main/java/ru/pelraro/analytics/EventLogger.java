package ru.pelraro.analytics;

import java.util.Map;

public interface EventLogger {
    void logEvent(String name, Map<String, String> params);

    /**
     * The same event with all its values, for the detailed channel.
     */
    void logDetailedEvent(String name, Map<String, String> params);
}

/*
 * Shared by the quality managers: subclasses pass each new reading to setQuality, which stores it
 * and tells the listeners only when it differs from the last one.
 */
package ru.pelraro.util.connection_class;

import com.facebook.network.connectionclass.ConnectionQuality;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds a manager's current quality, unknown at first, and tells the listeners when it changes.
 */
abstract class BaseConnectionClassManager implements ConnectionClassManager {
    /**
     * A copy-on-write list lets listeners be added or removed from any thread while setQuality
     * iterates over them.
     */
    private final List<ConnectionClassChangeListener> listeners = new CopyOnWriteArrayList<>();
    private ConnectionQuality quality = ConnectionQuality.UNKNOWN;

    @Override
    public void addListener(ConnectionClassChangeListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(ConnectionClassChangeListener listener) {
        listeners.remove(listener);
    }

    void setQuality(ConnectionQuality current) {
        // The compare and the store happen under the lock, so two threads reporting the same value
        // give only one notification; listeners are called outside the lock.
        synchronized (this) {
            if (current == quality) {
                return;
            }
            quality = current;
        }
        for (ConnectionClassChangeListener listener : listeners) {
            listener.onConnectionClassChanged(current);
        }
    }
}

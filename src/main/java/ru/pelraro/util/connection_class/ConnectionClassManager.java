package ru.pelraro.util.connection_class;

import com.facebook.network.connectionclass.ConnectionQuality;

/**
 * A source of the connection's quality: tells its listeners each time the quality changes.
 */
public interface ConnectionClassManager {

    void addListener(ConnectionClassChangeListener listener);

    void removeListener(ConnectionClassChangeListener listener);

    interface ConnectionClassChangeListener {
        void onConnectionClassChanged(ConnectionQuality current);
    }
}

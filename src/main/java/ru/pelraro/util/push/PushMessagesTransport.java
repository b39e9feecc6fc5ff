package ru.pelraro.util.push;

/**
 * The way pushes reach the app: it registers with a token, which the app keeps until it changes.
 */
public interface PushMessagesTransport {
    void clearToken();

    /**
     * Gets the token anew when none is kept.
     */
    void register();
}

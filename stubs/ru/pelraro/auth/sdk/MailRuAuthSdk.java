package ru.pelraro.auth.sdk;

/**
 * Stand-in for the maker's auth SDK, which is outside the app: the SDK of an app that signs in
 * with the app's accounts. It holds the client id that the app using it gives.
 */
public class MailRuAuthSdk {
    private static final MailRuAuthSdk INSTANCE = new MailRuAuthSdk();

    private volatile Client client;

    public static MailRuAuthSdk c() {
        return INSTANCE;
    }

    public static void initialize(String clientId) {
        INSTANCE.client = new Client(clientId);
    }

    public Client d() {
        return client;
    }

    /**
     * The app that uses the SDK.
     */
    public static class Client {
        private final String clientId;

        Client(String clientId) {
            this.clientId = clientId;
        }

        public String getClientId() {
            return clientId;
        }
    }
}

package ru.pelraro.auth;

/**
 * The e-mail services that the auth screens know.
 */
public class EmailServiceResources {

    /**
     * The app's own mail service; MAILRU_DEFAULT gives the domain of a login typed without one.
     */
    public enum MailServiceResources {
        MAILRU("@pelraro.ru"),
        MAILRU_DEFAULT("@pelraro.ru");

        private final String defaultDomain;

        MailServiceResources(String defaultDomain) {
            this.defaultDomain = defaultDomain;
        }

        /**
         * The domain with its "@", to append to a bare login.
         */
        public String getDefaultDomain() {
            return defaultDomain;
        }
    }
}

package ru.pelraro.auth.util;

import java.util.Locale;

import ru.pelraro.auth.EmailServiceResources;

/**
 * The domains of logins.
 */
public class DomainUtils {

    /**
     * The part after the last "@" in lower case, or "" for a login without one.
     */
    public static String getDomain(String login) {
        int at = login == null ? -1 : login.lastIndexOf('@');
        return at < 0 ? "" : login.substring(at + 1).toLowerCase(Locale.ROOT);
    }

    /**
     * A domain that isn't the app's own mail service's; a restricted build signs in only its own
     * service's logins. A login without a domain gets the own one, so it isn't restricted.
     */
    public static boolean isRestrictedDomain(String login) {
        String domain = getDomain(login);
        return !domain.isEmpty()
                && !("@" + domain).equals(EmailServiceResources.MailServiceResources.MAILRU.getDefaultDomain());
    }
}

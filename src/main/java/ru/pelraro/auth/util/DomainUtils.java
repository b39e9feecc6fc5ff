package ru.pelraro.auth.util;

/**
 * The domains of logins.
 */
public class DomainUtils {

    /**
     * The part of the login after "@", e.g. "a.ru" for "user@a.ru".
     */
    public static String getDomain(String login) {
        return login.substring(login.indexOf('@') + 1);
    }
}

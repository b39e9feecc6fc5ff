package ru.pelraro.data.entities;

/**
 * An account of the app, known by its login.
 */
public class MailboxProfile {
    private final String login;

    public MailboxProfile(String login) {
        this.login = login;
    }

    public String getLogin() {
        return login;
    }
}

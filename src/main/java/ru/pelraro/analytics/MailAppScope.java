package ru.pelraro.analytics;

import ru.pelraro.utils.dependency.Scope;

/**
 * What the mail app module resolves through the ScopedLocator.
 */
public class MailAppScope extends Scope {
    public MailAppScope() {
        super(MailAppAnalytics.class);
    }
}

package ru.pelraro.analytics;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.config.InitConfigurationRepoManager;
import ru.pelraro.utils.dependency.Scope;

/**
 * What the mail app module resolves through the ScopedLocator.
 */
public class MailAppScope extends Scope {
    public MailAppScope() {
        super(MailAppAnalytics.class, ConfigurationRepository.class, InitConfigurationRepoManager.class);
    }
}

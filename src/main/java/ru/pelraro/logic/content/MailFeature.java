/*
 * Each constant answers isEnabled by reading its own flag from the configuration it is given.
 * Nothing is cached, so the answer follows the configuration on every call.
 */
package ru.pelraro.logic.content;

import ru.pelraro.config.Configuration;

/**
 * Parts of the app that the configuration turns on.
 */
public enum MailFeature {
    NEW_DESIGN {
        @Override
        public boolean isEnabled(Configuration configuration) {
            return configuration.isNewDesignEnabled();
        }
    },
    BONUS_OFFLINE_SIDE_BAR {
        @Override
        public boolean isEnabled(Configuration configuration) {
            return configuration.isBonusOfflineEnabled();
        }
    };

    public abstract boolean isEnabled(Configuration configuration);
}

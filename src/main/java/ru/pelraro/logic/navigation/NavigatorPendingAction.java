package ru.pelraro.logic.navigation;

import ru.pelraro.logic.navigation.executor.AppContextExecutor;

/**
 * What the app opens for a URL, performed once the caller has a context to open it from.
 */
public interface NavigatorPendingAction {
    void perform(AppContextExecutor executor);
}

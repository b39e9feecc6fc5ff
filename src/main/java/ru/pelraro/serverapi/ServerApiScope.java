package ru.pelraro.serverapi;

import ru.pelraro.utils.dependency.Scope;

/**
 * What the server API module resolves through the ScopedLocator.
 */
public class ServerApiScope extends Scope {
    public ServerApiScope() {
        super(Analytics.class);
    }
}

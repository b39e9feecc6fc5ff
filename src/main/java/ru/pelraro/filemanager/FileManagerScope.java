package ru.pelraro.filemanager;

import ru.pelraro.utils.dependency.Scope;

/**
 * What the file manager module resolves through the ScopedLocator.
 */
public class FileManagerScope extends Scope {
    public FileManagerScope() {
        super(Analytics.class);
    }
}

package ru.pelraro.imageloader;

import ru.pelraro.utils.dependency.Scope;

/**
 * What the image loader module resolves through the ScopedLocator.
 */
public class ImageLoaderScope extends Scope {
    public ImageLoaderScope() {
        super(Analytics.class);
    }
}

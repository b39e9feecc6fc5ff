package ru.pelraro.imageloader;

/**
 * The image loaders of the accounts: one loader serves every account.
 */
public class ImageLoaderRepository {
    private final ImageLoader imageLoader = new ImageLoader();

    public ImageLoader getImageLoader(String account) {
        return imageLoader;
    }
}

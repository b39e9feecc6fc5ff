package ru.pelraro.imageloader

/**
 * The image loaders of the app's accounts, one per account.
 */
class ImageLoaderRepository {
    private val loaders = HashMap<String, ImageLoader>()

    @Synchronized
    fun getImageLoader(account: String): ImageLoader = loaders.getOrPut(account) { ImageLoader() }
}

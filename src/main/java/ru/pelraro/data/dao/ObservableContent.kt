package ru.pelraro.data.dao

/**
 * Mail data that tells its observers when it changes.
 */
interface ObservableContent {
    fun observe(observer: ContentObserver)

    fun release(observer: ContentObserver)
}

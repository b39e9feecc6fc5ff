package ru.pelraro.data.dao

/**
 * Hears of changes of the app's mail data of the content types it names
 * (vnd.android.cursor.dir/vnd.com.my.mailbox.content.<table>), on the main thread.
 */
interface ContentObserver {
    fun getContentTypes(): Array<String>

    fun onContentChanged()
}

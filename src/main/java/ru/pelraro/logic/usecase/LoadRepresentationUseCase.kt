/*
 * Loads one thread's model and its message count for a folder and pushes both to a listener, then
 * reloads whenever the observed content changes. execute stores the callback, runs a first load
 * and only then registers as an observer; release unregisters. Every load runs through
 * runWithAccess, so the repository calls receive an AccessCallBackHolder and may throw
 * AccessibilityException. The callback field is shared by the first load and by every reload that
 * a content change triggers.
 */
package ru.pelraro.logic.usecase

import ru.pelraro.data.dao.ContentObserver
import ru.pelraro.data.dao.ObservableContent
import ru.pelraro.data.entities.ThreadModel
import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.AccessibilityAction
import ru.pelraro.logic.content.AccessibilityException
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.DataManager.Call
import ru.pelraro.logic.content.DataManager.Callback
import ru.pelraro.logic.content.UseCaseAccessor

class LoadRepresentationUseCase(private val mDataManager: DataManager,
                                private val observableContent: ObservableContent,
                                accessor: UseCaseAccessor,
                                private val folderId: Long,
                                private val mThreadId: String
) : AccessUseCase(accessor), ContentObserver, UseCase<LoadRepresentationUseCase.Listener> {

    private var callback: Callback<Listener>? = null

    /**
     * The callback is assigned before reload because loadThreadModel dereferences it with !!;
     * observation starts only after the first load has been requested.
     */
    override fun execute(callback: Callback<LoadRepresentationUseCase.Listener>) {
        this.callback = callback
        reload()
        observableContent.observe(this)
    }

    override fun release() {
        observableContent.release(this)
    }

    /**
     * A change to any of these content types reaches onContentChanged and causes a full reload of
     * both the model and the count.
     */
    override fun getContentTypes(): Array<String> {
        return arrayOf(
                "vnd.android.cursor.dir/vnd.com.my.mailbox.content.mail_thread_representation",
                "vnd.android.cursor.item/vnd.com.my.mailbox.content.mail_thread_representation",
                "vnd.android.cursor.dir/vnd.com.my.mailbox.content.folder",
                "vnd.android.cursor.dir/vnd.com.my.mailbox.content.meta_threads",
                "vnd.android.cursor.item/vnd.com.my.mailbox.content.order_item")
    }

    override fun onContentChanged() {
        reload()
    }

    private fun reload() {
        runWithAccess(object : AccessibilityAction {
            @Throws(AccessibilityException::class)
            override fun access(holder: AccessCallBackHolder) {
                loadThreadModel(holder)
            }
        })
    }

    @Throws(AccessibilityException::class)
    private fun loadThreadModel(holder: AccessCallBackHolder) {
        // The thread model arrives through the lambda given to loadThread, while the count is
        // returned directly and forwarded once per load.
        val dbContext = mDataManager.localRepositories().loadRepresentationRepository()
        dbContext.loadThread(holder, folderId, mThreadId, { mailThreadModel ->
            callback!!.handle(object : Call<Listener> {
                override fun call(call: Listener) {
                    call.onThreadModelLoaded(mailThreadModel)
                }
            })
        })
        val count = dbContext.getMessagesInThreadCount(holder, mThreadId)
        callback!!.handle(object : Call<Listener> {
            override fun call(call: Listener) {
                call.onCountLoaded(count)
            }
        })
    }

    /**
     * Each reload calls onCountLoaded once, and it calls onThreadModelLoaded as often as
     * loadThread invokes its lambda.
     */
    interface Listener {

        fun onThreadModelLoaded(mailThreadModel: ThreadModel)

        fun onCountLoaded(count: Int)
    }
}

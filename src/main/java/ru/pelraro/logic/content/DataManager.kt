package ru.pelraro.logic.content

import ru.pelraro.data.entities.MailThreadRepresentation
import ru.pelraro.logic.repository.local.LocalRepositories

/**
 * The app's mail data as the use cases read it (CommonDataManager is the app's), and the calls that
 * a use case hands to its listener.
 */
interface DataManager {
    fun localRepositories(): LocalRepositories

    /**
     * Hears of the representations of a thread, in all the folders it is in.
     */
    interface LoadThreadRepresentationsListener {
        fun onSuccess(representations: List<MailThreadRepresentation>)

        fun onError()
    }

    /**
     * One call of a listener (L).
     */
    interface Call<L> {
        fun call(call: L)
    }

    /**
     * Makes a use case's calls on its listener.
     */
    interface Callback<L> {
        fun handle(call: Call<L>)
    }
}

package ru.pelraro.logic.usecase

import ru.pelraro.logic.content.DataManager

/**
 * Work of a screen whose results go to its listener (L) through the callback, until released.
 */
interface UseCase<L> {
    fun execute(callback: DataManager.Callback<L>)

    fun release()
}

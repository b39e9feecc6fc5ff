package ru.pelraro.logic.content

/**
 * The callback of a load of the data manager: its listener hears of the result.
 */
abstract class SimpleCallback {
    abstract val listener: DataManager.LoadThreadRepresentationsListener
}

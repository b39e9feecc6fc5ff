package ru.pelraro.filemanager

/**
 * Analytics sink of the file manager module.
 */
interface Analytics {
    fun logFilePathParsingError(path: String?, reason: String?, details: String?)
}

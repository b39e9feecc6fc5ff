package ru.pelraro.filemanager

/**
 * Analytics sink of the file manager module.
 */
interface Analytics {
    fun logFilePathParsingError(rootDirectory: String?, fullPath: String?, problemPath: String?)
}

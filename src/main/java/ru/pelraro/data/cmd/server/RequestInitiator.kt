package ru.pelraro.data.cmd.server

/**
 * Who asked for a server request: the user, or the app on its own (e.g. when a screen opens).
 */
enum class RequestInitiator {
    USER,
    BACKGROUND
}

package ru.pelraro.accessevent

/**
 * A screen that processes the app's access events (the mail screens).
 */
interface AccessProcessorState

package ru.pelraro.logic.content

/**
 * The screen whose use cases read the mailbox's data: it holds their work under access.
 */
interface UseCaseAccessor : AccessCallBackHolder

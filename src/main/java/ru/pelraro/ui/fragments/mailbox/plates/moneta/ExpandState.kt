package ru.pelraro.ui.fragments.mailbox.plates.moneta

/**
 * How a plate shows its content: as the user left it (EXPANDED, COLLAPSED) or, when unknown, as
 * its content suits (UNDEFINED).
 */
enum class ExpandState {
    UNDEFINED,
    EXPANDED,
    COLLAPSED
}

package ru.pelraro.ui.fragments.adapter

/**
 * A holder of a list made of several adapters: its position and the offset of its adapter's rows.
 */
interface RelativePositionViewHolder {
    fun setRelativePosition(position: Int)

    fun setRelativeOffset(offset: Int)
}

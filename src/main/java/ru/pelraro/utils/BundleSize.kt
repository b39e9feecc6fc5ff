package ru.pelraro.utils

import android.os.Bundle
import android.os.Parcel

/**
 * The size of a saved state in bytes as parcelled: in all and of its biggest key.
 */
class BundleSize(val totalSize: Int, val biggestKeyName: String, val biggestKeySize: Int) {

    companion object {
        /**
         * Measures each key of the bundle but the forbidden ones; an empty bundle gives 0 and the
         * key name "none".
         */
        @JvmStatic
        fun measure(bundle: Bundle, forbiddenKeys: Collection<String>): BundleSize {
            var total = 0
            var biggestName = "none"
            var biggestSize = 0
            for (key in bundle.keySet().filter { it !in forbiddenKeys }) {
                val size = sizeOf(bundle, key)
                total += size
                if (size > biggestSize) {
                    biggestName = key
                    biggestSize = size
                }
            }
            return BundleSize(total, biggestName, biggestSize)
        }

        @Suppress("DEPRECATION")
        private fun sizeOf(bundle: Bundle, key: String): Int {
            val parcel = Parcel.obtain()
            try {
                parcel.writeString(key)
                parcel.writeValue(bundle.get(key))
                return parcel.dataSize()
            } finally {
                parcel.recycle()
            }
        }
    }
}

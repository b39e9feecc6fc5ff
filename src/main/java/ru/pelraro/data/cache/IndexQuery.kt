package ru.pelraro.data.cache

/**
 * The fields that cached items are selected by.
 */
enum class CacheIndexField {
    FOLDER_ID,
    ACCOUNT
}

/**
 * A selection of cached items: each field equal to its value, at most limit items (0: no limit).
 */
class IndexQuery private constructor(val conditions: Map<CacheIndexField, Any>, val limit: Int) {

    class Builder {
        private val conditions = LinkedHashMap<CacheIndexField, Any>()
        private var limit = 0

        fun where(field: CacheIndexField, value: Any): Builder = apply { conditions[field] = value }

        fun and(field: CacheIndexField, value: Any): Builder = where(field, value)

        fun limit(limit: Int): Builder = apply { this.limit = limit }

        fun build() = IndexQuery(conditions, limit)
    }
}

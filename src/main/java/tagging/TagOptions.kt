/*
 * Holds an enabled flag and arrays of names and keys, which are collected through a chained
 * Builder. build() copies the builder's current values into a new TagOptions. Setters copy their
 * varargs into new arrays, so the caller's own array is never kept.
 */
package tagging

import java.util.Arrays

class TagOptions private constructor(builder: Builder) {

    val extras: Array<String>? = builder.extras
        get() = field
    private val enabled: Boolean = builder.isEnabled
    /**
     * Shares the builder's array object. A later setNames on the builder assigns a new array, so
     * this instance keeps the old one.
     */
    val names: Array<String>? = builder.getNames()
    val keys: Array<String>? = builder.getKeys()
    val isEnabled: Boolean
        get() = enabled

    class Builder {

        private var enabled: Boolean = false
        private var names: Array<String>? = null
        val extras: Array<String>? = null
        private var keys: Array<String>? = null

        fun setEnabled(enabled: Boolean): Builder {
            this.enabled = enabled
            return this
        }

        val isEnabled: Boolean
            get() = enabled

        fun setNames(vararg tags: String): Builder {
            // Calling with no arguments stores an empty array; names stays null only if setNames
            // is never called.
            this.names = Arrays.copyOf(tags, tags.size)
            return this
        }

        fun getNames(): Array<String>? {
            return names
        }

        fun setKeys(vararg tags: String): Builder {
            this.keys = Arrays.copyOf(tags, tags.size)
            return this
        }

        fun getKeys(): Array<String>? {
            return keys
        }

        fun build(): TagOptions {
            // The builder can be reused; each build takes the values set so far.
            return TagOptions(this)
        }

    }

    companion object {

        @JvmStatic
        fun builder(): Builder {
            return Builder()
        }

    }

}

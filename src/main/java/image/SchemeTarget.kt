package image

/** The scheme of an image URI ("http://", "file://", "drawable://" ...), UNKNOWN for none. */
enum class SchemeTarget(private val scheme: String) {
    HTTP("http"), HTTPS("https"), FILE("file"), CONTENT("content"), ASSETS("assets"), DRAWABLE("drawable"), UNKNOWN("");

    private val prefix get() = "$scheme://"

    /** The URI without "scheme://"; throws when it has another scheme. */
    fun stripScheme(uri: String): String {
        // UNKNOWN always fails this requirement, which throws IllegalArgumentException.
        require(this != UNKNOWN && uri.startsWith(prefix, ignoreCase = true)) { "URI [$uri] has no scheme [$scheme]" }
        return uri.substring(prefix.length)
    }

    companion object {
        /**
         * A null URI, or one without a listed scheme, gives UNKNOWN.
         */
        @JvmStatic
        fun fromUri(uri: String?): SchemeTarget =
            uri?.let { u -> values().firstOrNull { it != UNKNOWN && u.startsWith(it.prefix, ignoreCase = true) } } ?: UNKNOWN
    }
}

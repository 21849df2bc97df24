package image

/** Where a picture path points, told by its scheme prefix ("http://", "drawable://", ...). */
enum class SchemeTarget(private val scheme: String) {
    HTTP("http"), HTTPS("https"), FILE("file"), CONTENT("content"), ASSETS("assets"), DRAWABLE("drawable"), UNKNOWN("");

    /** The path without "scheme://"; throws when the path doesn't start with it. */
    fun stripScheme(path: String): String {
        val prefix = "$scheme://"
        require(this != UNKNOWN && path.startsWith(prefix, ignoreCase = true)) { "$path has no $prefix prefix" }
        return path.substring(prefix.length)
    }

    companion object {
        @JvmStatic
        fun fromUri(path: String?): SchemeTarget {
            if (path == null) return UNKNOWN
            return values().firstOrNull { it != UNKNOWN && path.startsWith(it.scheme + "://", ignoreCase = true) } ?: UNKNOWN
        }
    }
}

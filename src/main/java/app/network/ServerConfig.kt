/*
 * Holds the single mutable base URL and derives the host root by dropping a trailing "run/". A
 * base without that ending is returned whole as the root, and the root is recomputed on every
 * read.
 */
package app.network

/**
 * The backend's address: the one base URL that every network call of the app derives from (the
 * Retrofit base, the signed pathinfo, the /api/ base, the IM online-status URL and the chat socket).
 * Tests and the start set [baseUrl] to the replacement server on 127.0.0.1 before the first call.
 */
object ServerConfig {
    @JvmStatic
    var baseUrl = "https://api.service.example/run/"

    /** The host root, e.g. https://api.service.example/ for the default base. */
    @JvmStatic
    val rootUrl: String
        get() = baseUrl.removeSuffix("run/")
}

package com.jetbrains.thinclient.coroutines

import java.net.URI

/** Where the client connects to. */
data class ConnectionSettings(val url: URI) {
    /**
     * Throws URISyntaxException when the string is not a valid URI.
     */
    constructor(url: String) : this(URI(url))

    fun uri(): URI = url
}

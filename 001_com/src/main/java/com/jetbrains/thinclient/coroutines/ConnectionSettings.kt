package com.jetbrains.thinclient.coroutines

import java.net.URI

/** Where the client connects to. */
data class ConnectionSettings(val url: URI) {
    fun uri(): URI = url
}

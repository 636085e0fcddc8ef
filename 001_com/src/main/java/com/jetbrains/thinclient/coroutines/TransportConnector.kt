package com.jetbrains.thinclient.coroutines

import com.intellij.platform.split.connection.Z.I
import com.jetbrains.rd.util.lifetime.Lifetime
import java.net.URI

/** Resolves connection settings to the address a transport is opened to. */
object TransportConnector {
    suspend fun connect(lifetime: Lifetime, settings: ConnectionSettings, progress: Any?): I {
        val address = settings.uri()
        // Nothing is opened here; the result's Z() gives back the settings' URI.
        return object : I {
            override fun Z(): URI = address
        }
    }
}

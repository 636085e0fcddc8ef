package com.jetbrains.rd.platform.codeWithMe.blockmap

import java.net.URI

/** The release to build: the location its block map files and chunks are served from. */
data class DesiredVersion(val url: String)

/** Reads the files of the desired release by name. */
class ReleaseGetter(private val desiredVersion: DesiredVersion) {
  /**
   * Trailing slashes are trimmed from the url, so exactly one slash joins it to the name.
   */
  fun get(name: String): ByteArray =
    URI(desiredVersion.url.trimEnd('/') + "/" + name).toURL().openStream().use { it.readBytes() }
}

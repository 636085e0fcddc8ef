/*
 * Creates a symbolic link at the given path that points to the IDE home, and returns the link
 * path.
 */
package com.jetbrains.rdserver.unattendedHost

import java.nio.file.Files
import java.nio.file.Path

private object UnattendedRegisterBackendLocationStarterLinkIdeHome {
    fun run(linkPath: Path, ideHome: Path): Path {
        val key = 61057555745863L
        val guardKeys = UnattendedHostRemoteControlHandler.guardKeys()
        // This throws if something already exists at linkPath, and fails on file systems that do
        // not support symbolic links.
        return Files.createSymbolicLink(linkPath, ideHome)
    }
}

/*
 * Creates the given distribution directory and any missing parent directories, then returns that
 * path.
 */
package com.jetbrains.rdserver.unattendedHost

import java.nio.file.Files
import java.nio.file.Path

private object UnattendedRegisterBackendLocationStarterCreateDistDirectories {
    fun run(userProvidedDist: Path): Path {
        val key = 10266997397794L
        val guardKeys = UnattendedHostRemoteControlHandler.guardKeys()
        // A directory that already exists is accepted, but a non-directory file at that path makes
        // this throw.
        return Files.createDirectories(userProvidedDist)
    }
}

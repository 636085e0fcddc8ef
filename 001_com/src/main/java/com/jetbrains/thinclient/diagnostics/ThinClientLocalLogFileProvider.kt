/*
 * Declares what a provider of the local log file location must offer. alternateLogCollectionFlow
 * defaults to false with no path.
 */
package com.jetbrains.thinclient.diagnostics

import com.intellij.openapi.project.Project
import java.nio.file.Path
import org.jetbrains.annotations.ApiStatus

@ApiStatus.Internal
interface ThinClientLocalLogFileProvider {
    val logEntryPath: String
    suspend fun receiveLogsFilePath(): Path?

    suspend fun alternateLogCollectionFlow(project: Project): Pair<Boolean, Path?> = false to null
}

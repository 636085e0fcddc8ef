package com.jetbrains.thinclient.diagnostics

import com.intellij.ide.logsUploader.LogPacker
import com.intellij.openapi.project.Project
import java.io.File

/** Zips the client's own logs; null when the client logs are not asked for. */
internal suspend fun collectLogsFromClient(project: Project?, collectClientLogs: Boolean): File? =
    if (collectClientLogs) LogPacker.packLogs(project).toFile() else null

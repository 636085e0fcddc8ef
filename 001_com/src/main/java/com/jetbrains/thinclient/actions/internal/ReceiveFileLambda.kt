/*
 * Wraps one file transmission request so that calling the object suspends until the service
 * delivers the received file.
 */
package com.jetbrains.thinclient.actions.internal

import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.thinclient.diagnostics.ThinClientFileTransmission
import java.io.File

internal class ReceiveFileLambda(
    private val fileTransmissionService: ThinClientFileTransmission,
    private val request: FileTransmissionRequest
) {
    /**
     * The nullable file from the service is passed back unchanged.
     */
    suspend operator fun invoke(): File? =
        fileTransmissionService.receiveFileAsyncCancellable(request)
}

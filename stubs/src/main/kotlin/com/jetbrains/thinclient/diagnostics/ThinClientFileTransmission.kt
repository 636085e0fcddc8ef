// Stand-in for the host's ThinClientFileTransmission: no backend sends files to the stand-in, so nothing is received.
package com.jetbrains.thinclient.diagnostics

import com.jetbrains.rd.ide.model.FileTransmissionRequest
import java.io.File

class ThinClientFileTransmission {
  suspend fun receiveFileAsyncCancellable(request: FileTransmissionRequest): File? = null
}

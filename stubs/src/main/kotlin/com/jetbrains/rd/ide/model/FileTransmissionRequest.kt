// Stand-in for the protocol model's FileTransmissionRequest: a file the backend offers to send.
package com.jetbrains.rd.ide.model

import java.util.UUID

class FileTransmissionRequest(val name: String, val uuid: UUID? = null)

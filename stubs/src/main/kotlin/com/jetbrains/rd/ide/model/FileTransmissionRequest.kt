// Stand-in for the protocol model's FileTransmissionRequest: a file the backend offers to send.
package com.jetbrains.rd.ide.model

class FileTransmissionRequest(val fileName: String)

// Stand-in for the host's RdFileId protocol model.
package com.jetbrains.rd.ide.model

data class RdFileId(val id: Int)

data class RdFileType(val name: String)

// Stand-in for the host's protocol-backed virtual file.
package com.jetbrains.rd.ide.vfs

import com.jetbrains.rd.ide.model.RdFileId

interface IProtocolVirtualFile {
  val fileId: RdFileId
}

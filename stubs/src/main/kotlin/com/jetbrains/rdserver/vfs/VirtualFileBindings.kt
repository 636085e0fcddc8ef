// Stand-in for the host's binding of files to client protocol ids: no client has a file bound here.
package com.jetbrains.rdserver.vfs

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.rd.ide.model.RdFileId

@Suppress("UnusedReceiverParameter")
fun VirtualFile.bind(session: ClientAppSession): RdFileId? = null

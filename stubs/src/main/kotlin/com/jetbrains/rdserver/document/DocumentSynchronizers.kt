// Stand-in for the host's look-up of a client document's synchronizer: no client shares a document here.
package com.jetbrains.rdserver.document

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.document.DocumentSynchronizer
import com.jetbrains.rd.ide.model.RdDocumentId

@Suppress("UnusedReceiverParameter")
fun RdDocumentId.toSynchronizerOrNull(session: ClientAppSession): DocumentSynchronizer? = null

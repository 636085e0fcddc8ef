// Stand-in for the protocol models of a client's text control and its breadcrumbs.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.util.reactive.Property

data class TextControlId(val id: String, val documentId: RdDocumentId = RdDocumentId(id))

data class RdDocumentId(val id: String)

class CrumbModel(val text: String?, val tooltip: String?)

class CrumbSession(val offset: Int, val id: Int) {
  val crumbs: Property<List<CrumbModel>> = Property(emptyList())
}

class TextControlModel {
  val crumbsSession: Property<CrumbSession?> = Property(null)
}

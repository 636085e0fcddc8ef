// Stand-in for the host's JCEF protocol models: a page query forwarded from a client and its answer.
package com.jetbrains.rd.ide.model

data class RdCefFrame(val identifier: String, val name: String?)

data class RdCefQuery(val queryId: Long, val request: String, val persistent: Boolean, val frame: RdCefFrame)

sealed class RdCefQueryResponse

data class RdCefQuerySuccess(val response: String) : RdCefQueryResponse()

data class RdCefQueryFailure(val errorCode: Int, val errorMessage: String?) : RdCefQueryResponse()

data class RdCefRequest(val url: String, val method: String)

data class RdCefResourceRequest(val request: RdCefRequest, val frame: RdCefFrame?)

data class RdCefHeader(val name: String, val value: String)

data class RdCefResponse(
  val status: Int,
  val errorCode: Int,
  val statusText: String,
  val mimeType: String,
  val headers: List<RdCefHeader>,
  val length: Int,
  val redirectUrl: String?,
) {
  /** Asks the backend for the next chunk of the body, at most the given number of bytes. */
  val nextDataChunk = com.jetbrains.rd.framework.impl.RdCall<Int, ByteArray>()
}

class RdCefBrowser {
  val resourceRequest = com.jetbrains.rd.framework.impl.RdCall<RdCefResourceRequest, RdCefResponse>()
}

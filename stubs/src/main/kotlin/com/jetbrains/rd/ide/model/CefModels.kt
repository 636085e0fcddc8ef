// Stand-in for the host's JCEF protocol models: a page query forwarded from a client and its answer.
package com.jetbrains.rd.ide.model

data class RdCefFrame(val identifier: String, val name: String?)

data class RdCefQuery(val queryId: Long, val request: String, val persistent: Boolean, val frame: RdCefFrame)

sealed class RdCefQueryResponse

data class RdCefQuerySuccess(val response: String) : RdCefQueryResponse()

data class RdCefQueryFailure(val errorCode: Int, val errorMessage: String?) : RdCefQueryResponse()

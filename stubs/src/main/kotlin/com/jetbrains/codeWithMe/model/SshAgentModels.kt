// Stand-in for the host's SSH agent protocol models: identities and sign requests passed to the client's agent.
package com.jetbrains.codeWithMe.model

class RequestIdentitiesArg(val processInfo: String?)

class SshIdentity(val keyBlob: ByteArray, val comment: ByteArray) {
  operator fun component1(): ByteArray = keyBlob

  operator fun component2(): ByteArray = comment
}

class SignRequestArg(val keyBlob: ByteArray, val data: ByteArray, val flags: UInt, val processInfo: String?, val reason: String?)

sealed class SignRequestResult

class SuccessSignRequestResult(val signature: ByteArray) : SignRequestResult()

object FailureSignRequestResult : SignRequestResult()

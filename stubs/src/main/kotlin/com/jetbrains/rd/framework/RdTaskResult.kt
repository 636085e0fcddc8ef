// Stand-in for the host's protocol framework's RdTaskResult: how a call ended.
package com.jetbrains.rd.framework

sealed class RdTaskResult<out T> {
  class Success<out T>(val value: T) : RdTaskResult<T>()

  class Cancelled : RdTaskResult<Nothing>()

  class Fault(val error: Throwable) : RdTaskResult<Nothing>()
}

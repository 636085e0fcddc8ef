// Stand-in for the host's reactive library's IScheduler: runs queued actions on its thread.
package com.jetbrains.rd.util.reactive

interface IScheduler {
  fun queue(action: () -> Unit)
}

// Stand-in for the host's ConsoleLog: messages of a command-line run, on the console.
package com.intellij.warmup.util

object ConsoleLog {
  fun info(message: String) = println(message)

  fun warn(message: String) = println("WARN: $message")
}

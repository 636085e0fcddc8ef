/*
 * Inflates zlib-format data into a buffer the caller sizes, looping until the buffer is full and
 * failing if the stream finishes or runs out of input first.
 */
package com.jetbrains.rd.platform.codeWithMe.blockmap.misc

import java.util.zip.Inflater

/** Inflates [compressed] into [output], which has the exact uncompressed size. */
fun decompress(compressed: ByteArray, output: ByteArray) {
  val inflater = Inflater()
  try {
    inflater.setInput(compressed)
    var read = 0
    while (read < output.size) {
      val n = inflater.inflate(output, read, output.size - read)
      if (n == 0 && (inflater.finished() || inflater.needsInput())) throw RuntimeException("Compressed data ends early")
      read += n
    }
  }
  finally {
    // Frees the inflater's native memory even when inflation throws.
    inflater.end()
  }
}

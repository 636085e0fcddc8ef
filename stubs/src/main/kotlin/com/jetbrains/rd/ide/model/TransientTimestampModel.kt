// Stand-in for the protocol model's TransientTimestampModel: a timestamp key with no data of its own.
package com.jetbrains.rd.ide.model

open class TransientTimestampModel {
  override fun equals(other: Any?): Boolean = other != null && javaClass == other.javaClass

  override fun hashCode(): Int = javaClass.hashCode()
}

/*
 * Ties a timestamp model to a UI component held through a Reference, so that equality and hashing
 * follow the referenced component rather than the model instance.
 */
package com.jetbrains.thinclient.actions.timestamps

import com.jetbrains.rd.ide.model.TransientTimestampModel
import java.awt.Component
import java.lang.ref.Reference

class ContextComponentTimestampModel(
  private val componentRef: Reference<Component>,
) : TransientTimestampModel()
{
  override
  fun equals(other: Any?): Boolean {
    if (
        this === other) return true
    if (
        other == null || javaClass !=
                other.javaClass
    ) return false

    other as ContextComponentTimestampModel

    // Both references are read here: if both have been cleared, null equals null and the two
    // models still count as equal.
    if (
        componentRef.get() !=
        other.componentRef.get()
    ) return false

    return true
  }

  override
  fun hashCode(): Int {
    // Without a live component the hash falls back to the base model's hash alone
    val component = componentRef.get() ?: return super.hashCode()
    var result = super.hashCode()
    result = 31 * result + component.hashCode()
    return result
  }
}

// Stand-in for the host's Lux property helpers (advise and set, traced) and its reflective field setter.
package com.jetbrains.rd.platform.codeWithMe.lux.util

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.OptProperty

fun <T : Any> OptProperty<T>.adviseAndLog(lifetime: Lifetime, handler: (T) -> Unit) = advise(lifetime, handler)

fun <T : Any> OptProperty<T>.setAndLog(value: T) = set(value)

/** Sets the named field declared by the receiver's class or one of its superclasses. */
fun Any.setField(name: String, value: Any?) {
  var type: Class<*>? = javaClass
  while (type != null) {
    val field = type.declaredFields.firstOrNull { it.name == name }
    if (field != null) {
      field.isAccessible = true
      field.set(this, value)
      return
    }
    type = type.superclass
  }
  throw NoSuchFieldException(name)
}

// Stand-in for the reactive library's one-shot advice.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime

/** Calls the handler on the first value only. */
fun <T> ISource<T>.adviseOnce(lifetime: Lifetime, handler: (T) -> Unit) {
  var fired = false
  advise(lifetime) { if (!fired) { fired = true; handler(it) } }
}

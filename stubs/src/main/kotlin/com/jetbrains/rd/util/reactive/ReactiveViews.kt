// Stand-in for the host's reactive library's views: a handler run for each non-null value of a property.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime

/**
 * The handler gets the outer lifetime here; the library gives one that ends when the value
 * changes.
 */
fun <T : Any> IPropertyView<T?>.viewNotNull(lifetime: Lifetime, handler: (Lifetime, T) -> Unit) =
  advise(lifetime) { value -> if (value != null) handler(lifetime, value) }

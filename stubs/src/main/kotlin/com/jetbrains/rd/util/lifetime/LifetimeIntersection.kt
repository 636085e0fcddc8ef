// Stand-in for the host's reactive library's lifetime intersection.
package com.jetbrains.rd.util.lifetime

/** A lifetime that ends as soon as either lifetime ends. */
fun Lifetime.intersect(other: Lifetime): Lifetime = LifetimeDefinition(this).also { other.onTermination { it.terminate() } }

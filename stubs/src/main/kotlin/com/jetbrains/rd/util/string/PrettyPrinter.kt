// Stand-in for the host's reactive library's printToString: the value's own text.
package com.jetbrains.rd.util.string

/**
 * The library prints its models through its pretty printer instead.
 */
fun Any?.printToString(): String = toString()

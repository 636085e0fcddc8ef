// Stand-in for the reactive library's printToString: the value's own text.
package com.jetbrains.rd.util.string

fun Any?.printToString(): String = toString()

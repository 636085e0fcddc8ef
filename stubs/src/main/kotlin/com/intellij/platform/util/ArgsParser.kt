// Stand-in for the host's ArgsParser: "--name value", "--name=value" and bare "--flag" arguments, read by delegates.
package com.intellij.platform.util

import kotlin.properties.ReadOnlyProperty

class ArgsParser(args: List<String>) {
  private val values = HashMap<String, MutableList<String>>()

  init {
    var i = 0
    while (i < args.size) {
      val arg = args[i++]
      require(arg.startsWith("--")) { "Unexpected argument: $arg" }
      val name = arg.removePrefix("--").substringBefore('=')
      val value = if ('=' in arg) arg.substringAfter('=') else if (i < args.size && !args[i].startsWith("--")) args[i++] else "true"
      values.getOrPut(name) { mutableListOf() } += value
    }
  }

  fun arg(name: String, description: String): Arg = Arg(name, description)

  inner class Arg(val name: String, val description: String) {
    private var optional = false

    fun optional(): Arg = apply { optional = true }

    fun notEmptyStrings(): ReadOnlyProperty<Any?, List<String>> = ReadOnlyProperty { _, _ ->
      values[name].orEmpty().also {
        require(optional || it.isNotEmpty()) { "Missing --$name: $description" }
        require(it.none(String::isEmpty)) { "Empty value of --$name" }
      }
    }

    fun stringOrNull(): ReadOnlyProperty<Any?, String?> = ReadOnlyProperty { _, _ -> values[name]?.last() }

    fun boolean(): ReadOnlyProperty<Any?, Boolean> = ReadOnlyProperty { _, _ -> values[name]?.last()?.toBooleanStrict() ?: false }
  }
}

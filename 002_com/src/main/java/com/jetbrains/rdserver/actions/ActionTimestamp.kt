package com.jetbrains.rdserver.actions

/** The name under which a timestamp of type [T] with the protocol model [M] is kept. */
class ActionTimestampKey<T : ActionTimestamp<M>, M>(val name: String)

/**
 * A piece of the data context an action was updated in, sent to the client as [model]; [getData] gives the data back.
 */
abstract class ActionTimestamp<M>(val key: ActionTimestampKey<*, M>, val model: M) {
  abstract fun getData(): Any?

  companion object {
    // Shared by every timestamp in the process and null until setFlag is called.
    private var flag: IntArray? = null

    @JvmStatic
    fun getFlag(): IntArray? = flag

    @JvmStatic
    fun setFlag(value: IntArray?) {
      flag = value
    }
  }
}

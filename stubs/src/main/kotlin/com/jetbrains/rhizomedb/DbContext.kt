// Stand-in for the host's DbContext: the stand-in binds no database to any thread.
package com.jetbrains.rhizomedb

class DbContext {
  companion object {
    fun isBound(): Boolean = false
  }
}

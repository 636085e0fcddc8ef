// Stand-in for the host's Pointer.
package com.intellij.model

interface Pointer<T> {
  fun dereference(): T?
}

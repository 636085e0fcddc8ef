package com.intellij.ide.Z;

import kotlinx.coroutines.CoroutineScope;

/** A task started in a coroutine scope: {@link #Z_3()} is the scope it belongs to, {@link #Z()} starts it. */
public interface i {
  CoroutineScope Z_3();

  void Z();
}

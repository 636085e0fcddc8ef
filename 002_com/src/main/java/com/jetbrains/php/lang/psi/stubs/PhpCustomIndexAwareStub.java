package com.jetbrains.php.lang.psi.stubs;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import org.jetbrains.annotations.NotNull;

/**
 * A stub carrying values of custom function indexes, keyed by index id.
 */
public interface PhpCustomIndexAwareStub {
  /**
   * Maps a custom index id to the value this stub stores for it.
   */
  @NotNull
  Int2ObjectMap<Object> getCustomIndexMap();
}

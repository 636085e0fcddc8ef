/*
 * Checks that the holder does not call its supplier until the first read. It then calls it only
 * once, even when the supplier returns null, so a null result is kept rather than made again on
 * the next read.
 */
package com.intellij.ide.licensing;

import org.junit.jupiter.api.Test;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.jupiter.api.Assertions.*;

class LazyHolderTest {
  @Test
  void theValueIsMadeOnceEvenWhenItIsNone() {
    AtomicInteger calls = new AtomicInteger();
    LazyHolder holder = new LazyHolder(() -> {
      calls.incrementAndGet();
      return null;
    });
    assertEquals(0, calls.get());
    assertNull(holder.getValue());
    assertNull(holder.getValue());
    assertEquals(1, calls.get());
  }
}

/*
 * Checks how a pool of capacity 1 lends items. A freed builder gives its item back. The pool keeps
 * only one freed item, and it reuses that item before making a new one. A second test checks that
 * the XML mapper fails to initialise.
 */
package com.jetbrains.codec;

import org.junit.jupiter.api.Test;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.jupiter.api.Assertions.*;

class ObjectPoolTest {
  @Test
  void aFreedObjectIsLentAgainUpToCapacity() {
    AtomicInteger made = new AtomicInteger();
    ObjectPool<String> pool = new ObjectPool<>(1, 0L, key -> "item" + made.incrementAndGet());
    Builder<String> first = pool.watch(0L);
    Builder<String> second = pool.watch(0L);
    assertEquals("item1", first.get(0L));
    assertEquals("item2", second.get(0L));
    first.free(0L);
    second.free(0L);
    // Once freed, a builder no longer hands out its item.
    assertNull(first.get(0L));
    // Only item1, freed first, was kept at capacity 1, so item2 was dropped. That is why the next
    // request after the reuse makes item3.
    assertEquals("item1", pool.watch(0L).get(0L));
    assertEquals("item3", pool.watch(0L).get(0L));
  }

  @Test
  void theXmlMapperDoesNotLoadWithoutItsStringTable() {
    assertThrows(ExceptionInInitializerError.class, () -> ObjectXmlMapper.parseXml(0L, "<a/>"));
  }
}

/*
 * Checks two things. Lookups by key and index return null when no entry resolves. The argument
 * packers box their values into arrays in call order.
 */
package com.jetbrains.codeWithMe.model;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class ReflectionLookupTest {
  @Test
  void anEntryNeverFilledResolvesToNothing() {
    // The member table's data is empty, so no entry is decoded and none resolves.
    assertNull(ReflectionLookup.resolveMethod(121060771921764L, 0));
    assertNull(ReflectionLookup.method(121060771921764L, 0));
    assertNull(ReflectionLookup.field(121060771921764L, 0));
  }

  @Test
  void argumentsAreBoxedInOrder() {
    // Primitive arguments come back boxed, so 1L is a Long and true is a Boolean, and they sit in
    // the array in the order given.
    assertArrayEquals(new Object[]{1L, "a", true}, ReflectionLookup.packArgsJOZ(1L, "a", true));
    assertArrayEquals(new Object[]{'c', 2L}, ReflectionLookup.packArgs('c', 2L));
    assertArrayEquals(new Object[]{3, "b"}, ReflectionLookup.args(3, "b"));
    // With no arguments, the packer gives an empty array rather than null.
    assertEquals(0, ReflectionLookup.noArgs().length);
  }
}

/*
 * Tests two flow collectors that pass only some values on to a downstream collector, and a
 * launcher that starts a block from a given scope and dispatcher. Both collectors feed one list,
 * so the final assertion also fixes the order of what passed.
 */
package com.jetbrains.thinclient.coroutines

import com.intellij.platform.split.connection.j.Q
import com.intellij.platform.split.connection.j.x
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class ConnectionFlowCollectorsTest {
  @Test
  fun onlyTrueValuesPassAndTheUnknownTransportStateIsDropped() = runBlocking {
    val passed = ArrayList<Any?>()
    val flags = FilteringFlowCollector<Boolean>(FlowCollector { passed += it })
    // Of the two flags, only true is expected to pass.
    flags.emit(false); flags.emit(true)
    val connected = object : Q {}
    val states = UnknownStateFilteringFlowCollector<Q>(FlowCollector { passed += it })
    // x.S is expected to be dropped, while any other Q, such as this empty object, passes.
    states.emit(x.S); states.emit(connected)
    assertEquals(listOf(true, connected), passed)
  }

  @Test
  fun launcherRunsItsBlockInTheGivenScope() {
    val done = CountDownLatch(1)
    // The block counts the latch down. Waiting up to five seconds fails the test if calling Z
    // never runs it.
    CoroutineLauncher(CoroutineScope(Dispatchers.Default), Dispatchers.Default) { done.countDown() }.Z()
    assertTrue(done.await(5, TimeUnit.SECONDS))
  }
}

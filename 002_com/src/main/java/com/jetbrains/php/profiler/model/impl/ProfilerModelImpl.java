/*
 * Holds a call graph: the callables, and for each caller a map from callee to a call record with
 * an invocation count and summed time, plus a reverse index from callee to callers. Builders feed
 * it through addCall and addCallee, and readers query getCallees and getCallers. A null caller
 * stands for the graph root, so top-level calls are stored under the null key of plain HashMaps.
 */
package com.jetbrains.php.profiler.model.impl;

import com.intellij.openapi.util.Factory;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.HashSet;
import com.jetbrains.php.profiler.model.ProfilerModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ProfilerModelImpl<A extends CallableImpl, B extends CallImpl> implements ProfilerModel {
  private final Factory<Set<A>> CALLABLE_SET_FACTORY = new Factory<Set<A>>() {
    @Override
    public Set<A> create() {
      return new HashSet<A>();
    }
  };

  private final Factory<Map<A, B>> CALLABLE_CALL_MAP_FACTORY = new Factory<Map<A, B>>() {
    @Override
    public Map<A, B> create() {
      return new HashMap<A, B>();
    }
  };

  /**
   * Makes each new call record as a plain CallImpl, typed as B.
   */
  private final Factory<B> CALL_FACTORY = new Factory<B>() {
    @Override
    public B create() {
      return (B)new CallImpl();
    }
  };

  @NotNull
  private final Set<A> myCallables;

  @NotNull
  private final Map<A, Map<A, B>> myCalls;

  @NotNull
  private final Map<A, Set<A>> myBackCalls;

  public ProfilerModelImpl() {
    myCallables = new HashSet<A>();
    myCalls = new HashMap<A, Map<A, B>>();
    myBackCalls = new HashMap<A, Set<A>>();
  }

  @Override
  @NotNull
  public Set<A> getCallables() {
    return myCallables;
  }

  @NotNull
  @Override
  @SuppressWarnings("unchecked")
  public Map<? extends Callable, ? extends Call> getCallees(@Nullable Callable caller) {
    // Returns the stored inner map itself, not a copy; a null caller yields the root calls.
    Map<A, B> p = myCalls.get(caller);
    if (p != null) {
      return p;
    }

    return Collections.emptyMap();
  }

  @NotNull
  @Override
  @SuppressWarnings("unchecked")
  public Set<? extends Callable> getCallers(@NotNull Callable callee) {
    Set<A> p = myBackCalls.get(callee);
    if (p != null) {
      return p;
    }

    return Collections.emptySet();
  }

  private Set<A> getOrCreateBackCalls(@NotNull A callee) {
    return ContainerUtil.getOrCreate(myBackCalls, callee, CALLABLE_SET_FACTORY);
  }

  /**
   * Finds or inserts, through the factories, first the caller's callee map and then the call
   * record inside it, so repeat calls for the same pair land on one record.
   */
  private B getOrCreateCall(@Nullable A caller, @NotNull A callee) {
    Map<A, B> p = ContainerUtil.getOrCreate(myCalls, caller, CALLABLE_CALL_MAP_FACTORY);
    return ContainerUtil.getOrCreate(p, callee, CALL_FACTORY);
  }

  public void addCall(@Nullable A caller, @NotNull A callee, long time) {
    B call = getOrCreateCall(caller, callee);

    ++call.myInvocationCount;
    call.myTime += time;
    // The reverse index is a set, so a caller is kept once per callee however often it calls; null
    // is added for root calls.
    getOrCreateBackCalls(callee).add(caller);
  }

  /**
   * Counts on the callable itself, apart from the per-pair counts that addCall keeps.
   */
  public void addCallee(@NotNull A callee, long ownTime) {
    callee.myOwnTime += ownTime;
    ++callee.myInvocationCount;
  }
}

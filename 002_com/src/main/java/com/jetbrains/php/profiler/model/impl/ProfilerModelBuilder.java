/*
 * Subclasses call getOrCreate with each record's id while reading a snapshot. The first call for
 * an id makes the callable through the creator, adds it to the model and remembers it. Later calls
 * with that id return the same object.
 */
package com.jetbrains.php.profiler.model.impl;

import com.jetbrains.php.profiler.model.ProfilerCallableCreator;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Builds a model while a snapshot is read; one callable is kept per id.
 */
public abstract class ProfilerModelBuilder {
  @NotNull
  private final ProfilerCallableCreator myCallableCreator;
  @NotNull
  private final ProfilerModelImpl<CallableImpl, CallImpl> myModel = new ProfilerModelImpl<>();
  @NotNull
  private final Map<String, CallableImpl> myCallables = new HashMap<>();

  protected ProfilerModelBuilder(@NotNull ProfilerCallableCreator callableCreator) {
    myCallableCreator = callableCreator;
  }

  @NotNull
  public ProfilerModelImpl<CallableImpl, CallImpl> getModel() {
    return myModel;
  }

  @NotNull
  protected CallableImpl getOrCreate(@NotNull String fileName, @NotNull String functionName, int lineOffset, @NotNull String id) {
    // Keyed by id alone: a later call with the same id but another name, file or line gets the
    // first callable unchanged.
    CallableImpl callable = myCallables.get(id);
    if (callable == null) {
      callable = myCallableCreator.createCallable(fileName, functionName, lineOffset);
      myCallables.put(id, callable);
      myModel.getCallables().add(callable);
    }
    return callable;
  }
}

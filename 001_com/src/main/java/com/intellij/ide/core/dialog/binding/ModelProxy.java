/*
 * Keeps a card model's values in a map keyed by handler and reruns every binding filed under a key
 * each time that key is set. Each bind method wraps its work in a Runnable, files it under every
 * source key and runs it once at once, so a result key holds a value before any source changes.
 */
package com.intellij.ide.core.dialog.binding;

import com.intellij.ide.binding.ActionHandler;
import com.intellij.ide.binding.ContentCallback;
import com.intellij.ide.binding.RemoteFuture;
import com.intellij.ide.dialog.CardContext;
import com.intellij.openapi.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

// The base of a licence dialog card's model: the card it backs, its values by key, and the bindings that run again
// whenever a value they read is set.
public abstract class ModelProxy implements ContentCallback {
  private final CardContext backend;
  private final Map<ActionHandler, Object> values = new HashMap<>();
  /**
   * A binding with two sources is listed under both keys, so setting either one reruns it.
   */
  private final Map<ActionHandler, List<Runnable>> bindings = new HashMap<>();

  protected ModelProxy(long key, CardContext backend) {
    this.backend = backend;
  }

  @Override
  public CardContext invokeForResult(long key) {
    return backend;
  }

  @Override
  public void setProperty(ActionHandler handler, Object value, long key) {
    values.put(handler, value);
    // Iterates over a copy, so bindings added while these run do not alter this loop; a binding
    // that sets a result key in turn runs that key's bindings.
    for (Runnable binding : List.copyOf(bindings.getOrDefault(handler, List.of()))) binding.run();
  }

  @Override
  public Object getProperty(ActionHandler handler, long key) {
    return values.get(handler);
  }

  @Override
  public RemoteFuture bindFunction(ActionHandler sourceKey, long key, ActionHandler resultKey, Function mapper) {
    // Example: with mapper x -> x + 1, setting the source to 2 sets the result key to 3.
    return bind(() -> setProperty(resultKey, mapper.apply(values.get(sourceKey)), key), sourceKey);
  }

  @Override
  public RemoteFuture bindBiFunction(ActionHandler firstKey, ActionHandler secondKey, long key, ActionHandler resultKey,
                                     BiFunction combiner) {
    return bind(() -> setProperty(resultKey, combiner.apply(values.get(firstKey), values.get(secondKey)), key), firstKey, secondKey);
  }

  @Override
  public RemoteFuture bindConsumer(ActionHandler handler, long key, Consumer consumer) {
    return bind(() -> consumer.accept(values.get(handler)), handler);
  }

  @Override
  public RemoteFuture bindConsumerWithKey(ActionHandler handler, ActionHandler otherKey, Consumer<? super Pair> consumer, long key) {
    return bind(() -> consumer.accept(Pair.create(values.get(handler), values.get(otherKey))), handler, otherKey);
  }

  private RemoteFuture bind(Runnable binding, ActionHandler... sources) {
    for (ActionHandler source : sources) bindings.computeIfAbsent(source, k -> new ArrayList<>()).add(binding);
    // The first run happens at bind time, so a source not yet set reaches the mapper or consumer
    // as null.
    binding.run();
    return new RemoteFuture() {};
  }
}

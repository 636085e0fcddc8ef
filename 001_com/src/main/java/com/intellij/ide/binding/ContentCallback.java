/*
 * Declares the keyed value store of a card model: values are set and read by handler key, and each
 * bind method registers a mapper, combiner or consumer over one or two keys and returns a
 * RemoteFuture for that binding.
 */
package com.intellij.ide.binding;

import com.intellij.ide.dialog.CardContext;
import com.intellij.openapi.util.Pair;

import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

// The model of a licence dialog card: its values by key and the bindings between them.
public interface ContentCallback {
  /**
   * Gives the place the card model is shown in.
   */
  CardContext invokeForResult(long key);

  void setProperty(ActionHandler handler, Object value, long key);

  Object getProperty(ActionHandler handler, long key);

  RemoteFuture bindFunction(ActionHandler sourceKey, long key, ActionHandler resultKey, Function mapper);

  RemoteFuture bindBiFunction(ActionHandler firstKey, ActionHandler secondKey, long key, ActionHandler resultKey, BiFunction combiner);

  RemoteFuture bindConsumer(ActionHandler handler, long key, Consumer consumer);

  RemoteFuture bindConsumerWithKey(ActionHandler handler, ActionHandler otherKey, Consumer<? super Pair> consumer, long key);
}

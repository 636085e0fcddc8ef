/*
 * Checks that a consumer binding runs once as soon as it is bound and again each time a property
 * it reads is set. It also checks that a function binding stores its derived value under its
 * target key.
 */
package com.intellij.ide.core.dialog.binding;

import com.intellij.ide.binding.ActionHandler;
import com.intellij.openapi.util.Pair;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ModelProxyTest {
  @Test
  void aCardBindingRunsAtOnceAndAgainWhenAValueItReadsIsSet() {
    ModelProxy model = new ModelProxy(0L, null) {};
    ActionHandler error = new ActionHandler() {};
    ActionHandler info = new ActionHandler() {};
    ActionHandler doubled = new ActionHandler() {};
    List<Pair> notices = new ArrayList<>();
    // The consumer reads the error and info keys and gets both values as a pair. The error key is
    // never set, so the first member stays null in every notice.
    model.bindConsumerWithKey(error, info, notices::add, 0L);
    model.bindFunction(info, 0L, doubled, v -> v == null ? null : v + "" + v);
    model.setProperty(info, "x", 0L);
    // The first pair comes from the binding running as it is made, before anything is set. The
    // second comes from setting "x" on the info key.
    assertEquals(List.of(Pair.create(null, null), Pair.create(null, "x")), notices);
    // The function binding turned "x" into "xx" under the doubled key. A null input would have
    // stayed null.
    assertEquals("xx", model.getProperty(doubled, 0L));
  }
}

/*
 * Checks that perform hands back the very completion stage returned by the function the Descriptor
 * was built with.
 */
package com.intellij.ide.binding;

import org.junit.jupiter.api.Test;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;

import static org.junit.jupiter.api.Assertions.assertSame;

class DescriptorTest {
  @Test
  void aSurveyStepRunsWhatItWasGiven() {
    CompletionStage<Void> done = CompletableFuture.completedFuture(null);
    assertSame(done, new Descriptor(() -> done, "id", "text.id").perform());
  }
}

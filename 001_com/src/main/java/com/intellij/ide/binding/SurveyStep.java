package com.intellij.ide.binding;

import java.util.concurrent.CompletionStage;

// The trial survey card as the dialog drives it.
public interface SurveyStep {
  CompletionStage<Void> proceed();

  CompletionStage<Void> finish();

  CompletionStage<Void> runTrialSurvey();

  void openDetails(long key);
}

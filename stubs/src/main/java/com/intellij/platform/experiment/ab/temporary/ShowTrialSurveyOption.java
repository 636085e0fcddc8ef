// Stand-in for the host's ShowTrialSurveyOption: a host in no A/B experiment group shows no trial survey.
package com.intellij.platform.experiment.ab.temporary;

public final class ShowTrialSurveyOption {
  public static boolean isTrialSurveyEnabled() {
    return false;
  }
}

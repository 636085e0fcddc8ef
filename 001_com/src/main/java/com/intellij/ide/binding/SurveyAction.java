package com.intellij.ide.binding;

// An action the trial survey offers.
public interface SurveyAction {
}

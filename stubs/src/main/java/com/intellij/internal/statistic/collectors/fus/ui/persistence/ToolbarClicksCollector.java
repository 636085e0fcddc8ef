// Stand-in for the host's toolbar click statistics: nothing is recorded.
package com.intellij.internal.statistic.collectors.fus.ui.persistence;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.DataContext;

import java.awt.event.InputEvent;

public final class ToolbarClicksCollector {
  public static void record(AnAction action, String place, InputEvent inputEvent, DataContext dataContext) {
  }
}

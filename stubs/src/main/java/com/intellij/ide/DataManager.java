// Stand-in for the host's DataManager: no UI holds data here, so every context is empty.
package com.intellij.ide;

import com.intellij.openapi.actionSystem.DataContext;
import org.jetbrains.annotations.NotNull;

import java.awt.Component;

public class DataManager {
  private static final DataManager ourInstance = new DataManager();

  public static DataManager getInstance() {
    return ourInstance;
  }

  /**
   * Every id gives null in this stub, whereas the host's DataManager gathers data from the
   * component and its parents.
   */
  public @NotNull DataContext getDataContext(Component component) {
    return dataId -> null;
  }

  public org.jetbrains.concurrency.Promise<DataContext> getDataContextFromFocusAsync() {
    return org.jetbrains.concurrency.Promise.resolved(dataId -> null);
  }
}

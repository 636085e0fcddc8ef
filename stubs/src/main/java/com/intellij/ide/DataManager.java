// Stand-in for the host's DataManager: components provide no data.
package com.intellij.ide;

import com.intellij.openapi.actionSystem.DataContext;

import java.awt.Component;

public class DataManager {
  private static final DataManager ourInstance = new DataManager();

  public static DataManager getInstance() {
    return ourInstance;
  }

  public DataContext getDataContext(Component component) {
    return dataId -> null;
  }

  public org.jetbrains.concurrency.Promise<DataContext> getDataContextFromFocusAsync() {
    return org.jetbrains.concurrency.Promise.resolved(dataId -> null);
  }
}

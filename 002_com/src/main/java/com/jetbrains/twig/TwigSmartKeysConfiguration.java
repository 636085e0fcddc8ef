/*
 * Holds two boolean smart-key flags, sync delimiter editing and closing delimiter auto-insertion,
 * as plain fields with getters and setters; the shared instance comes from the application's
 * service container.
 */
package com.jetbrains.twig;

import com.intellij.openapi.application.ApplicationManager;

/**
 * Application-wide Twig smart-key options; both are on until the user turns them off.
 */
public class TwigSmartKeysConfiguration {
  private boolean mySyncDelimiterEditing = true;
  private boolean myClosingDelimiterAutoInsertion = true;

  /**
   * Returns the application-level service, so every caller reads and changes the same two flags.
   */
  public static TwigSmartKeysConfiguration getInstance() {
    return ApplicationManager.getApplication().getService(TwigSmartKeysConfiguration.class);
  }

  public boolean isSyncDelimiterEditing() {
    return mySyncDelimiterEditing;
  }

  public void setSyncDelimiterEditing(boolean syncDelimiterEditing) {
    mySyncDelimiterEditing = syncDelimiterEditing;
  }

  public boolean isClosingDelimiterAutoInsertion() {
    return myClosingDelimiterAutoInsertion;
  }

  public void setClosingDelimiterAutoInsertion(boolean closingDelimiterAutoInsertion) {
    myClosingDelimiterAutoInsertion = closingDelimiterAutoInsertion;
  }
}

package com.intellij.ide.dialog;

import com.intellij.openapi.application.Application;

// A licence step run on the event dispatch thread.
public interface EdtTask {
  void handleTicket(Application application);

  /**
   * Does nothing unless an implementation overrides it.
   */
  default void sendTicketUpdate(long key) {
  }
}

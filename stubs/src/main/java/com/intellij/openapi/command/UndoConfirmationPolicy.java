// Stand-in for the host's UndoConfirmationPolicy.
package com.intellij.openapi.command;

/**
 * Only DEFAULT here, unlike the host.
 */
public enum UndoConfirmationPolicy {
  DEFAULT
}

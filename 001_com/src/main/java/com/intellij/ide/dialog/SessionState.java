/*
 * Declares what a licence dialog card needs from a session: its root, primary and plug-in product
 * descriptors, their licence entries, display names and the scheduling of a licence check. All
 * calls except getDisplayName take a long key alongside their arguments.
 */
package com.intellij.ide.dialog;

import com.intellij.ide.licensing.CallArgs;
import com.intellij.ide.licensing.ConfigElement;
import com.intellij.ide.licensing.Endpoint;

import java.util.Collection;

// The licence state of the products of one session.
public interface SessionState {
  CallArgs getRootDescriptor(long key);

  ConnectionConfig getContext(long key);

  CallArgs getPrimaryDescriptor(long key);

  Collection getPluginDescriptors(long key);

  Endpoint findEntry(CallArgs descriptor, long key);

  boolean containsOwner(long key, CallArgs descriptor);

  Collection getEntries(CallArgs descriptor, long key);

  Endpoint resolveEntry(long key, CallArgs descriptor, ConfigElement element);

  String getDisplayName(CallArgs descriptor);

  void registerEntry(CallArgs descriptor, long key);

  void scheduleCheck(boolean interactive, long key);
}

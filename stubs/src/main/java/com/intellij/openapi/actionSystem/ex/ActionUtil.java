// Stand-in for the host's ActionUtil: keys of action presentations.
package com.intellij.openapi.actionSystem.ex;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.util.Key;

import java.util.List;

public final class ActionUtil {
  public static final Key<List<AnAction>> INLINE_ACTIONS = Key.create("INLINE_ACTIONS");
}

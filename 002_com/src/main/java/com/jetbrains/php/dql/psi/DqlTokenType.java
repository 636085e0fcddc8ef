/*
 * Token type for DQL tokens; each instance ties its debug name to the single DQL language
 * instance.
 */
package com.jetbrains.php.dql.psi;

import com.intellij.psi.tree.IElementType;
import com.jetbrains.php.dql.DqlLanguage;

import org.jetbrains.annotations.NotNull;

public class DqlTokenType extends IElementType {
  public DqlTokenType(@NotNull String debugName) {
    super(debugName, DqlLanguage.INSTANCE);
  }
}

/*
 * Node-type token for the query-language tree, bound to that language and labelled by a debug
 * name.
 */
package com.jetbrains.php.dql.psi;

import com.intellij.psi.tree.IElementType;
import com.jetbrains.php.dql.DqlLanguage;

import org.jetbrains.annotations.NotNull;

public class DqlElementType extends IElementType {
  public DqlElementType(@NotNull String debugName) {
    super(debugName, DqlLanguage.INSTANCE);
  }
}

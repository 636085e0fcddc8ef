package com.intellij.ide.dialog;

import com.intellij.ide.remote.Token;

// Holds the tokens the licence dialogs keep, and so the flag their code branches on; none until one is kept.
public final class Gate {
  private static Token[] cache;

  public static Token[] getCache() {
    return cache;
  }
}

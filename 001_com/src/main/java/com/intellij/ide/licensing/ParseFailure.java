package com.intellij.ide.licensing;

import java.io.IOException;

// A JSON document that does not have the expected shape.
public class ParseFailure extends IOException {
  /**
   * An IOException, so it passes through any method that already declares IOException.
   */
  public ParseFailure(String message) {
    super(message);
  }
}

package com.jetbrains.php.codeception;

import org.jetbrains.annotations.NotNull;

/**
 * Codeception's cest test, created for a class by the new-test action in the functional suite.
 */
public final class CodeceptionCestTestCreateInfo extends CodeceptionTestCreateInfo {
  public static final CodeceptionCestTestCreateInfo INSTANCE = new CodeceptionCestTestCreateInfo();

  private CodeceptionCestTestCreateInfo() {
    super("functional");
  }

  @Override
  public @NotNull String getTestClassName(@NotNull String className) {
    // The class Order gives OrderCest, which CodeceptionTestDescriptor recognises by its suffix.
    return className + "Cest";
  }
}

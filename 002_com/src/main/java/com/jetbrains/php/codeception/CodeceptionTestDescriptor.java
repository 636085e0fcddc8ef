/*
 * Tells Codeception test classes apart by name and offers the two kinds of test it can create,
 * unit first, then Cest.
 */
package com.jetbrains.php.codeception;

import com.jetbrains.php.testFramework.PhpTestCreateInfo;
import com.jetbrains.php.testFramework.PhpTestDescriptor;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Codeception creates unit tests and Cest tests.
 */
public final class CodeceptionTestDescriptor implements PhpTestDescriptor {
  public static final CodeceptionTestDescriptor INSTANCE = new CodeceptionTestDescriptor();

  private CodeceptionTestDescriptor() {
  }

  /** Codeception runs classes named *Test (unit) and *Cest. */
  public boolean isTestClassName(@Nullable String name) {
    // The suffix match is case-sensitive: UserTest and UserCest pass, while Usertest and null
    // fail.
    return name != null && (name.endsWith("Test") || name.endsWith("Cest"));
  }

  @Override
  public @NotNull Collection<PhpTestCreateInfo> getTestCreateInfos() {
    // An immutable list of the two shared instances.
    return List.of(CodeceptionUnitTestCreateInfo.INSTANCE, CodeceptionCestTestCreateInfo.INSTANCE);
  }
}

/*
 * Presents PhpSpec to the shared test framework code as a framework whose only way of creating
 * tests is the spec creation in PhpSpecTestCreateInfo.
 */
package com.jetbrains.php.phpspec;

import com.jetbrains.php.testFramework.PhpTestCreateInfo;
import com.jetbrains.php.testFramework.PhpTestDescriptor;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * PhpSpec creates specifications.
 */
public final class PhpSpecTestDescriptor implements PhpTestDescriptor {
  /**
   * The shared instance; the private constructor keeps it the only one.
   */
  public static final PhpSpecTestDescriptor INSTANCE = new PhpSpecTestDescriptor();

  private PhpSpecTestDescriptor() {
  }

  @Override
  public @NotNull Collection<PhpTestCreateInfo> getTestCreateInfos() {
    // A fixed, unmodifiable list.
    return List.of(PhpSpecTestCreateInfo.INSTANCE);
  }
}

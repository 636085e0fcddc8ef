// Stand-in for the host's PhpTestDescriptor: what a test framework can create.
package com.jetbrains.php.testFramework;

import org.jetbrains.annotations.NotNull;

import java.util.Collection;

public interface PhpTestDescriptor {
  @NotNull Collection<PhpTestCreateInfo> getTestCreateInfos();
}

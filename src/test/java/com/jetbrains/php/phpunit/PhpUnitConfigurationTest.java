/*
 * Checks that PhpUnitConfiguration.State stores an empty path as null but keeps a non-empty one
 * for serialization, and that loadState adopts the very State object given.
 */
package com.jetbrains.php.phpunit;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class PhpUnitConfigurationTest {
  @Test
  void emptyPathsAreStoredAsNoneAndLoadedStateReplacesTheOld() {
    PhpUnitConfiguration configuration = new PhpUnitConfiguration();
    PhpUnitConfiguration.State state = new PhpUnitConfiguration.State();
    state.setConfigurationFilePath("");
    state.setBootstrapFilePath("/p/bootstrap.php");
    assertNull(state.getConfigurationFilePath());
    assertEquals("/p/bootstrap.php", state.getSerializedBootstrapFilePath());
    configuration.loadState(state);
    assertSame(state, configuration.getState());
  }
}

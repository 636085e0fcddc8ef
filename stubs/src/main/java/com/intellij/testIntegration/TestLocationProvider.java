// Stand-in for the host's TestLocationProvider: finds the source of a test by its location string.
package com.intellij.testIntegration;

public interface TestLocationProvider {
}

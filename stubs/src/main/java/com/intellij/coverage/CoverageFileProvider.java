// Stand-in for the host's CoverageFileProvider: where a coverage run's data file lies.
package com.intellij.coverage;

public interface CoverageFileProvider {
}

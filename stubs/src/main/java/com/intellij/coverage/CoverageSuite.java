// Stand-in for the host's CoverageSuite: the coverage data of one run.
package com.intellij.coverage;

public interface CoverageSuite {
}

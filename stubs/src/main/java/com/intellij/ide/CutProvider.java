// Stand-in for the host's CutProvider: a clipboard or delete action a context offers.
package com.intellij.ide;

public interface CutProvider {
}

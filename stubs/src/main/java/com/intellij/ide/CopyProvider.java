// Stand-in for the host's CopyProvider: a clipboard or delete action a context offers.
package com.intellij.ide;

public interface CopyProvider {
}

// Stand-in for the host's DeleteProvider: a clipboard or delete action a context offers.
package com.intellij.ide;

public interface DeleteProvider {
}

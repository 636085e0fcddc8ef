// Stand-in for the host's PasteProvider: a clipboard or delete action a context offers.
package com.intellij.ide;

public interface PasteProvider {
}

// Stand-in for the host's DnDSource: where a drag starts.
package com.intellij.ide.dnd;

public interface DnDSource {
}

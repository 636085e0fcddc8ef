// Stand-in for the host's DnDTarget: where a drag may drop.
package com.intellij.ide.dnd;

public interface DnDTarget {
}

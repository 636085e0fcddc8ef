// Stand-in for the host's SelectInTarget: a view that can show the current element.
package com.intellij.ide;

public interface SelectInTarget {
}

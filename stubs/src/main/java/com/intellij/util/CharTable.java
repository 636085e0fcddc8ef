// Stand-in for the host's CharTable.
package com.intellij.util;

/**
 * Declares no methods, unlike the real CharTable, which has intern.
 */
public interface CharTable {
}

// Stand-in for the host's Alignment.
package com.intellij.formatting;

public abstract class Alignment {
}

// Stand-in for the host's Wrap.
package com.intellij.formatting;

public abstract class Wrap {
}

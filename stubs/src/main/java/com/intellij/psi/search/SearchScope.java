// Stand-in for the host's SearchScope.
package com.intellij.psi.search;

public abstract class SearchScope {
}

// Stand-in for the host's PomTarget: something a reference may point at.
package com.intellij.pom;

public interface PomTarget {
}

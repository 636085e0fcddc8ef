// Stand-in for the host's DumbAware.
package com.intellij.openapi.project;

public interface DumbAware {
}

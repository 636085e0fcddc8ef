// Stand-in for the host's ViewSettings: how the project view shows its nodes.
package com.intellij.ide.projectView;

public interface ViewSettings {
}

// Stand-in for the host's ActiveComponent: a component of a popup's toolbar.
package com.intellij.ui;

public interface ActiveComponent {
}

// Stand-in for the host's ComponentContainer: something that holds a UI component.
package com.intellij.openapi.ui;

/**
 * Declares none of the host's methods, such as getComponent.
 */
public interface ComponentContainer {
}

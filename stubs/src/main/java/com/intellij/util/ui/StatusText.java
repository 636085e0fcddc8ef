// Stand-in for the host's StatusText: the text a component shows while it is empty.
package com.intellij.util.ui;

/**
 * This stub has no methods, unlike the host's StatusText, which can set and append text.
 */
public class StatusText {
}

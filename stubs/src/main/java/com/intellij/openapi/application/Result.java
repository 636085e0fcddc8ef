// Stand-in for the host's Result: the value a command's body hands back.
package com.intellij.openapi.application;

/**
 * Holds no value, unlike the host's.
 */
public class Result<T> {
}

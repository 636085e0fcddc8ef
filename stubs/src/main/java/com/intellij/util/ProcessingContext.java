// Stand-in for the host's ProcessingContext.
package com.intellij.util;

/**
 * Holds no values, unlike the real class, which has get and put.
 */
public class ProcessingContext {
}

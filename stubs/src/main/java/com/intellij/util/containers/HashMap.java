// Stand-in for the host's containers.HashMap: java.util.HashMap under the host's name.
package com.intellij.util.containers;

public class HashMap<K, V> extends java.util.HashMap<K, V> {
}

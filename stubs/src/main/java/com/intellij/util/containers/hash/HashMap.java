// Stand-in for the host's hash map.
package com.intellij.util.containers.hash;

public class HashMap<K, V> extends java.util.HashMap<K, V> {
}

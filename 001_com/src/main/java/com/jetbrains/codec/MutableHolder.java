package com.jetbrains.codec;

// Holds one value that can be replaced.
public class MutableHolder {
}

package com.intellij.Z.p.Z;

// The failure a licence check step raises.
public class Z extends RuntimeException {
}

package com.intellij.ide.accessibility;

// The kind of a licence dialog card.
public interface CardType {
}

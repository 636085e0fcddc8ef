package com.intellij.ide.binding;

// An event of a licence dialog card.
public interface CardEvent {
}

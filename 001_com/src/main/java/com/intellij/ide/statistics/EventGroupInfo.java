package com.intellij.ide.statistics;

// The usage event group of a licence dialog card.
public interface EventGroupInfo {
}

package com.intellij.ide.binding;

// The participants of the session that a card's link shows.
public interface ParticipantModel {
}

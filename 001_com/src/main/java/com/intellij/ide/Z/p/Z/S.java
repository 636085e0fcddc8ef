package com.intellij.ide.Z.p.Z;

// An option of a card's option list: its id and its title.
public interface S {
}

package com.intellij.ide.licensing;

// Ends the reading of a JSON document early.
public class StopParsing extends RuntimeException {
}

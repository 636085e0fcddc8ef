package com.intellij.ide.codewithme.ui;

// A handle of a card section that its model enables or disables.
interface CallbackHandle {
}

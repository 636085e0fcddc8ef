package com.intellij.ide.codewithme.ui;

import javax.swing.JPanel;

// The card an options panel sits in; the options panel lays it out again when it changes.
class h extends JPanel {
}

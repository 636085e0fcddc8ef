package com.intellij.ide.Z.p;

import javax.swing.JLabel;

// The header of a foldable options section: its arrow icon shows whether the section is open.
public class _O extends JLabel {
}

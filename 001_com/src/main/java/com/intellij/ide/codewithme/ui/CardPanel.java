package com.intellij.ide.codewithme.ui;

import javax.swing.JPanel;

// A section of a licence dialog card (its title, description and content are laid out by the card that builds it).
final class CardPanel extends JPanel {
}

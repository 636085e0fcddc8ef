package com.intellij.ide.dialog;

import com.intellij.ide.binding.ParticipantModel;

import javax.swing.JLabel;

// The link beside a card's option that shows the participants it applies to.
public class LinkOwner extends JLabel {
  private final ParticipantModel participants;

  /**
   * The implicit JLabel constructor leaves the label without text or icon; only the participants
   * are kept.
   */
  public LinkOwner(long key, ParticipantModel participants) {
    this.participants = participants;
  }
}

/*
 * Builds the Swing content of a notification panel for sharing settings: an HTML message, a row of
 * buttons above a hidden progress label, a card built from the model, and a section of check boxes
 * kept in step with the settings model in both directions. Nearly every step goes through
 * ReflectionLookup, which supplies Method and Field objects and argument arrays that are then
 * invoked. Each method threads a long key through its calls, XORing it with constants to derive
 * the values passed to the next call. Message ids and stylesheet arguments come from decrypt,
 * which reads the table that the static initializer fills, so that initializer must complete
 * before any decrypt call. Checked exceptions from reflection are unwrapped and rethrown unchecked
 * through sneakyThrow.
 */
package com.intellij.ide.codewithme.ui;

import com.intellij.ide.codewithme.Bundle;
import com.intellij.ide.dialog.LinkOwner;
import com.intellij.ide.binding.AccessState;
import com.intellij.ide.binding.ParticipantModel;
import com.intellij.ide.codewithme.sharing.model.SettingsModel;
import com.intellij.ide.binding.SharingSettings;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.HTMLEditorKitBuilder;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.StyleSheetUtil;
import com.intellij.util.ui.SwingHelper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.text.html.StyleSheet;

import org.jetbrains.annotations.NotNull;

import com.jetbrains.codeWithMe.model.ReflectionLookup;

/**
 * Notification panel typed on SharingSettings; it hands the model and a title to the superclass
 * and overrides createContentPanel to supply the panel body.
 */
class SharingSettingsPanel extends NotificationPanel<SharingSettings> {
  /**
   * Filled exactly once by the static initializer with 31 entries and afterwards only read, by
   * index, from decrypt.
   */
  private static final String[] encryptedStrings;
  /**
   * Cache parallel to encryptedStrings: a null slot means that entry has not been decoded yet, and
   * a filled slot is returned as is and never cleared.
   */
  private static final String[] decodedStrings;

  // Decodes the string table that decrypt() reads from.
  static {
    // One slot per chunk; count advances once per chunk across both passes, so the two passes
    // together must produce at most 31 chunks.
    String[] strings = new String[31];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    // The first chunk's length is fixed at 31; every later length is read from the data character
    // that follows the previous chunk.
    char chunkLength = '\u001f';
    // Starts at -1 because each loop turn increments before reading; on later turns position sits
    // on the length character, so the increment skips it. For example, with a length character of
    // 5 at position 10, the chunk is characters 11 to 15 and the next length character is at 16.
    int position = -1;
    // Combined with a per-character mask, so the same key yields different XOR values at different
    // offsets within a chunk.
    int key = 43;
    // False during the first pass; set once the first data is used up, so the loop runs exactly
    // two passes.
    boolean lastBlock = false;
    while (true) {
      position++;
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // The mask depends only on the offset within the chunk and repeats every seven characters,
        // so offsets 0, 7 and 14 share one mask.
        switch (index % 7) {
          case 0:
            mask = 47;
            break;
          case 1:
            mask = 118;
            break;
          case 2:
            mask = 80;
            break;
          case 3:
            mask = 92;
            break;
          case 4:
            mask = 2;
            break;
          case 5:
            mask = 57;
            break;
          default:
            mask = 67;
            break;
        }
        // XOR with key ^ mask applied in place; applying the same XOR again would restore the
        // original character.
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      // Interned so equal decoded texts share one instance across the table.
      strings[count++] = new String(chars).intern();
      // Moves past the chunk onto the next length character; while data remains, that character
      // sets the next chunk length and the loop repeats.
      if ((position += chunkLength) < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      // Reached when the current data is exhausted: after the second pass the loop ends, otherwise
      // the second data, key and starting length are loaded.
      if (lastBlock) {
        break;
      }
      data = "";
      dataLength = "".length();
      // The second pass starts with a chunk length of 26 and a different key, and position is
      // reset to -1 for the same skip-on-increment reason.
      chunkLength = '\u001a';
      position = -1;
      key = 105;
      lastBlock = true;
    }
    encryptedStrings = strings;
    // Sized like the encrypted table and left all null, so every entry is decoded lazily on its
    // first decrypt call.
    decodedStrings = new String[31];
  }

  /**
   * Passes a key derived from the caller's key, the model and a title from Bundle.message; decrypt
   * gets the low 32 bits of the key, and the (char) cast wraps -30155 to the unsigned value 35381
   * before the subtraction.
   */
  SharingSettingsPanel(@NotNull SharingSettings model, long key) {
    super(key ^ 0x7845ccc85bb2L, model,
          Bundle.message(decrypt(1397861550 - (char) -30155, -1397861550 - -17950, (int) key),
                                  key ^ 0x36332493b082L));
  }

  /**
   * Assembles the panel top to bottom: builds each piece through reflective calls in dependency
   * order, wires the model to the button and progress label, then adds the message, empty panel,
   * root card and settings section as successive GridBag rows and returns the GridBag panel.
   */
  @Override
  @NotNull JPanel createContentPanel(long key) {
    try {
      // Every derived key is the caller's key XORed with its own constant, so a different caller
      // key changes all of them together.
      long panelKey = key ^ 0x3b4c1badf5deL;
      long messageKey = key ^ 0x39295dbb67d7L;
      long buttonKey = key ^ 0x49304ee5909L;
      long emptyPanelKey = key ^ 0x3fe0ae48db3fL;
      long progressKey = key ^ 0x1aa503782c23L;
      long secondButtonKey = key ^ 0x202792336df0L;
      long buttonRowsKey = key ^ 0x5ef6fe952750L;
      long pairPanelKey = key ^ 0x4c0b72f15b1eL;
      long roleButtonsKey = key ^ 0x7f4788e9b621L;
      long rootKey = key ^ 0x45fb4158ec54L;
      long sectionKey = key ^ 0x5f13a58d08a9L;

      // Each reflective call follows the same steps: build the argument array, look up the Method,
      // invoke it, and unwrap InvocationTargetException so the exception thrown by the target
      // itself propagates instead of the reflection wrapper.
      Object[] panelArgs = ReflectionLookup.args(panelKey, new GridBagLayout());
      Method createPanel = ReflectionLookup.method(-135720620332611188L, key);
      JBPanel panel;
      try {
        panel = (JBPanel) createPanel.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Every cell added with this GridBag fills both directions, anchors to the top left and
      // takes horizontal weight 1.0; vertical weight is left at its default unless a cell sets it.
      GridBag gb = new GridBag()
        .setDefaultFill(GridBagConstraints.BOTH)
        .setDefaultAnchor(GridBagConstraints.NORTHWEST)
        .setDefaultWeightX(1.0);

      // The same lookup id and messageKey serve every text in this method, with an empty varargs
      // array; only the decrypt id and salt change per text.
      Object[] buttonTextArgs = ReflectionLookup.args(decrypt(712627590 + 8103, -712627590 - -142, (int) key), messageKey,
                                                      new Object[0]);
      Method buttonTextLookup = ReflectionLookup.method(-150894758382329648L, key);
      Object buttonText;
      try {
        buttonText = buttonTextLookup.invoke(null, buttonTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The model is read from a field on this rather than from a constructor parameter, and the
      // same field is read again later and cast to SharingSettings or SettingsModel, so the stored
      // object must satisfy both casts.
      SharingSettings model = (SharingSettings) ReflectionLookup.field(-135896874576433855L, key).get(this);
      Object[] modelArgs = ReflectionLookup.args(model);
      // Static call with the model as its only argument, made before the button exists; its result
      // is discarded.
      Method modelCall = ReflectionLookup.method(-142455922735031693L, key);
      try {
        modelCall.invoke(null, modelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The Runnable calls performAction on the model read above each time it runs.
      Object[] buttonArgs = ReflectionLookup.args(buttonKey, buttonText, (Runnable) () -> model.performAction());
      Method createButton = ReflectionLookup.method(-34754481695060271L, key);
      JButton button;
      try {
        button = (JButton) createButton.invoke(this, buttonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The editor kit is replaced before setText because setEditorKit installs a new document, so
      // text set earlier would be dropped; the kit carries the default stylesheet plus the two
      // added ones.
      JEditorPane msg = new SwingHelper.HtmlViewerBuilder().create();
      StyleSheet styleSheet = StyleSheetUtil.getDefaultStyleSheet();
      styleSheet.addStyleSheet(StyleSheetUtil.loadStyleSheet(decrypt(712627590 + 8104, 712627590 - 3124, (int) key)));
      styleSheet.addStyleSheet(StyleSheetUtil.loadStyleSheet(decrypt(712627590 + 8105, -712627590 - -7514,
                                                                     (int) key)));
      msg.setEditorKit(new HTMLEditorKitBuilder().withStyleSheet(styleSheet).build());
      Object[] msgTextArgs = ReflectionLookup.args(decrypt(712627590 + 8098, -712627590 - 5519, (int) key), messageKey,
                                                   new Object[0]);
      Method msgTextLookup = ReflectionLookup.method(-150894758382329648L, key);
      String msgText;
      try {
        msgText = (String) msgTextLookup.invoke(null, msgTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      msg.setText(msgText);
      // Activated links in the message are handed to BrowserHyperlinkListener rather than followed
      // inside the pane.
      msg.addHyperlinkListener(new BrowserHyperlinkListener());
      // Invoked on this with only a derived key; the argument matches createEmptyPanel's single
      // parameter.
      Object[] emptyPanelArgs = ReflectionLookup.args(emptyPanelKey);
      Method createEmptyPanel = ReflectionLookup.method(-37451331253950913L, key);
      JPanel emptyPanel;
      try {
        emptyPanel = (JPanel) createEmptyPanel.invoke(this, emptyPanelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] progressTextArgs = ReflectionLookup.args(decrypt(712627590 + 8099, 712627590 - 6081, (int) key), messageKey,
                                                        new Object[0]);
      Method progressTextLookup = ReflectionLookup.method(-150894758382329648L, key);
      String progressText;
      try {
        progressText = (String) progressTextLookup.invoke(null, progressTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Spinner and text with a 14 pixel top border; it starts hidden and only the listener
      // registered below changes its visibility.
      JLabel progress = new JLabel(progressText, AnimatedIcon.Default.INSTANCE, SwingConstants.LEADING);
      progress.setBorder(JBUI.Borders.emptyTop(14));
      progress.setVisible(false);

      // Registers a listener on the model, passing a value read from a static field, the derived
      // key and the consumer that reacts to each reported AccessState.
      SharingSettings listenedModel = (SharingSettings) ReflectionLookup.field(-135896874576433855L, key).get(this);
      Object[] listenerArgs = ReflectionLookup.args(ReflectionLookup.field(-75167999297567819L, key).get(null), progressKey,
                                                    (Consumer<AccessState>) state -> {
        try {
          // Uses a fixed key instead of one derived from key, because the lambda runs later,
          // outside this call.
          long lambdaKey = 122438769020835L;
          long checkKey = lambdaKey ^ 0x623ac2d84f68L;
          boolean visible = false;
          // The progress label is shown only while the reported state says so.
          if (state != null) {
            Object[] checkArgs = ReflectionLookup.args(checkKey);
            Method check = ReflectionLookup.method(-8227579935131198689L, lambdaKey);
            try {
              visible = (Boolean) check.invoke(state, checkArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          // Visibility is set on every callback, so a null state or a false check hides a label
          // that was shown earlier.
          progress.setVisible(visible);
        } catch (Throwable thrown) {
          // Consumer.accept cannot throw checked exceptions, so anything thrown here leaves
          // through sneakyThrow unchanged.
          throw sneakyThrow(thrown);
        }
      });
      Method addListener = ReflectionLookup.method(-77590087949135617L, key);
      try {
        addListener.invoke(listenedModel, listenerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The primary button goes first and the second button second; both are then passed as one
      // array to the row builder.
      JComponent[] buttons = new JComponent[2];
      buttons[0] = button;
      Object[] secondButtonArgs = ReflectionLookup.args(secondButtonKey);
      Method createSecondButton = ReflectionLookup.method(-110239079943727628L, key);
      JButton secondButton;
      try {
        secondButton = (JButton) createSecondButton.invoke(this, secondButtonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      buttons[1] = secondButton;
      Object[] buttonRowsArgs = ReflectionLookup.args(buttonRowsKey, buttons);
      Method createButtonRows = ReflectionLookup.method(-131490416404420579L, key);
      Object buttonRows;
      try {
        buttonRows = createButtonRows.invoke(null, buttonRowsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Argument order matches createPairPanel's parameters, placing the button rows above the
      // progress label.
      Object[] pairArgs = ReflectionLookup.args(buttonRows, progress, pairPanelKey);
      Method createPairPanel = ReflectionLookup.method(-37558853761812234L, key);
      JPanel allRows;
      try {
        allRows = (JPanel) createPairPanel.invoke(null, pairArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The root card is built from another field of this, the settings model, a fresh empty
      // JBPanel, the role button row, two nulls, false and a derived key.
      Object rootSource = ReflectionLookup.field(-135161714490640345L, key).get(this);
      SettingsModel settings = (SettingsModel) ReflectionLookup.field(-135896874576433855L, key).get(this);
      JBPanel rootContent = new JBPanel();
      // Argument order matches createButtonRow's parameters; passing the primary button lets that
      // row bind the button's enabled state to the model.
      Object[] roleButtonsArgs = ReflectionLookup.args(roleButtonsKey,
                                                       (SharingSettings) ReflectionLookup.field(-135896874576433855L, key).get(this),
                                                       button);
      Method createButtonRow = ReflectionLookup.method(-37364457173965094L, key);
      Object roleButtons;
      try {
        roleButtons = createButtonRow.invoke(this, roleButtonsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] rootArgs = ReflectionLookup.args(rootSource, settings, rootContent, roleButtons, null, null, false, rootKey);
      Method createRoot = ReflectionLookup.method(-38491315002940308L, key);
      CardPanel root;
      try {
        root = (CardPanel) createRoot.invoke(null, rootArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The message and the empty panel each start a new line and span it; the root card starts a
      // line but occupies a single cell.
      panel.add(msg, gb.nextLine().next().coverLine());
      panel.add(emptyPanel, gb.nextLine().next().coverLine());
      panel.add(root, gb.nextLine().next());
      // Title and description are looked up the same way as the other texts and then handed to the
      // section builder together with the stacked button rows and the progress label.
      SettingsModel sectionSettings = (SettingsModel) ReflectionLookup.field(-135896874576433855L, key).get(this);
      Object[] titleArgs = ReflectionLookup.args(decrypt(712627590 + 8100, 712627590 - 6627, (int) key), messageKey,
                                                 new Object[0]);
      Method titleLookup = ReflectionLookup.method(-150894758382329648L, key);
      Object title;
      try {
        title = titleLookup.invoke(null, titleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] descriptionArgs = ReflectionLookup.args(decrypt(712627590 + 8101, 712627590 - 10218, (int) key), messageKey,
                                                       new Object[0]);
      Method descriptionLookup = ReflectionLookup.method(-150894758382329648L, key);
      Object description;
      try {
        description = descriptionLookup.invoke(null, descriptionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] sectionArgs = ReflectionLookup.args(sectionSettings, allRows, title, true, sectionKey, description, true, null, false);
      Method createSection = ReflectionLookup.method(-137324631001220324L, key);
      CardPanel section;
      try {
        section = (CardPanel) createSection.invoke(this, sectionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The section spans its line with a 16 pixel top inset, and weighty 1.0 makes it the only
      // row that takes spare height, so the rows above keep their preferred height.
      panel.add(section,
                gb.nextLine().next().coverLine().insetTop(16).weighty(1.0));
      return panel;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Creates a panel reflectively and gives it a GroupLayout whose sequential horizontal group and
   * baseline vertical group stay empty; no components are added, so the panel shows nothing and
   * takes its size from the layout alone.
   */
  private @NotNull JPanel createEmptyPanel(long key) {
    try {
      Object[] panelArgs = ReflectionLookup.args(key ^ 0x25528f28affaL);
      Method createPanel = ReflectionLookup.method(2675267148970204116L, key);
      JBPanel panel;
      try {
        panel = (JBPanel) createPanel.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A GroupLayout must be built for the same container it is set on; otherwise laying out that
      // container throws an IllegalArgumentException.
      GroupLayout layout = new GroupLayout(panel);
      GroupLayout.SequentialGroup hGroup = layout.createSequentialGroup();
      GroupLayout.ParallelGroup vGroup = layout.createParallelGroup(GroupLayout.Alignment.BASELINE);
      layout.setHorizontalGroup(hGroup);
      layout.setVerticalGroup(vGroup);
      panel.setLayout(layout);
      return panel;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Stacks c1 above c2, both aligned to the leading edge, inside a reflectively created panel, and
   * returns that panel.
   */
  private static @NotNull JPanel createPairPanel(@NotNull JComponent c1,
                                                 @NotNull JComponent c2,
                                                 long key) {
    try {
      long panelKey = key ^ 0x56b953912fdbL;
      Object[] panelArgs = ReflectionLookup.args(panelKey);
      Method createPanel = ReflectionLookup.method(-6556952264368612363L, key);
      JBPanel panel;
      try {
        panel = (JBPanel) createPanel.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      GroupLayout layout = new GroupLayout(panel);
      panel.setLayout(layout);
      GroupLayout.ParallelGroup hGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      GroupLayout.SequentialGroup vGroup = layout.createSequentialGroup();
      layout.setHorizontalGroup(hGroup);
      layout.setVerticalGroup(vGroup);
      // Each component is added to both groups, as GroupLayout requires; leaving one out of either
      // group makes layout throw an IllegalStateException.
      hGroup.addComponent(c1).addComponent(c2);
      // The trailing gap has minimum 0 and can grow to Short.MAX_VALUE, so it absorbs extra height
      // and keeps both components at the top; with 200 extra pixels the gap takes all 200.
      vGroup.addComponent(c1).addComponent(c2).addGap(0, 0, Short.MAX_VALUE);
      return panel;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Creates a GroupLayout panel, binds the button's enabled state to the model, adds one check box
   * row and, when the model reports a participant model, a second row with a help link, then
   * returns the panel.
   */
  private @NotNull JComponent createButtonRow(long key, @NotNull SharingSettings model, @NotNull JButton button) {
    try {
      long panelKey = key ^ 0x65f5a989c2e4L;
      long enabledKey = key ^ 0x65e28b919a02L;
      long rowKey = key ^ 0x66376fadf781L;
      long participantsKey = key ^ 0x6239f47c2d36L;
      long helpRowKey = key ^ 0x4da05466e1bL;
      Object[] panelArgs = ReflectionLookup.args(panelKey);
      Method createPanel = ReflectionLookup.method(5205657503173801674L, key);
      JBPanel panel;
      try {
        panel = (JBPanel) createPanel.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      GroupLayout layout = new GroupLayout(panel);
      GroupLayout.ParallelGroup hGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      GroupLayout.SequentialGroup vGroup = layout.createSequentialGroup();
      layout.setHorizontalGroup(hGroup);
      layout.setVerticalGroup(vGroup);
      panel.setLayout(layout);

      // Each time the model reports the property named by the static field, the consumer copies
      // the value into the button's enabled state.
      Object[] enabledArgs = ReflectionLookup.args(ReflectionLookup.field(5280460891411113586L, key).get(null), enabledKey,
                                                   (Consumer<Boolean>) enabled -> button.setEnabled(enabled));
      Method bindEnabled = ReflectionLookup.method(5245892564843423454L, key);
      try {
        bindEnabled.invoke(model, enabledArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Argument order matches addCheckBoxRow's parameters, and the call is made on this, which
      // that instance method needs.
      Object[] rowArgs = ReflectionLookup.args(model, layout, hGroup, rowKey, vGroup);
      Method addRow = ReflectionLookup.method(5285679017715276190L, key);
      try {
        addRow.invoke(this, rowArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The result is cast to ParticipantModel and may be null, which decides whether the second
      // row is added.
      Object[] participantsArgs = ReflectionLookup.args(ReflectionLookup.field(5280128779542036568L, key).get(null),
                                                        participantsKey);
      Method getParticipants = ReflectionLookup.method(5242340275258378418L, key);
      Object participants;
      try {
        participants = getParticipants.invoke(model, participantsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ParticipantModel participantModel = (ParticipantModel) participants;
      // With no participant model the panel keeps only the first check box row.
      if (participantModel != null) {
        // Argument order matches addCheckBoxRowWithHelp's parameters, and it is invoked with a
        // null target, as a static method requires.
        Object[] helpRowArgs = ReflectionLookup.args(model, layout, hGroup, vGroup, participantModel, helpRowKey);
        Method addHelpRow = ReflectionLookup.method(5285752781769715977L, key);
        try {
          addHelpRow.invoke(null, helpRowArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return panel;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Adds one row holding a check box and a link to the caller's groups; the check box follows the
   * model through a binding and writes user clicks back through an action listener.
   */
  private void addCheckBoxRow(@NotNull SharingSettings model,
                              @NotNull GroupLayout groupLayout,
                              @NotNull GroupLayout.ParallelGroup hGroup,
                              long key,
                              @NotNull GroupLayout.SequentialGroup vGroup) {
    try {
      long textKey = key ^ 0x2059baff2677L;
      long checkBoxKey = key ^ 0x6da0107ed8caL;
      long selectedKey = key ^ 0x3d5e43c6d83L;
      long decorateKey = key ^ 0x67e4541088daL;
      long participantsKey = key ^ 0x40e9bd1dab7L;
      long linkKey = key ^ 0x6066c23ff6c5L;
      Object[] textArgs = ReflectionLookup.args(decrypt(-851561790 - 32318, -851561790 - 21857, (int) key), textKey,
                                                new Object[0]);
      Method textLookup = ReflectionLookup.method(-4879663988748361360L, key);
      String text;
      try {
        text = (String) textLookup.invoke(null, textArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Concatenation always produces a String argument; a null text would become the four
      // characters of "null".
      Object[] checkBoxArgs = ReflectionLookup.args(text + "", checkBoxKey);
      Method createCheckBox = ReflectionLookup.method(-4646860644994891362L, key);
      JCheckBox cb;
      try {
        cb = (JCheckBox) createCheckBox.invoke(null, checkBoxArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Model to check box: each reported value of the property is copied into the selection
      // state.
      Object[] selectedArgs = ReflectionLookup.args(ReflectionLookup.field(-4699909717746839053L, key).get(null), selectedKey,
                                                    (Consumer<Boolean>) selected -> cb.setSelected(selected));
      Method bindSelected = ReflectionLookup.method(-4662279732330032801L, key);
      try {
        bindSelected.invoke(model, selectedArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Check box to model: JCheckBox.setSelected fires no ActionEvent, so updates arriving from
      // the model do not loop back through this listener.
      cb.addActionListener(event -> {
        try {
          // Fixed key, because the listener runs on later clicks, after this method has returned.
          long actionKey = 74384612787944L;
          Object[] storeArgs = ReflectionLookup.args(ReflectionLookup.field(363282582518540863L, actionKey).get(null),
                                                     Boolean.valueOf(cb.isSelected()), actionKey ^ 0x5fbadcf49af3L);
          Method store = ReflectionLookup.method(324810320374862774L, actionKey);
          try {
            store.invoke(model, storeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      // Invoked on this with the finished check box before the check box is placed in the layout.
      Object[] decorateArgs = ReflectionLookup.args(cb, decorateKey);
      Method decorate = ReflectionLookup.method(-4745418174752440539L, key);
      try {
        decorate.invoke(this, decorateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] participantsArgs = ReflectionLookup.args(ReflectionLookup.field(-4699731790188942585L, key).get(null),
                                                        participantsKey);
      Method getParticipants = ReflectionLookup.method(-4665185488715235533L, key);
      Object participants;
      try {
        participants = getParticipants.invoke(model, participantsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The participants value is cast without a null check, so the link may be built with a null
      // model.
      LinkOwner link = new LinkOwner(linkKey, (ParticipantModel) participants);
      // Nesting cb and link in a sequential group inside the parallel hGroup puts them side by
      // side, and each row starts at the leading edge.
      hGroup.addGroup(groupLayout.createSequentialGroup()
                        .addComponent(cb)
                        .addComponent(link));

      // A scaled 14 pixel gap precedes the row, and baseline alignment lines up the check box text
      // with the link text.
      vGroup.addGap(JBUI.scale(14)).addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                               .addComponent(cb)
                                               .addComponent(link));
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Static variant of addCheckBoxRow that takes an already known non-null participant model, skips
   * the decoration call and uses a smaller gap above its row.
   */
  private static void addCheckBoxRowWithHelp(@NotNull SharingSettings model,
                                             @NotNull GroupLayout groupLayout,
                                             @NotNull GroupLayout.ParallelGroup hGroup,
                                             @NotNull GroupLayout.SequentialGroup vGroup,
                                             @NotNull ParticipantModel participantModel, long key) {
    try {
      long textKey = key ^ 0x42b4d014bfedL;
      long checkBoxKey = key ^ 0xf4d7a954150L;
      long selectedKey = key ^ 0x61388ed7f419L;
      long linkKey = key ^ 0x28ba8d46f5fL;
      Object[] textArgs = ReflectionLookup.args(decrypt(-1479124950 - 11019, 1479124950 + 19964, (int) key),
                                                textKey, new Object[0]);
      Method textLookup = ReflectionLookup.method(2728497038886500586L, key);
      String text;
      try {
        text = (String) textLookup.invoke(null, textArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] checkBoxArgs = ReflectionLookup.args(text + "", checkBoxKey);
      Method createCheckBox = ReflectionLookup.method(2745342203940165636L, key);
      JCheckBox cb;
      try {
        cb = (JCheckBox) createCheckBox.invoke(null, checkBoxArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] selectedArgs = ReflectionLookup.args(ReflectionLookup.field(2836572052277187098L, key).get(null), selectedKey,
                                                    (Consumer<Boolean>) selected -> cb.setSelected(selected));
      Method bindSelected = ReflectionLookup.method(2798463407552760005L, key);
      try {
        bindSelected.invoke(model, selectedArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      cb.addActionListener(event -> {
        try {
          long actionKey = 42215245924727L;
          Object[] storeArgs = ReflectionLookup.args(ReflectionLookup.field(-3849254998632120365L, actionKey).get(null),
                                                     Boolean.valueOf(cb.isSelected()), actionKey ^ 0x3a78d824556cL);
          Method store = ReflectionLookup.method(-3810449346931729367L, actionKey);
          try {
            store.invoke(model, storeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      // The link gets the participant model the caller has already checked for null.
      LinkOwner link = new LinkOwner(linkKey, participantModel);
      hGroup.addGroup(groupLayout.createSequentialGroup()
                        .addComponent(cb)
                        .addComponent(link));

      // The 3 pixel gap is scaled by JBUI.scale, for example 6 pixels at 200 percent, and keeps
      // this row close to the one above it.
      vGroup.addGap(JBUI.scale(3)).addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                              .addComponent(cb)
                                              .addComponent(link));
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Returns the string with the given id, decoding and caching it on first use.
  private static String decrypt(int id, int salt, int key) {
    // The slot index depends only on id and key and is masked to 16 bits; it must land between 0
    // and 30 or the array access throws ArrayIndexOutOfBoundsException. salt affects decoding but
    // not the slot.
    int index = (id ^ key ^ 0x9a8) & 0xffff;
    // Once a slot is filled it is returned unchanged, so a later call for the same slot with
    // another salt still gets the first call's result.
    if (decodedStrings[index] == null) {
      char[] chars = encryptedStrings[index].toCharArray();
      int seed;
      // The low byte of the stored string's first character selects a seed from a fixed 256-entry
      // table, with 255 falling through to the default.
      switch (chars[0] & 0xff) {
        case 0: seed = 111; break;
        case 1: seed = 45; break;
        case 2: seed = 5; break;
        case 3: seed = 120; break;
        case 4: seed = 235; break;
        case 5: seed = 56; break;
        case 6: seed = 192; break;
        case 7: seed = 194; break;
        case 8: seed = 13; break;
        case 9: seed = 134; break;
        case 10: seed = 148; break;
        case 11: seed = 73; break;
        case 12: seed = 3; break;
        case 13: seed = 249; break;
        case 14: seed = 0; break;
        case 15: seed = 211; break;
        case 16: seed = 58; break;
        case 17: seed = 224; break;
        case 18: seed = 137; break;
        case 19: seed = 180; break;
        case 20: seed = 59; break;
        case 21: seed = 18; break;
        case 22: seed = 115; break;
        case 23: seed = 105; break;
        case 24: seed = 182; break;
        case 25: seed = 23; break;
        case 26: seed = 181; break;
        case 27: seed = 61; break;
        case 28: seed = 128; break;
        case 29: seed = 230; break;
        case 30: seed = 8; break;
        case 31: seed = 98; break;
        case 32: seed = 95; break;
        case 33: seed = 78; break;
        case 34: seed = 29; break;
        case 35: seed = 200; break;
        case 36: seed = 119; break;
        case 37: seed = 206; break;
        case 38: seed = 174; break;
        case 39: seed = 246; break;
        case 40: seed = 184; break;
        case 41: seed = 33; break;
        case 42: seed = 54; break;
        case 43: seed = 171; break;
        case 44: seed = 108; break;
        case 45: seed = 44; break;
        case 46: seed = 30; break;
        case 47: seed = 92; break;
        case 48: seed = 76; break;
        case 49: seed = 156; break;
        case 50: seed = 129; break;
        case 51: seed = 143; break;
        case 52: seed = 226; break;
        case 53: seed = 46; break;
        case 54: seed = 97; break;
        case 55: seed = 10; break;
        case 56: seed = 223; break;
        case 57: seed = 81; break;
        case 58: seed = 50; break;
        case 59: seed = 198; break;
        case 60: seed = 21; break;
        case 61: seed = 136; break;
        case 62: seed = 231; break;
        case 63: seed = 6; break;
        case 64: seed = 221; break;
        case 65: seed = 114; break;
        case 66: seed = 52; break;
        case 67: seed = 220; break;
        case 68: seed = 112; break;
        case 69: seed = 17; break;
        case 70: seed = 7; break;
        case 71: seed = 1; break;
        case 72: seed = 165; break;
        case 73: seed = 196; break;
        case 74: seed = 27; break;
        case 75: seed = 155; break;
        case 76: seed = 55; break;
        case 77: seed = 252; break;
        case 78: seed = 49; break;
        case 79: seed = 160; break;
        case 80: seed = 34; break;
        case 81: seed = 162; break;
        case 82: seed = 238; break;
        case 83: seed = 12; break;
        case 84: seed = 74; break;
        case 85: seed = 164; break;
        case 86: seed = 106; break;
        case 87: seed = 212; break;
        case 88: seed = 133; break;
        case 89: seed = 77; break;
        case 90: seed = 94; break;
        case 91: seed = 222; break;
        case 92: seed = 107; break;
        case 93: seed = 147; break;
        case 94: seed = 2; break;
        case 95: seed = 254; break;
        case 96: seed = 242; break;
        case 97: seed = 40; break;
        case 98: seed = 247; break;
        case 99: seed = 236; break;
        case 100: seed = 151; break;
        case 101: seed = 20; break;
        case 102: seed = 176; break;
        case 103: seed = 51; break;
        case 104: seed = 4; break;
        case 105: seed = 11; break;
        case 106: seed = 28; break;
        case 107: seed = 214; break;
        case 108: seed = 237; break;
        case 109: seed = 9; break;
        case 110: seed = 72; break;
        case 111: seed = 67; break;
        case 112: seed = 130; break;
        case 113: seed = 48; break;
        case 114: seed = 38; break;
        case 115: seed = 251; break;
        case 116: seed = 166; break;
        case 117: seed = 241; break;
        case 118: seed = 14; break;
        case 119: seed = 190; break;
        case 120: seed = 85; break;
        case 121: seed = 215; break;
        case 122: seed = 150; break;
        case 123: seed = 167; break;
        case 124: seed = 199; break;
        case 125: seed = 22; break;
        case 126: seed = 229; break;
        case 127: seed = 32; break;
        case 128: seed = 225; break;
        case 129: seed = 168; break;
        case 130: seed = 41; break;
        case 131: seed = 186; break;
        case 132: seed = 63; break;
        case 133: seed = 116; break;
        case 134: seed = 179; break;
        case 135: seed = 175; break;
        case 136: seed = 26; break;
        case 137: seed = 233; break;
        case 138: seed = 218; break;
        case 139: seed = 232; break;
        case 140: seed = 31; break;
        case 141: seed = 154; break;
        case 142: seed = 86; break;
        case 143: seed = 110; break;
        case 144: seed = 69; break;
        case 145: seed = 43; break;
        case 146: seed = 169; break;
        case 147: seed = 195; break;
        case 148: seed = 65; break;
        case 149: seed = 87; break;
        case 150: seed = 159; break;
        case 151: seed = 144; break;
        case 152: seed = 253; break;
        case 153: seed = 244; break;
        case 154: seed = 35; break;
        case 155: seed = 36; break;
        case 156: seed = 70; break;
        case 157: seed = 47; break;
        case 158: seed = 124; break;
        case 159: seed = 83; break;
        case 160: seed = 109; break;
        case 161: seed = 161; break;
        case 162: seed = 205; break;
        case 163: seed = 131; break;
        case 164: seed = 75; break;
        case 165: seed = 189; break;
        case 166: seed = 173; break;
        case 167: seed = 138; break;
        case 168: seed = 210; break;
        case 169: seed = 132; break;
        case 170: seed = 104; break;
        case 171: seed = 19; break;
        case 172: seed = 100; break;
        case 173: seed = 90; break;
        case 174: seed = 89; break;
        case 175: seed = 39; break;
        case 176: seed = 228; break;
        case 177: seed = 84; break;
        case 178: seed = 64; break;
        case 179: seed = 152; break;
        case 180: seed = 146; break;
        case 181: seed = 204; break;
        case 182: seed = 42; break;
        case 183: seed = 16; break;
        case 184: seed = 202; break;
        case 185: seed = 178; break;
        case 186: seed = 68; break;
        case 187: seed = 88; break;
        case 188: seed = 123; break;
        case 189: seed = 91; break;
        case 190: seed = 243; break;
        case 191: seed = 255; break;
        case 192: seed = 25; break;
        case 193: seed = 193; break;
        case 194: seed = 117; break;
        case 195: seed = 149; break;
        case 196: seed = 103; break;
        case 197: seed = 37; break;
        case 198: seed = 188; break;
        case 199: seed = 79; break;
        case 200: seed = 126; break;
        case 201: seed = 96; break;
        case 202: seed = 66; break;
        case 203: seed = 24; break;
        case 204: seed = 71; break;
        case 205: seed = 170; break;
        case 206: seed = 118; break;
        case 207: seed = 201; break;
        case 208: seed = 101; break;
        case 209: seed = 80; break;
        case 210: seed = 82; break;
        case 211: seed = 102; break;
        case 212: seed = 203; break;
        case 213: seed = 122; break;
        case 214: seed = 234; break;
        case 215: seed = 177; break;
        case 216: seed = 141; break;
        case 217: seed = 163; break;
        case 218: seed = 140; break;
        case 219: seed = 197; break;
        case 220: seed = 93; break;
        case 221: seed = 208; break;
        case 222: seed = 15; break;
        case 223: seed = 127; break;
        case 224: seed = 139; break;
        case 225: seed = 62; break;
        case 226: seed = 53; break;
        case 227: seed = 245; break;
        case 228: seed = 219; break;
        case 229: seed = 207; break;
        case 230: seed = 248; break;
        case 231: seed = 187; break;
        case 232: seed = 183; break;
        case 233: seed = 185; break;
        case 234: seed = 250; break;
        case 235: seed = 135; break;
        case 236: seed = 60; break;
        case 237: seed = 191; break;
        case 238: seed = 217; break;
        case 239: seed = 209; break;
        case 240: seed = 227; break;
        case 241: seed = 57; break;
        case 242: seed = 113; break;
        case 243: seed = 121; break;
        case 244: seed = 213; break;
        case 245: seed = 142; break;
        case 246: seed = 125; break;
        case 247: seed = 239; break;
        case 248: seed = 145; break;
        case 249: seed = 153; break;
        case 250: seed = 99; break;
        case 251: seed = 158; break;
        case 252: seed = 157; break;
        case 253: seed = 172; break;
        case 254: seed = 240; break;
        default: seed = 216; break;
      }
      // The low byte and the second byte of salt ^ key, each minus the seed, wrapped into 0 to
      // 255; for example, a byte of 5 with seed 10 gives -5, which becomes 251.
      int mixed = salt ^ key;
      int low = (mixed & 0xff) - seed;
      if (low < 0) {
        low += 256;
      }
      int high = ((mixed & 0xffff) >>> 8) - seed;
      if (high < 0) {
        high += 256;
      }
      // Even positions use low and odd positions use high; after each character its key is rotated
      // right by 3 within 8 bits and XORed with the character's new value, so 0x10 rotates to 0x02
      // before that XOR, and each key depends on all earlier characters of the same parity.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ low);
          low = ((low >>> 3 | low << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ high);
          high = ((high >>> 3 | high << 5) ^ chars[i]) & 0xff;
        }
      }
      // Interned and cached, so repeated calls for the same slot return the same instance.
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  /**
   * T is inferred as RuntimeException at each call site, so the compiler accepts rethrowing
   * checked exceptions undeclared; the erased cast leaves the object unchanged, and the method
   * never returns, which lets callers write throw sneakyThrow(x) to end the path.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}

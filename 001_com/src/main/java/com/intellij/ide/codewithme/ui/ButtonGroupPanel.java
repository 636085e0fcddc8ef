/*
 * Builds a closable notification panel that stacks an application-info header above a column of
 * action buttons, both centered with GroupLayout. createContentPanel creates the outer panel and
 * two child components through methods resolved by ReflectionLookup, each call keyed by XOR-ing
 * the incoming j with a fixed constant. createInfoPanel and createButtonsPanel each build a panel
 * and subscribe a listener on the EditorHandle read from a reflected field; each notification
 * clears that panel and rebuilds its layout from the delivered value. Header strings come from
 * lookupString, which decodes and caches entries of a table filled by the static initializer.
 * Exceptions raised through reflection are unwrapped and passed on unchanged through rethrow.
 */
package com.intellij.ide.codewithme.ui;

import com.intellij.ide.binding.EditorHandle;
import com.intellij.ide.binding.SettingsEntry;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.components.JBPanel;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletionStage;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.jetbrains.codeWithMe.model.ReflectionLookup;

import org.jetbrains.annotations.NotNull;

/**
 * Panel with an application info header above a column of action buttons.
 */
class ButtonGroupPanel extends NotificationPanel<EditorHandle> {
  /**
   * Passes the handle to the superclass together with a key derived from j by XOR with a fixed
   * constant, so the superclass receives the derived value rather than j itself.
   */
  ButtonGroupPanel(@NotNull long j, @NotNull EditorHandle args) {
    super(args, j ^ 0x49e03f45928fL);
  }

  /**
   * Always reports the panel as closable.
   */
  @Override protected boolean isCloseable() { return true; }

  @NotNull
  @Override
  JPanel createContentPanel(long j) {
    try {
      // Each of the three keys is j XOR a distinct constant, so a given j always selects the same
      // three argument sets.
      long panelKey = j ^ 0x1ab2216074c5L;
      long infoKey = j ^ 0x22c4990c4668L;
      long buttonsKey = j ^ 0x4332956bd4a0L;
      Object[] panelArgs = ReflectionLookup.args(panelKey);
      Method panelFactory = ReflectionLookup.method(-135307358721228565L, j);
      JBPanel p;
      try {
        // Static factory, so the receiver is null; an InvocationTargetException is unwrapped so
        // callers see the factory's own exception rather than the reflection wrapper.
        p = (JBPanel) panelFactory.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The layout is built for p and installed on it before any groups are filled; GroupLayout
      // reads the groups when it lays out, so filling them after setHorizontalGroup and
      // setVerticalGroup still takes effect.
      GroupLayout layout = new GroupLayout(p);
      p.setLayout(layout);

      GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
      GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);

      Object[] infoArgs = ReflectionLookup.args(infoKey);
      Method infoFactory = ReflectionLookup.method(-18062594539606284L, j);
      JComponent infoPanel;
      try {
        // Unlike the panel factory, this call passes this as receiver; the result must be a
        // JComponent or the cast throws.
        infoPanel = (JComponent) infoFactory.invoke(this, infoArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buttonsArgs = ReflectionLookup.args(buttonsKey);
      Method buttonsFactory = ReflectionLookup.method(-18143247714336578L, j);
      JComponent buttonsPanel;
      try {
        buttonsPanel = (JComponent) buttonsFactory.invoke(this, buttonsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Flexible gaps (minimum 0, preferred 0, maximum Short.MAX_VALUE) on both sides share the
      // spare width equally, centering the column; the CENTER parallel group then centers the
      // narrower child under the wider one.
      horizontalGroup
        .addGap(0, 0, Short.MAX_VALUE)
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(infoPanel)
                    .addComponent(buttonsPanel)
        )
        .addGap(0, 0, Short.MAX_VALUE);

      // Flexible gaps above and below center the stack vertically, with a fixed 40 between header
      // and buttons and 14 below the buttons. JBUI.scale turns these into pixels for the current
      // UI scale, e.g. 40 becomes 80 at 200%.
      verticalGroup
        .addGap(0, 0, Short.MAX_VALUE)
        .addComponent(infoPanel)
        .addGap(JBUI.scale(40))
        .addComponent(buttonsPanel)
        .addGap(JBUI.scale(14))
        .addGap(0, 0, Short.MAX_VALUE);

      return p;
    } catch (Throwable t) {
      // Because rethrow is declared to return RuntimeException, this can be a throw statement, so
      // the compiler accepts the method as ending here; rethrow itself never returns.
      throw rethrow(t);
    }
  }

  @Override
  int getOrder(long j) { return 0; }

  @NotNull
  private JComponent createInfoPanel(long j) {
    try {
      long panelKey = j ^ 0x3876b86c32adL;
      long listenerKey = j ^ 0x38619a746a4bL;
      Object[] panelArgs = ReflectionLookup.args(panelKey);
      Method panelFactory = ReflectionLookup.method(-5154536452433869181L, j);
      JBPanel panel;
      try {
        panel = (JBPanel) panelFactory.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The EditorHandle is read from a field of this via reflection; together with a static field
      // value and listenerKey it forms the arguments of the subscribe call below.
      EditorHandle args = (EditorHandle) ReflectionLookup.field(-5155196298612872407L, j).get(this);
      // Runs once per notification: it drops the previous children and layout so repeated
      // notifications never pile up labels, then rebuilds.
      Object[] subscribeArgs = ReflectionLookup.args(ReflectionLookup.field(-5154664726809300158L, j).get(null), listenerKey, (Consumer<String>) additionalInfo -> {
        try {
          // The lambda uses a fixed base key rather than j, so its lookups are the same whatever j
          // createInfoPanel received.
          long key = 63132874793085L;
          long messageKey = key ^ 0x68033351fb2eL;
          String[] flags = ResourceKeys.keys();
          panel.removeAll();

          GroupLayout layout = new GroupLayout(panel);
          panel.setLayout(layout);

          GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.CENTER);
          GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
          layout.setHorizontalGroup(horizontalGroup);
          layout.setVerticalGroup(verticalGroup);

          // With no keys from ResourceKeys the lambda returns right after clearing, leaving the
          // panel empty and skipping revalidate and repaint below.
          if (flags == null) {
            return;
          }
          // A null value leaves the freshly cleared layout empty but still reaches revalidate and
          // repaint, so the previous header disappears from the screen.
          if (additionalInfo != null) {
            // The icon is loaded at size 48 for the panel's own scale context, so it matches the
            // scale of the screen showing the panel.
            JLabel iconLabel = new JLabel(AppUIUtil.loadApplicationIcon(ScaleContext.create(panel), 48));
            JLabel textLabel = new JLabel(additionalInfo);
            // The arguments for the static message call are a lookupString result, messageKey and
            // an empty array; the call's String result becomes the hint label's text.
            Object[] hintArgs = ReflectionLookup.args(lookupString(-1150532460 - -(char) -28600,
                    -1150532460 - -(char) -27251, (int) key), messageKey, new Object[0]);
            Method message = ReflectionLookup.method(6998236677874236457L, key);
            String hint;
            try {
              hint = (String) message.invoke(null, hintArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            JLabel hintLabel = new JLabel(hint);
            // Only the main text gets the larger bold font; the icon and hint labels keep their
            // defaults.
            textLabel.setFont(JBFont.regular().biggerOn(17f).asBold());

            horizontalGroup
              .addComponent(iconLabel)
              .addComponent(textLabel)
              .addComponent(hintLabel);

            // From top to bottom: 8 above the icon, 14 between icon and text, 6 between text and
            // hint, all scaled.
            verticalGroup
              .addGap(JBUI.scale(8))
              .addComponent(iconLabel)
              .addGap(JBUI.scale(14))
              .addComponent(textLabel)
              .addGap(JBUI.scale(6))
              .addComponent(hintLabel);
          }

          // removeAll and a new layout do not refresh the display by themselves; revalidate
          // recomputes the layout and repaint redraws it.
          panel.revalidate();
          panel.repaint();
        } catch (Throwable t) {
          throw rethrow(t);
        }
      });
      Method subscribe = ReflectionLookup.method(-5150856844733901161L, j);
      try {
        // Subscribes the listener on the handle read above, with the handle as receiver.
        subscribe.invoke(args, subscribeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      return panel;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  private JComponent createButtonsPanel(long j) {
    try {
      long panelKey = j ^ 0x5980b40ba065L;
      long listenerKey = j ^ 0x59979613f883L;
      Object[] panelArgs = ReflectionLookup.args(panelKey);
      Method panelFactory = ReflectionLookup.method(3080191244463707211L, j);
      JBPanel panel;
      try {
        panel = (JBPanel) panelFactory.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Same pattern as the header: the handle comes from a reflected field of this, and a static
      // field value plus listenerKey complete the subscribe arguments.
      EditorHandle args = (EditorHandle) ReflectionLookup.field(3079742728127576545L, j).get(this);
      Object[] subscribeArgs = ReflectionLookup.args(ReflectionLookup.field(3077639168706632983L, j).get(null), listenerKey, (Consumer<List>) entries -> {
        try {
          // Six keys derived from one fixed base select the argument sets for the per-entry calls;
          // none of them depends on j.
          long key = 29334553216559L;
          long titleKey = key ^ 0x4238f471579aL;
          long descriptionKey = key ^ 0x102e25428200L;
          long buttonKey = key ^ 0x624b3865a290L;
          long defaultButtonKey = key ^ 0x1814dde97338L;
          long registerKey = key ^ 0xc7862b2f3d1L;
          long extraButtonKey = key ^ 0x4bb4347c23e6L;
          // Clearing first means each notification replaces the old buttons instead of adding to
          // them.
          panel.removeAll();

          String[] flags = ResourceKeys.keys();
          GroupLayout layout = new GroupLayout(panel);
          panel.setLayout(layout);

          GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.CENTER);
          GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
          layout.setHorizontalGroup(horizontalGroup);
          layout.setVerticalGroup(verticalGroup);

          // Collects only the entry buttons, so the extra button added after the loop is not part
          // of the width linking.
          List<JButton> buttons = new ArrayList<>();

          // As in the header, missing keys end the lambda after clearing, without revalidate or
          // repaint.
          if (flags == null) {
            return;
          }
          // A null list adds no buttons at all, not even the extra one, but still runs the linking
          // and refresh below.
          if (entries != null) {
            int i = 0;
            // The list size is read again through reflection at the top of each pass, so the loop
            // stops at the list's size at that moment rather than a count taken once.
            while (true) {
              Object[] sizeArgs = ReflectionLookup.noArgs();
              Method size = ReflectionLookup.method(-4085794835967644473L, key);
              int count;
              try {
                count = (Integer) size.invoke(entries, sizeArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (i >= count) {
                break;
              }

              Object[] getArgs = ReflectionLookup.args(i);
              Method get = ReflectionLookup.method(-4086408864442564172L, key);
              Object item;
              try {
                item = get.invoke(entries, getArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              // An element that is not a SettingsEntry makes this cast throw ClassCastException,
              // which leaves the lambda through rethrow.
              SettingsEntry entry = (SettingsEntry) item;

              Object[] titleArgs = ReflectionLookup.args(titleKey);
              Method titleGetter = ReflectionLookup.method(-4245274835623047440L, key);
              String title;
              try {
                title = (String) titleGetter.invoke(entry, titleArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }

              Object[] descriptionArgs = ReflectionLookup.args(descriptionKey);
              Method descriptionGetter = ReflectionLookup.method(-4245735476775705538L, key);
              String description;
              try {
                description = (String) descriptionGetter.invoke(entry, descriptionArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }

              // A static call made with the entry before its button is built; its return value is
              // not used.
              Object[] entryArgs = ReflectionLookup.args(entry);
              Method entryCheck = ReflectionLookup.method(-4274311892020993832L, key);
              try {
                entryCheck.invoke(null, entryArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }

              // Wrapping perform() in a Supplier means it is not called while the button is built
              // here; the button factory receives the title, description, buttonKey and this
              // supplier.
              Object[] buttonArgs = ReflectionLookup.args(title, description, buttonKey,
                      (Supplier<CompletionStage>) () -> entry.perform());
              Method buttonFactory = ReflectionLookup.method(-4245104733352774398L, key);
              JButton button;
              try {
                button = (JButton) buttonFactory.invoke(this, buttonArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }

              // Only the first entry's button gets the two extra calls, e.g. with three entries
              // only button 0 does.
              if (i == 0) {
                Object[] defaultArgs = ReflectionLookup.args(defaultButtonKey, button);
                Method makeDefault = ReflectionLookup.method(-4285322804585324477L, key);
                try {
                  makeDefault.invoke(this, defaultArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] registerArgs = ReflectionLookup.args(button, registerKey);
                Method register = ReflectionLookup.method(-4238018281265380306L, key);
                try {
                  register.invoke(this, registerArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }

              Object[] addArgs = ReflectionLookup.args(button);
              Method add = ReflectionLookup.method(-4290963106578284701L, key);
              try {
                add.invoke(buttons, addArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }

              // Each entry button asks for 286 by 46 scaled as both preferred and maximum size,
              // with -1 (GroupLayout.DEFAULT_SIZE) as minimum, so it cannot stretch past that
              // size.
              int width = JBUI.scale(286);
              int height = JBUI.scale(46);
              horizontalGroup.addComponent(button, -1, width, width);
              verticalGroup.addComponent(button, -1, height, height);

              Object[] sizeArgsAgain = ReflectionLookup.noArgs();
              Method sizeAgain = ReflectionLookup.method(-4085794835967644473L, key);
              int countAgain;
              try {
                countAgain = (Integer) sizeAgain.invoke(entries, sizeArgsAgain);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              // The fresh size limits the 6-unit gap to the space between buttons: with three
              // entries, gaps follow buttons 0 and 1 but not button 2.
              if (i < countAgain - 1) {
                verticalGroup.addGap(JBUI.scale(6));
              }
              i++;
            }
            // After the last entry button, 24 scaled separates the entry buttons from the extra
            // button, and 8 scaled follows the extra button at the bottom.
            verticalGroup.addGap(JBUI.scale(24));

            Object[] extraArgs = ReflectionLookup.args(extraButtonKey);
            Method extraFactory = ReflectionLookup.method(-4244543836955567775L, key);
            JButton extraButton;
            try {
              // Static factory call; the extra button is added without size arguments, so it keeps
              // its natural size, unlike the fixed-size entry buttons.
              extraButton = (JButton) extraFactory.invoke(null, extraArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            horizontalGroup.addComponent(extraButton);
            verticalGroup.addComponent(extraButton);
            verticalGroup.addGap(JBUI.scale(8));
          }

          // The reflected call receives an empty JButton array; its result must be castable to
          // Component[] for linkSize, as a JButton[] is.
          Object[] toArrayArgs = ReflectionLookup.args(new JButton[0]);
          Method toArray = ReflectionLookup.method(-4244484698507431652L, key);
          Object linked;
          try {
            linked = toArray.invoke(buttons, toArrayArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Axis 0 is SwingConstants.HORIZONTAL, so the linked buttons all get the width of the
          // widest of them; heights stay unlinked.
          layout.linkSize(0, (Component[]) linked);

          panel.revalidate();
          panel.repaint();
        } catch (Throwable t) {
          // Any failure while rebuilding leaves the listener through rethrow, so the caller of the
          // listener sees the original exception.
          throw rethrow(t);
        }
      });
      Method subscribe = ReflectionLookup.method(3047840783841920095L, j);
      try {
        // Subscribes the button listener on the handle read above; from then on the buttons follow
        // the handle's notifications.
        subscribe.invoke(args, subscribeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      return panel;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  // Decrypts the table entry selected by id and key, caching the result.
  private static String lookupString(int id, int seed, int key) {
    // The table slot is id XOR key XOR a constant, cut to its low 16 bits, so the caller picks a
    // slot through the id and key it passes.
    int index = (id ^ key ^ 0xffffb4a1) & 0xffff;
    // A slot is decoded only on its first request; later calls for the same slot skip straight to
    // the return.
    if (decryptedStrings[index] == null) {
      char[] chars = encryptedStrings[index].toCharArray();
      // The first char, cut to a byte, goes through substitute to give an offset that both running
      // keys subtract.
      int offset = substitute(chars[0] & 0xff);
      int mixed = seed ^ key;
      // The even key comes from the low byte of seed XOR key and the odd key from the next byte,
      // each minus the offset and wrapped into 0..255; e.g. a byte of 10 with offset 200 gives
      // -190, plus 256 is 66.
      int evenKey = (mixed & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }

      // Even and odd positions use separate keys; after each char is decoded its key is rotated
      // right by 3 within 8 bits and XOR-ed with the decoded char, so each output depends on the
      // earlier ones of the same parity. E.g. key 1 rotates to 32.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      // The decoded text is interned before caching, so equal results share one String instance.
      decryptedStrings[index] = new String(chars).intern();
    }

    return decryptedStrings[index];
  }

  /**
   * Maps a value to another through a fixed table; lookupString passes only 0..255, so there the
   * default branch serves only 255, and any input outside the listed cases also gets the default.
   */
  private static int substitute(int value) {
    switch (value) {
      case 0:
        return 194;
      case 1:
        return 51;
      case 2:
        return 131;
      case 3:
        return 164;
      case 4:
        return 133;
      case 5:
        return 117;
      case 6:
        return 247;
      case 7:
        return 151;
      case 8:
        return 198;
      case 9:
        return 170;
      case 10:
        return 216;
      case 11:
        return 246;
      case 12:
        return 143;
      case 13:
        return 175;
      case 14:
        return 92;
      case 15:
        return 123;
      case 16:
        return 150;
      case 17:
        return 197;
      case 18:
        return 64;
      case 19:
        return 130;
      case 20:
        return 104;
      case 21:
        return 240;
      case 22:
        return 129;
      case 23:
        return 132;
      case 24:
        return 145;
      case 25:
        return 23;
      case 26:
        return 69;
      case 27:
        return 83;
      case 28:
        return 85;
      case 29:
        return 62;
      case 30:
        return 86;
      case 31:
        return 77;
      case 32:
        return 209;
      case 33:
        return 109;
      case 34:
        return 128;
      case 35:
        return 159;
      case 36:
        return 184;
      case 37:
        return 173;
      case 38:
        return 43;
      case 39:
        return 22;
      case 40:
        return 111;
      case 41:
        return 53;
      case 42:
        return 219;
      case 43:
        return 31;
      case 44:
        return 28;
      case 45:
        return 124;
      case 46:
        return 202;
      case 47:
        return 253;
      case 48:
        return 237;
      case 49:
        return 98;
      case 50:
        return 223;
      case 51:
        return 68;
      case 52:
        return 148;
      case 53:
        return 187;
      case 54:
        return 241;
      case 55:
        return 24;
      case 56:
        return 168;
      case 57:
        return 14;
      case 58:
        return 203;
      case 59:
        return 235;
      case 60:
        return 88;
      case 61:
        return 125;
      case 62:
        return 238;
      case 63:
        return 179;
      case 64:
        return 41;
      case 65:
        return 214;
      case 66:
        return 121;
      case 67:
        return 236;
      case 68:
        return 81;
      case 69:
        return 140;
      case 70:
        return 18;
      case 71:
        return 141;
      case 72:
        return 181;
      case 73:
        return 16;
      case 74:
        return 218;
      case 75:
        return 46;
      case 76:
        return 156;
      case 77:
        return 9;
      case 78:
        return 252;
      case 79:
        return 242;
      case 80:
        return 169;
      case 81:
        return 134;
      case 82:
        return 230;
      case 83:
        return 248;
      case 84:
        return 217;
      case 85:
        return 155;
      case 86:
        return 7;
      case 87:
        return 61;
      case 88:
        return 50;
      case 89:
        return 255;
      case 90:
        return 243;
      case 91:
        return 71;
      case 92:
        return 30;
      case 93:
        return 182;
      case 94:
        return 215;
      case 95:
        return 136;
      case 96:
        return 119;
      case 97:
        return 102;
      case 98:
        return 135;
      case 99:
        return 115;
      case 100:
        return 60;
      case 101:
        return 233;
      case 102:
        return 40;
      case 103:
        return 205;
      case 104:
        return 39;
      case 105:
        return 114;
      case 106:
        return 100;
      case 107:
        return 212;
      case 108:
        return 15;
      case 109:
        return 10;
      case 110:
        return 207;
      case 111:
        return 192;
      case 112:
        return 54;
      case 113:
        return 228;
      case 114:
        return 26;
      case 115:
        return 29;
      case 116:
        return 127;
      case 117:
        return 73;
      case 118:
        return 42;
      case 119:
        return 165;
      case 120:
        return 65;
      case 121:
        return 19;
      case 122:
        return 178;
      case 123:
        return 56;
      case 124:
        return 138;
      case 125:
        return 213;
      case 126:
        return 118;
      case 127:
        return 34;
      case 128:
        return 195;
      case 129:
        return 55;
      case 130:
        return 96;
      case 131:
        return 254;
      case 132:
        return 239;
      case 133:
        return 157;
      case 134:
        return 210;
      case 135:
        return 101;
      case 136:
        return 93;
      case 137:
        return 17;
      case 138:
        return 108;
      case 139:
        return 158;
      case 140:
        return 193;
      case 141:
        return 38;
      case 142:
        return 232;
      case 143:
        return 89;
      case 144:
        return 162;
      case 145:
        return 91;
      case 146:
        return 37;
      case 147:
        return 200;
      case 148:
        return 99;
      case 149:
        return 229;
      case 150:
        return 188;
      case 151:
        return 2;
      case 152:
        return 122;
      case 153:
        return 59;
      case 154:
        return 251;
      case 155:
        return 161;
      case 156:
        return 112;
      case 157:
        return 160;
      case 158:
        return 231;
      case 159:
        return 139;
      case 160:
        return 147;
      case 161:
        return 1;
      case 162:
        return 45;
      case 163:
        return 11;
      case 164:
        return 154;
      case 165:
        return 225;
      case 166:
        return 79;
      case 167:
        return 244;
      case 168:
        return 3;
      case 169:
        return 106;
      case 170:
        return 74;
      case 171:
        return 75;
      case 172:
        return 80;
      case 173:
        return 48;
      case 174:
        return 49;
      case 175:
        return 249;
      case 176:
        return 177;
      case 177:
        return 120;
      case 178:
        return 103;
      case 179:
        return 12;
      case 180:
        return 224;
      case 181:
        return 72;
      case 182:
        return 221;
      case 183:
        return 57;
      case 184:
        return 196;
      case 185:
        return 58;
      case 186:
        return 110;
      case 187:
        return 25;
      case 188:
        return 144;
      case 189:
        return 146;
      case 190:
        return 33;
      case 191:
        return 204;
      case 192:
        return 82;
      case 193:
        return 44;
      case 194:
        return 142;
      case 195:
        return 137;
      case 196:
        return 149;
      case 197:
        return 186;
      case 198:
        return 36;
      case 199:
        return 116;
      case 200:
        return 126;
      case 201:
        return 190;
      case 202:
        return 220;
      case 203:
        return 67;
      case 204:
        return 27;
      case 205:
        return 208;
      case 206:
        return 113;
      case 207:
        return 167;
      case 208:
        return 94;
      case 209:
        return 5;
      case 210:
        return 66;
      case 211:
        return 6;
      case 212:
        return 222;
      case 213:
        return 152;
      case 214:
        return 107;
      case 215:
        return 13;
      case 216:
        return 76;
      case 217:
        return 180;
      case 218:
        return 227;
      case 219:
        return 105;
      case 220:
        return 95;
      case 221:
        return 32;
      case 222:
        return 199;
      case 223:
        return 21;
      case 224:
        return 176;
      case 225:
        return 183;
      case 226:
        return 0;
      case 227:
        return 226;
      case 228:
        return 87;
      case 229:
        return 171;
      case 230:
        return 4;
      case 231:
        return 20;
      case 232:
        return 163;
      case 233:
        return 234;
      case 234:
        return 70;
      case 235:
        return 97;
      case 236:
        return 174;
      case 237:
        return 84;
      case 238:
        return 90;
      case 239:
        return 245;
      case 240:
        return 153;
      case 241:
        return 78;
      case 242:
        return 63;
      case 243:
        return 8;
      case 244:
        return 166;
      case 245:
        return 250;
      case 246:
        return 35;
      case 247:
        return 201;
      case 248:
        return 172;
      case 249:
        return 206;
      case 250:
        return 52;
      case 251:
        return 211;
      case 252:
        return 185;
      case 253:
        return 189;
      case 254:
        return 47;
      default:
        return 191;
    }
  }

  /**
   * Filled once by the static initializer; lookupString reads it by slot and never writes to it.
   */
  private static final String[] encryptedStrings;
  /**
   * Cache beside encryptedStrings: a null slot means that entry has not been decoded yet.
   */
  private static final String[] decryptedStrings;

  // Splits the two embedded blobs into length-prefixed chunks and unmasks each chunk.
  static {
    String[] strings = new String[10];
    int count = 0;
    String data = "";
    int dataLength = ""
            .length();
    // The first chunk's length is set here rather than stored in the data; each later chunk's
    // length is the char just before it.
    char chunkLength = '\u0015';
    // Starts at -1 because the loop increments it first, so the first chunk is read from 0 and
    // each later increment steps over a length char.
    int position = -1;
    int key = 123;
    boolean secondPart = false;

    while (true) {
      position++;
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // The mask cycles through seven fixed values by position within the chunk and is XOR-ed
        // with the blob's key, so equal chars decode differently at different positions or in the
        // other blob.
        switch (index % 7) {
          case 0:
            mask = 90;
            break;
          case 1:
            mask = 100;
            break;
          case 2:
            mask = 80;
            break;
          case 3:
            mask = 78;
            break;
          case 4:
            mask = 48;
            break;
          case 5:
            mask = 9;
            break;
          default:
            mask = 19;
            break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      // Chunks are stored in reading order, first blob then second, and interned.
      strings[count++] = new String(chars).intern();

      // Moves to the char after the chunk; if that lies inside the data it holds the next chunk's
      // length.
      position += chunkLength;
      if (position < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      // Once both blobs are done the loop ends; otherwise the second blob is loaded with its own
      // starting length and key and reading starts over from its beginning.
      if (secondPart) {
        break;
      }
      data = "";
      dataLength = ""
              .length();
      chunkLength = '\u0012';
      position = -1;
      key = 125;
      secondPart = true;
    }

    // decryptedStrings gets the same length of 10 as the strings array.
    encryptedStrings = strings;
    decryptedStrings = new String[10];
  }

  /**
   * The cast to T is unchecked and erased, so any Throwable, checked or not, is thrown as it is
   * without being declared or wrapped. No value is ever returned; the RuntimeException return type
   * lets callers write throw rethrow(t).
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}

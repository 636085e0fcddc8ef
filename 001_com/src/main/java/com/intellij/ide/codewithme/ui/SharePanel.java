package com.intellij.ide.codewithme.ui;

import com.intellij.ide.binding.ActionHandle;
import com.intellij.ide.binding.CopyLinkAction;
import com.intellij.ide.binding.DisconnectAction;
import com.intellij.ide.binding.GuestParticipant;
import com.intellij.ide.binding.HostParticipant;
import com.intellij.ide.binding.Participant;
import com.intellij.ide.binding.PendingParticipant;
import com.intellij.ide.binding.ShareAction;
import com.intellij.ide.binding.ShareActionHandler;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;

import java.util.ArrayList;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.jetbrains.annotations.NotNull;

class SharePanel extends NotificationPanel<ActionHandle> {
  private static final String[] ENCODED_STRINGS;
  private static final String[] DECODED_STRINGS;

  // Splits the encoded data into length-prefixed segments and unmasks each of them
  static {
    String[] strings = new String[17];
    int count = 0;
    String data = "";
    int dataLength = data.length();
    int segmentLength = '\u001f';
    int offset = -1;
    int key = 86;
    boolean lastPart = false;
    while (true) {
      offset++;
      char[] chars = data.substring(offset, offset + segmentLength).toCharArray();
      int index = 0;
      do {
        int salt;
        switch (index % 7) {
          case 0: salt = 93; break;
          case 1: salt = 60; break;
          case 2: salt = 101; break;
          case 3: salt = 45; break;
          case 4: salt = 95; break;
          case 5: salt = 124; break;
          default: salt = 93; break;
        }
        chars[index] = (char)(chars[index] ^ (key ^ salt));
        index++;
      }
      while (index < chars.length);
      strings[count++] = new String(chars).intern();
      offset += segmentLength;
      if (offset < dataLength) {
        segmentLength = data.charAt(offset);
        continue;
      }
      if (lastPart) {
        break;
      }
      data = "";
      dataLength = data.length();
      segmentLength = '\u0006';
      offset = -1;
      key = 36;
      lastPart = true;
    }
    ENCODED_STRINGS = strings;
    DECODED_STRINGS = new String[17];
  }

  SharePanel(@NotNull ActionHandle handle) {
    super(handle);
  }

  @Override
  protected boolean isCloseable() {
    return true;
  }

  @Override
  @NotNull
  JPanel createContentPanel() {
    var panel = createPanel();
    GroupLayout layout = new GroupLayout(panel);
    panel.setLayout(layout);
    var hg = layout.createSequentialGroup();
    var vg = layout.createSequentialGroup();
    layout.setHorizontalGroup(hg);
    layout.setVerticalGroup(vg);

    var infoPanel = createInfoPanel();
    var buttonPanel = createButtonPanel();

    hg.addGap(0, 0, Short.MAX_VALUE)
            .addGroup(layout
                              .createParallelGroup(GroupLayout.Alignment.CENTER)
                              .addComponent(infoPanel)
                              .addComponent(buttonPanel))
            .addGap(0, 0, Short.MAX_VALUE);

    vg.addGap(0, 0, Short.MAX_VALUE)
            .addComponent(infoPanel)
            .addGap(JBUI.scale(40))
            .addComponent(buttonPanel)
            .addGap(JBUI.scale(14))
            .addGap(0, 0, Short.MAX_VALUE);
    return panel;
  }

  @Override
  int getMode() {
    return 0;
  }

  @SuppressWarnings("DuplicatedCode")
  @NotNull
  private JComponent createInfoPanel() {
    var panel = createPanel();

    handle.addParticipationListener(ActionHandle.PARTICIPANT_NAME, ActionHandle.PARTICIPANT, pair -> {
      panel.removeAll();
      GroupLayout layout = new GroupLayout(panel);
      panel.setLayout(layout);
      var hg = layout.createParallelGroup(GroupLayout.Alignment.CENTER);
      var vg = layout.createSequentialGroup();
      layout.setHorizontalGroup(hg);
      layout.setVerticalGroup(vg);

      String title = pair.first;
      Participant person = pair.second;
      if (title == null || person == null) {
        panel.revalidate();
        panel.repaint();
        return;
      }

      var icon = new JLabel(AppUIUtil.loadApplicationIcon(ScaleContext.create(panel), 48));
      boolean isPending = person instanceof PendingParticipant;
      var name = new JLabel(isPending
                            ? title
                            : describeParticipant(person));
      var status = isPending
                   ? new JLabel(CodeWithMeClientBundle.message(decodeString(-609344430 - 14008, 609344430 + 32685, (int)19293602453759L)))
                   : null;

      name.setFont(JBFont.regular().biggerOn(isPending ? 10f + 7f : 10f + 1f).asBold());

      hg.addComponent(icon)
              .addComponent(name);

      if (status != null) {
        hg.addComponent(status);
      }

      vg
              .addGap(JBUI.scale(8))
              .addComponent(icon)
              .addGap(JBUI.scale(14))
              .addComponent(name);

      if (status != null) {
        vg
                .addGap(JBUI.scale(6))
                .addComponent(status);
      }

      panel.revalidate();
      panel.repaint();
    });
    return panel;
  }

  @NlsSafe
  private static String describeParticipant(Participant person) {
    // key of the encoded strings below
    int key = (int)(19293602453759L ^ 0x56b7f9179b26L);
    if (person instanceof GuestParticipant) {
      return CodeWithMeClientBundle.message(decodeString(582606150 + (char) -26254, -582606150 - 22468, key));
    }
    if (person instanceof HostParticipant) {
      HostParticipant host = (HostParticipant)person;
      return CodeWithMeClientBundle.message(decodeString(582606150 + (char) -26253, 582606150 + 25074, key), host.getGuestsCount());
    }
    return decodeString(582606150 + (char) -26252, -582606150 - 15430, key);
  }

  @NotNull
  private JComponent createButtonPanel() {
    var panel = createPanel();
    handle.addActionsUpdateListener(ActionHandle.ACTIONS, actions -> {
      panel.removeAll();
      GroupLayout layout = new GroupLayout(panel);
      panel.setLayout(layout);
      var hg = layout.createParallelGroup(GroupLayout.Alignment.CENTER);
      var vg = layout.createSequentialGroup();
      layout.setHorizontalGroup(hg);
      layout.setVerticalGroup(vg);

      var buttons = new ArrayList<JButton>();
      if (actions != null) {
        for (int i = 0; i < actions.size(); i++) {
          var button = createActionButton(actions.get(i));
          if (i == 0) {
            setDefaultButton(button);
            setFocusedButton(button);
          }
          boolean isLast = i == actions.size() - 1;

          hg.addComponent(button, GroupLayout.DEFAULT_SIZE, JBUI.scale(286), JBUI.scale(286));
          vg.addComponent(button, GroupLayout.DEFAULT_SIZE, JBUI.scale(46), JBUI.scale(46));

          if (!isLast) {
            vg.addGap(JBUI.scale(6));
          }
          buttons.add(button);
        }
        vg.addGap(JBUI.scale(24));

        JButton button = createConnectingButton();
        hg.addComponent(button);
        vg.addComponent(button);
        vg.addGap(JBUI.scale(8));
      }
      layout.linkSize(SwingConstants.HORIZONTAL, buttons.toArray(new JButton[0]));
      panel.revalidate();
      panel.repaint();
    });
    return panel;
  }

  @NotNull
  private JButton createActionButton(@NotNull ShareAction action) {
    String text = action.getText();
    if (action instanceof DisconnectAction) {
      var disconnectAction = (DisconnectAction)action;
      var disconnectButton = createRedButton(text);
      disconnectButton.addActionListener(__ -> disconnectAction.actionPerformed());
      return disconnectButton;
    }

    if (action instanceof CopyLinkAction) {
      var copyLink = (CopyLinkAction)action;
      String copiedText = copyLink.getCopiedText();
      return createCopyLinkButton(text, copiedText, copyLink::copyLink);
    }

    if (action instanceof ShareActionHandler) {
      var handler = (ShareActionHandler)action;
      var button = createMainActionButton(text, dataContext);
      button.addActionListener(__ -> handler.performAction());
      return button;
    }

    // the message prefix is stored encoded
    throw new IllegalArgumentException(decodeString(1926729000 + (char) -11215, -1926729000 + -(char) -24044,
                                                    (int)(132954896110194L ^ 0x433d747d0649L)) + String.valueOf(action));
  }

  // Decodes an entry of the string table once and caches the result
  private static String decodeString(int index, int seed, int key) {
    int slot = (index ^ key ^ 0xfffff561) & 0xffff;
    if (DECODED_STRINGS[slot] == null) {
      char[] chars = ENCODED_STRINGS[slot].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0: shift = 198; break;
        case 1: shift = 104; break;
        case 2: shift = 240; break;
        case 3: shift = 59; break;
        case 4: shift = 50; break;
        case 5: shift = 178; break;
        case 6: shift = 121; break;
        case 7: shift = 69; break;
        case 8: shift = 11; break;
        case 9: shift = 151; break;
        case 10: shift = 153; break;
        case 11: shift = 15; break;
        case 12: shift = 235; break;
        case 13: shift = 24; break;
        case 14: shift = 63; break;
        case 15: shift = 175; break;
        case 16: shift = 1; break;
        case 17: shift = 128; break;
        case 18: shift = 144; break;
        case 19: shift = 65; break;
        case 20: shift = 122; break;
        case 21: shift = 181; break;
        case 22: shift = 7; break;
        case 23: shift = 94; break;
        case 24: shift = 226; break;
        case 25: shift = 75; break;
        case 26: shift = 123; break;
        case 27: shift = 147; break;
        case 28: shift = 206; break;
        case 29: shift = 184; break;
        case 30: shift = 78; break;
        case 31: shift = 251; break;
        case 32: shift = 36; break;
        case 33: shift = 170; break;
        case 34: shift = 114; break;
        case 35: shift = 57; break;
        case 36: shift = 10; break;
        case 37: shift = 131; break;
        case 38: shift = 196; break;
        case 39: shift = 32; break;
        case 40: shift = 110; break;
        case 41: shift = 81; break;
        case 42: shift = 154; break;
        case 43: shift = 115; break;
        case 44: shift = 222; break;
        case 45: shift = 205; break;
        case 46: shift = 248; break;
        case 47: shift = 193; break;
        case 48: shift = 145; break;
        case 49: shift = 40; break;
        case 50: shift = 136; break;
        case 51: shift = 70; break;
        case 52: shift = 223; break;
        case 53: shift = 220; break;
        case 54: shift = 134; break;
        case 55: shift = 95; break;
        case 56: shift = 102; break;
        case 57: shift = 135; break;
        case 58: shift = 208; break;
        case 59: shift = 41; break;
        case 60: shift = 4; break;
        case 61: shift = 238; break;
        case 62: shift = 47; break;
        case 63: shift = 16; break;
        case 64: shift = 56; break;
        case 65: shift = 161; break;
        case 66: shift = 111; break;
        case 67: shift = 152; break;
        case 68: shift = 74; break;
        case 69: shift = 20; break;
        case 70: shift = 216; break;
        case 71: shift = 189; break;
        case 72: shift = 87; break;
        case 73: shift = 239; break;
        case 74: shift = 148; break;
        case 75: shift = 88; break;
        case 76: shift = 2; break;
        case 77: shift = 107; break;
        case 78: shift = 9; break;
        case 79: shift = 84; break;
        case 80: shift = 157; break;
        case 81: shift = 232; break;
        case 82: shift = 23; break;
        case 83: shift = 77; break;
        case 84: shift = 194; break;
        case 85: shift = 126; break;
        case 86: shift = 73; break;
        case 87: shift = 112; break;
        case 88: shift = 62; break;
        case 89: shift = 64; break;
        case 90: shift = 202; break;
        case 91: shift = 89; break;
        case 92: shift = 33; break;
        case 93: shift = 171; break;
        case 94: shift = 229; break;
        case 95: shift = 245; break;
        case 96: shift = 167; break;
        case 97: shift = 43; break;
        case 98: shift = 204; break;
        case 99: shift = 155; break;
        case 100: shift = 172; break;
        case 101: shift = 180; break;
        case 102: shift = 31; break;
        case 103: shift = 210; break;
        case 104: shift = 91; break;
        case 105: shift = 228; break;
        case 106: shift = 174; break;
        case 107: shift = 53; break;
        case 108: shift = 106; break;
        case 109: shift = 217; break;
        case 110: shift = 186; break;
        case 111: shift = 130; break;
        case 112: shift = 195; break;
        case 113: shift = 118; break;
        case 114: shift = 142; break;
        case 115: shift = 21; break;
        case 116: shift = 39; break;
        case 117: shift = 119; break;
        case 118: shift = 169; break;
        case 119: shift = 254; break;
        case 120: shift = 100; break;
        case 121: shift = 219; break;
        case 122: shift = 27; break;
        case 123: shift = 179; break;
        case 124: shift = 116; break;
        case 125: shift = 250; break;
        case 126: shift = 212; break;
        case 127: shift = 105; break;
        case 128: shift = 124; break;
        case 129: shift = 191; break;
        case 130: shift = 133; break;
        case 131: shift = 255; break;
        case 132: shift = 71; break;
        case 133: shift = 156; break;
        case 134: shift = 90; break;
        case 135: shift = 83; break;
        case 136: shift = 247; break;
        case 137: shift = 103; break;
        case 138: shift = 200; break;
        case 139: shift = 163; break;
        case 140: shift = 176; break;
        case 141: shift = 14; break;
        case 142: shift = 215; break;
        case 143: shift = 244; break;
        case 144: shift = 190; break;
        case 145: shift = 68; break;
        case 146: shift = 19; break;
        case 147: shift = 109; break;
        case 148: shift = 48; break;
        case 149: shift = 237; break;
        case 150: shift = 159; break;
        case 151: shift = 127; break;
        case 152: shift = 45; break;
        case 153: shift = 55; break;
        case 154: shift = 0; break;
        case 155: shift = 49; break;
        case 156: shift = 160; break;
        case 157: shift = 58; break;
        case 158: shift = 177; break;
        case 159: shift = 120; break;
        case 160: shift = 224; break;
        case 161: shift = 207; break;
        case 162: shift = 46; break;
        case 163: shift = 67; break;
        case 164: shift = 225; break;
        case 165: shift = 246; break;
        case 166: shift = 28; break;
        case 167: shift = 249; break;
        case 168: shift = 86; break;
        case 169: shift = 149; break;
        case 170: shift = 231; break;
        case 171: shift = 98; break;
        case 172: shift = 51; break;
        case 173: shift = 5; break;
        case 174: shift = 192; break;
        case 175: shift = 227; break;
        case 176: shift = 25; break;
        case 177: shift = 38; break;
        case 178: shift = 197; break;
        case 179: shift = 252; break;
        case 180: shift = 162; break;
        case 181: shift = 80; break;
        case 182: shift = 54; break;
        case 183: shift = 85; break;
        case 184: shift = 234; break;
        case 185: shift = 72; break;
        case 186: shift = 188; break;
        case 187: shift = 29; break;
        case 188: shift = 187; break;
        case 189: shift = 60; break;
        case 190: shift = 132; break;
        case 191: shift = 18; break;
        case 192: shift = 101; break;
        case 193: shift = 203; break;
        case 194: shift = 141; break;
        case 195: shift = 183; break;
        case 196: shift = 37; break;
        case 197: shift = 241; break;
        case 198: shift = 221; break;
        case 199: shift = 242; break;
        case 200: shift = 82; break;
        case 201: shift = 140; break;
        case 202: shift = 22; break;
        case 203: shift = 17; break;
        case 204: shift = 44; break;
        case 205: shift = 34; break;
        case 206: shift = 96; break;
        case 207: shift = 166; break;
        case 208: shift = 164; break;
        case 209: shift = 185; break;
        case 210: shift = 97; break;
        case 211: shift = 199; break;
        case 212: shift = 150; break;
        case 213: shift = 243; break;
        case 214: shift = 211; break;
        case 215: shift = 218; break;
        case 216: shift = 165; break;
        case 217: shift = 168; break;
        case 218: shift = 230; break;
        case 219: shift = 66; break;
        case 220: shift = 146; break;
        case 221: shift = 6; break;
        case 222: shift = 30; break;
        case 223: shift = 158; break;
        case 224: shift = 42; break;
        case 225: shift = 137; break;
        case 226: shift = 209; break;
        case 227: shift = 99; break;
        case 228: shift = 139; break;
        case 229: shift = 182; break;
        case 230: shift = 117; break;
        case 231: shift = 52; break;
        case 232: shift = 138; break;
        case 233: shift = 143; break;
        case 234: shift = 13; break;
        case 235: shift = 76; break;
        case 236: shift = 93; break;
        case 237: shift = 129; break;
        case 238: shift = 125; break;
        case 239: shift = 26; break;
        case 240: shift = 213; break;
        case 241: shift = 79; break;
        case 242: shift = 201; break;
        case 243: shift = 12; break;
        case 244: shift = 3; break;
        case 245: shift = 8; break;
        case 246: shift = 233; break;
        case 247: shift = 35; break;
        case 248: shift = 108; break;
        case 249: shift = 236; break;
        case 250: shift = 173; break;
        case 251: shift = 214; break;
        case 252: shift = 253; break;
        case 253: shift = 92; break;
        case 254: shift = 113; break;
        default: shift = 61; break;
      }
      int mixed = seed ^ key;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char)(chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char)(chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      DECODED_STRINGS[slot] = new String(chars).intern();
    }
    return DECODED_STRINGS[slot];
  }
}

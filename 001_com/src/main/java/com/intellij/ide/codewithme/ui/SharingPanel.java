package com.intellij.ide.codewithme.ui;

import com.intellij.ide.codewithme.access.AccessMode;
import com.intellij.ide.codewithme.host.model.ModelBase;
import com.intellij.ide.codewithme.host.model.SessionState;
import com.intellij.ide.codewithme.host.model.SharingModel;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.SwingHelper;
import com.jetbrains.codeWithMe.model.ReflectionLookup;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.CompletionStage;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.Box;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;

class SharingPanel extends NotificationPanel<SharingModel> {

  private JButton inviteButton;

  SharingPanel(@NotNull SharingModel model, long boundKey) {
    super(model, 0x61202404cc11L ^ boundKey);
  }

  @Override
  @NotNull
  JPanel createContentPanel(long key) {
    try {
      long innerKey = 0x3b4c1badf5deL ^ key;
      long key2 = 0x76aafbf7cb54L ^ key;
      long key3 = 0x39295dbb67d7L ^ key;
      long key4 = 0x1694ead93301L ^ key;
      long key5 = 0x2d3841a1d587L ^ key;
      long key6 = 0x92da5cd8047L ^ key;
      long key7 = 0x52f39425cb63L ^ key;
      long key8 = 0x202792336df0L ^ key;
      long key9 = 0x5ef6fe952750L ^ key;
      long key10 = 0x3e05f95ff1a8L ^ key;
      long key11 = 0x5f13a58d08a9L ^ key;
      long key12 = 0x40f4e5ff978bL ^ key;
      long key13 = 0x45fb4158ec54L ^ key;

      Object[] panelArgs = ReflectionLookup.args(innerKey, new GridBagLayout());
      Method createPanel = ReflectionLookup.method(-135720620332611188L, key);
      JBPanel panel;
      try {
        panel = (JBPanel) createPanel.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      GridBag grid = new GridBag()
        .setDefaultFill(GridBagConstraints.BOTH)
        .setDefaultAnchor(GridBagConstraints.NORTHWEST)
        .setDefaultWeightX(1.0);

      Object[] formArgs = ReflectionLookup.args(key2);
      Method createForm = ReflectionLookup.method(-20066854915084572L, key);
      JPanel form;
      try {
        form = (JPanel) createForm.invoke(this, formArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String[] flags = ResourceKeys.keys();

      Object[] titleArgs = ReflectionLookup.args(decodeString4(-712627590 - 3686, 712627590 - 18036, (int) key), key3,
        new Object[0]);
      Method titleMessage = ReflectionLookup.method(-150894758382329648L, key);
      Object title;
      try {
        title = titleMessage.invoke(null, titleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] descriptionArgs = ReflectionLookup.args(decodeString4(-712627590 - 3685, -712627590 - -7009, (int) key),
        key3, new Object[0]);
      Method descriptionMessage = ReflectionLookup.method(-150894758382329648L, key);
      Object description;
      try {
        description = descriptionMessage.invoke(null, descriptionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      SharingModel model = (SharingModel) ReflectionLookup.field(-135896874576433855L, key).get(this);
      Object[] modelArgs = ReflectionLookup.args(model);
      Method prepareModel = ReflectionLookup.method(-142455922735031693L, key);
      try {
        prepareModel.invoke(null, modelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] buttonArgs = ReflectionLookup.args(title, description,
        (Supplier<CompletionStage>) () -> model.invite(), key4);
      Method createButton = ReflectionLookup.method(-42243280678444929L, key);
      Object button;
      try {
        button = createButton.invoke(this, buttonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ReflectionLookup.field(-19873097511991693L, key).set(this, button);

      AccessModePanel modePanel = new AccessModePanel(this,
        (SharingModel) ReflectionLookup.field(-135896874576433855L, key).get(this), key5);

      Object[] bindArgs = ReflectionLookup.args(
        (SharingModel) ReflectionLookup.field(-135896874576433855L, key).get(this), key6,
        ReflectionLookup.field(-19873097511991693L, key).get(this));
      Method bindButton = ReflectionLookup.method(-538662272709172220L, key);
      try {
        bindButton.invoke(null, bindArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] statePanelArgs = ReflectionLookup.args(innerKey, new BorderLayout());
      Method createStatePanel = ReflectionLookup.method(-135720620332611188L, key);
      JBPanel statePanel;
      try {
        statePanel = (JBPanel) createStatePanel.invoke(null, statePanelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      panel.add(statePanel, grid.nextLine());

      SharingModel listenedModel = (SharingModel) ReflectionLookup.field(-135896874576433855L, key).get(this);
      Object[] listenArgs = ReflectionLookup.args(
        ReflectionLookup.field(-73553265279466577L, key).get(null),
        ReflectionLookup.field(-29445898323689923L, key).get(null),
        (Consumer<Pair>) pair -> {
          try {
            long lambdaKey = 119196021595204L;
            long stateKey = lambdaKey ^ 0x31d04fe524d0L;
            String[] currentFlags = ResourceKeys.keys();
            statePanel.removeAll();
            SessionState state = (SessionState) pair.first;
            Boolean visible = (Boolean) pair.second;
            Object[] modeArgs = ReflectionLookup.args(stateKey);
            Method getMode = ReflectionLookup.method(-7046863364187618979L, lambdaKey);
            AccessMode mode;
            try {
              mode = (AccessMode) getMode.invoke(state, modeArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (currentFlags == null) {
              return;
            }
            if (mode != null) {
              JPanel content;
              if (mode == (AccessMode) ReflectionLookup.field(-7128189789989252473L, lambdaKey).get(null)) {
                content = modePanel;
              } else {
                content = visible.booleanValue() ? form : null;
              }
              if (content != null) {
                statePanel.add(content,
                  decodeString4(-2089124730 + -(char) -75, -2089255800 - -(char) -30670, (int) lambdaKey));
              }
            }
            revalidate();
            repaint();
          } catch (Throwable undeclared) {
            throw rethrow(undeclared);
          }
        }, key7);
      Method listen = ReflectionLookup.method(-135501859858409828L, key);
      try {
        listen.invoke(listenedModel, listenArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      JComponent[] components = new JComponent[2];
      components[0] = (JButton) ReflectionLookup.field(-19873097511991693L, key).get(this);
      Object[] secondButtonArgs = ReflectionLookup.args(key8);
      Method createSecondButton = ReflectionLookup.method(-110239079943727628L, key);
      JButton secondButton;
      try {
        secondButton = (JButton) createSecondButton.invoke(this, secondButtonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      components[1] = secondButton;
      Object[] rowArgs = ReflectionLookup.args(key9, components);
      Method createRow = ReflectionLookup.method(-131490416404420579L, key);
      JComponent buttonRow;
      try {
        buttonRow = (JComponent) createRow.invoke(null, rowArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      panel.add(buttonRow, grid.nextLine().insetTop(22));
      panel.add(Box.createVerticalGlue(), grid.nextLine().weighty(1.0).fillCell());

      Object owner = this;
      Object modelSource = flags;
      if (key > 0L) {
        if (flags != null) {
          SharingModel currentModel = (SharingModel) ReflectionLookup.field(-135896874576433855L, key).get(owner);
          Object[] checkArgs = ReflectionLookup.args(key10);
          Method check = ReflectionLookup.method(-538818242517590511L, key);
          boolean accessible;
          try {
            accessible = (Boolean) check.invoke(currentModel, checkArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (accessible) {
            ModelBase sessionBase = (ModelBase) ReflectionLookup.field(-135896874576433855L, key).get(this);
            Object[] dialogTitleArgs = ReflectionLookup.args(decodeString4(-712627590 - 3684, -712627590 - -10394,
              (int) key), key3, new Object[0]);
            Method dialogTitleMessage = ReflectionLookup.method(-150894758382329648L, key);
            Object dialogTitle;
            try {
              dialogTitle = dialogTitleMessage.invoke(null, dialogTitleArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] dialogTextArgs = ReflectionLookup.args(decodeString4(-712627590 - 3683, -712627590 - 6070,
              (int) key), key3, new Object[0]);
            Method dialogTextMessage = ReflectionLookup.method(-150894758382329648L, key);
            Object dialogText;
            try {
              dialogText = dialogTextMessage.invoke(null, dialogTextArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] contentArgs = ReflectionLookup.args(sessionBase, panel, dialogTitle, false, key11, dialogText,
              false, null, true);
            Method createContent = ReflectionLookup.method(-137324631001220324L, key);
            try {
              return (CardPanel) createContent.invoke(this, contentArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
        owner = ReflectionLookup.field(-135161714490640345L, key).get(this);
        modelSource = ReflectionLookup.field(-135896874576433855L, key).get(this);
      }

      ModelBase base = (ModelBase) modelSource;
      Object[] detailsArgs = ReflectionLookup.args(
        (SharingModel) ReflectionLookup.field(-135896874576433855L, key).get(this), key12);
      Method describe = ReflectionLookup.method(-538482732771068885L, key);
      Object details;
      try {
        details = describe.invoke(null, detailsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] dialogArgs = ReflectionLookup.args(owner, base, panel, panel, details, null, false, key13);
      Method createDialogContent = ReflectionLookup.method(-38491315002940308L, key);
      CardPanel content;
      try {
        content = (CardPanel) createDialogContent.invoke(null, dialogArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return content;
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @NotNull
  private static JComponent createContentComponent(@NotNull SharingModel model, long key) {
    try {
      long key1 = 0x5a46c49fe34eL ^ key;
      long key2 = 0x5cd284c66caaL ^ key;
      Object[] panelArgs = ReflectionLookup.args(key1);
      Method createPanel = ReflectionLookup.method(7607717045589989216L, key);
      JBPanel panel;
      try {
        panel = (JBPanel) createPanel.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      GroupLayout layout = new GroupLayout(panel);
      panel.setLayout(layout);
      GroupLayout.SequentialGroup hGroup = layout.createSequentialGroup();
      GroupLayout.SequentialGroup vGroup = layout.createSequentialGroup();
      layout.setHorizontalGroup(hGroup);
      layout.setVerticalGroup(vGroup);
      Object[] stateArgs = ReflectionLookup.args(model, key2);
      Method createState = ReflectionLookup.method(8001837161835294170L, key);
      JComponent stateComponent;
      try {
        stateComponent = (JComponent) createState.invoke(null, stateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      hGroup.addComponent(stateComponent, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(0, 0, Short.MAX_VALUE);
      vGroup.addComponent(stateComponent, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(0, 0, Short.MAX_VALUE);
      return panel;
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Unpacks the string table: every chunk is prefixed by its length and xor-masked.
  static {
    String[] strings = new String[16];
    int count = 0;
    String source = "";
    int length = "".length();
    int chunkLength = '\u000f';
    int position = -1;
    int key = 100;
    boolean secondTable = false;
    while (true) {
      position++;
      char[] chars = source.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 15;
            break;
          case 1:
            mask = 124;
            break;
          case 2:
            mask = 87;
            break;
          case 3:
            mask = 8;
            break;
          case 4:
            mask = 39;
            break;
          case 5:
            mask = 53;
            break;
          default:
            mask = 57;
            break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      strings[count++] = new String(chars).intern();
      if ((position += chunkLength) < length) {
        chunkLength = source.charAt(position);
        continue;
      }
      if (secondTable) {
        break;
      }
      source = "";
      length = "".length();
      chunkLength = '\u0006';
      position = -1;
      key = 11;
      secondTable = true;
    }
    encodedStrings = strings;
    decodedStrings = new String[16];
  }

  @NotNull
  private JPanel createHelpPanel(long key) {
    try {
      long key1 = 0x4de6e05a3e8aL ^ key;
      long key2 = 0x6c0ff88fe777L ^ key;
      Object[] panelArgs = ReflectionLookup.args(key1, new BorderLayout());
      Method createPanel = ReflectionLookup.method(3839781002940957400L, key);
      JPanel panel;
      try {
        panel = (JBPanel) createPanel.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JEditorPane pane = new SwingHelper.HtmlViewerBuilder().create();
      SharingModel model = (SharingModel) ReflectionLookup.field(3839675103470085653L, key).get(this);
      Object[] listenArgs = ReflectionLookup.args(ReflectionLookup.field(3840066159998156414L, key).get(null), key2,
        (Consumer<String>) text -> {
          try {
            long lambdaKey = 44150362680755L;
            long serviceKey = lambdaKey ^ 0x4657d1fe25c1L;
            long converterKey = lambdaKey ^ 0x783b2fa4ba43L;
            long convertKey = lambdaKey ^ 0x86eb18e528cL;
            Object[] serviceArgs = ReflectionLookup.args(serviceKey);
            Method getService = ReflectionLookup.method(3226806909771972766L, lambdaKey);
            Object service;
            try {
              service = getService.invoke(null, serviceArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] converterArgs = ReflectionLookup.args(converterKey);
            Method getConverter = ReflectionLookup.method(3226299892288173785L, lambdaKey);
            Object converter;
            try {
              converter = getConverter.invoke(service, converterArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] convertArgs = ReflectionLookup.args(text, convertKey);
            Method convert = ReflectionLookup.method(3004399233616284932L, lambdaKey);
            String html;
            try {
              html = (String) convert.invoke(converter, convertArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            pane.setText(html);
          } catch (Throwable undeclared) {
            throw rethrow(undeclared);
          }
        });
      Method listen = ReflectionLookup.method(3870895089060715435L, key);
      try {
        listen.invoke(model, listenArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      panel.add(pane, decodeString4(779211150 + 1462, 779211150 + 11399, (int) key));
      return panel;
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  // Decodes an entry of the string table on first use and caches it.
  private static String decodeString4(int id, int seed, int key) {
    int index = (id ^ key ^ 0xffffe090) & 0xffff;
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int offset;
      switch (chars[0] & 0xff) {
        case 0:
          offset = 233;
          break;
        case 1:
          offset = 194;
          break;
        case 2:
          offset = 138;
          break;
        case 3:
          offset = 190;
          break;
        case 4:
          offset = 225;
          break;
        case 5:
          offset = 66;
          break;
        case 6:
          offset = 133;
          break;
        case 7:
          offset = 193;
          break;
        case 8:
          offset = 95;
          break;
        case 9:
          offset = 52;
          break;
        case 10:
          offset = 99;
          break;
        case 11:
          offset = 182;
          break;
        case 12:
          offset = 131;
          break;
        case 13:
          offset = 236;
          break;
        case 14:
          offset = 50;
          break;
        case 15:
          offset = 56;
          break;
        case 16:
          offset = 143;
          break;
        case 17:
          offset = 15;
          break;
        case 18:
          offset = 6;
          break;
        case 19:
          offset = 241;
          break;
        case 20:
          offset = 253;
          break;
        case 21:
          offset = 85;
          break;
        case 22:
          offset = 231;
          break;
        case 23:
          offset = 222;
          break;
        case 24:
          offset = 229;
          break;
        case 25:
          offset = 29;
          break;
        case 26:
          offset = 230;
          break;
        case 27:
          offset = 109;
          break;
        case 28:
          offset = 3;
          break;
        case 29:
          offset = 101;
          break;
        case 30:
          offset = 27;
          break;
        case 31:
          offset = 22;
          break;
        case 32:
          offset = 251;
          break;
        case 33:
          offset = 139;
          break;
        case 34:
          offset = 91;
          break;
        case 35:
          offset = 238;
          break;
        case 36:
          offset = 146;
          break;
        case 37:
          offset = 198;
          break;
        case 38:
          offset = 254;
          break;
        case 39:
          offset = 220;
          break;
        case 40:
          offset = 172;
          break;
        case 41:
          offset = 120;
          break;
        case 42:
          offset = 244;
          break;
        case 43:
          offset = 169;
          break;
        case 44:
          offset = 26;
          break;
        case 45:
          offset = 63;
          break;
        case 46:
          offset = 45;
          break;
        case 47:
          offset = 147;
          break;
        case 48:
          offset = 209;
          break;
        case 49:
          offset = 40;
          break;
        case 50:
          offset = 152;
          break;
        case 51:
          offset = 161;
          break;
        case 52:
          offset = 87;
          break;
        case 53:
          offset = 31;
          break;
        case 54:
          offset = 155;
          break;
        case 55:
          offset = 235;
          break;
        case 56:
          offset = 53;
          break;
        case 57:
          offset = 121;
          break;
        case 58:
          offset = 127;
          break;
        case 59:
          offset = 38;
          break;
        case 60:
          offset = 16;
          break;
        case 61:
          offset = 47;
          break;
        case 62:
          offset = 154;
          break;
        case 63:
          offset = 206;
          break;
        case 64:
          offset = 82;
          break;
        case 65:
          offset = 240;
          break;
        case 66:
          offset = 124;
          break;
        case 67:
          offset = 199;
          break;
        case 68:
          offset = 186;
          break;
        case 69:
          offset = 116;
          break;
        case 70:
          offset = 163;
          break;
        case 71:
          offset = 117;
          break;
        case 72:
          offset = 204;
          break;
        case 73:
          offset = 43;
          break;
        case 74:
          offset = 12;
          break;
        case 75:
          offset = 166;
          break;
        case 76:
          offset = 39;
          break;
        case 77:
          offset = 167;
          break;
        case 78:
          offset = 18;
          break;
        case 79:
          offset = 20;
          break;
        case 80:
          offset = 90;
          break;
        case 81:
          offset = 214;
          break;
        case 82:
          offset = 136;
          break;
        case 83:
          offset = 176;
          break;
        case 84:
          offset = 113;
          break;
        case 85:
          offset = 78;
          break;
        case 86:
          offset = 65;
          break;
        case 87:
          offset = 75;
          break;
        case 88:
          offset = 5;
          break;
        case 89:
          offset = 128;
          break;
        case 90:
          offset = 248;
          break;
        case 91:
          offset = 41;
          break;
        case 92:
          offset = 19;
          break;
        case 93:
          offset = 245;
          break;
        case 94:
          offset = 105;
          break;
        case 95:
          offset = 205;
          break;
        case 96:
          offset = 150;
          break;
        case 97:
          offset = 100;
          break;
        case 98:
          offset = 59;
          break;
        case 99:
          offset = 212;
          break;
        case 100:
          offset = 180;
          break;
        case 101:
          offset = 58;
          break;
        case 102:
          offset = 81;
          break;
        case 103:
          offset = 83;
          break;
        case 104:
          offset = 160;
          break;
        case 105:
          offset = 249;
          break;
        case 106:
          offset = 24;
          break;
        case 107:
          offset = 2;
          break;
        case 108:
          offset = 106;
          break;
        case 109:
          offset = 30;
          break;
        case 110:
          offset = 96;
          break;
        case 111:
          offset = 132;
          break;
        case 112:
          offset = 125;
          break;
        case 113:
          offset = 196;
          break;
        case 114:
          offset = 55;
          break;
        case 115:
          offset = 35;
          break;
        case 116:
          offset = 189;
          break;
        case 117:
          offset = 217;
          break;
        case 118:
          offset = 202;
          break;
        case 119:
          offset = 153;
          break;
        case 120:
          offset = 118;
          break;
        case 121:
          offset = 60;
          break;
        case 122:
          offset = 21;
          break;
        case 123:
          offset = 48;
          break;
        case 124:
          offset = 110;
          break;
        case 125:
          offset = 1;
          break;
        case 126:
          offset = 171;
          break;
        case 127:
          offset = 192;
          break;
        case 128:
          offset = 216;
          break;
        case 129:
          offset = 70;
          break;
        case 130:
          offset = 4;
          break;
        case 131:
          offset = 25;
          break;
        case 132:
          offset = 102;
          break;
        case 133:
          offset = 62;
          break;
        case 134:
          offset = 228;
          break;
        case 135:
          offset = 170;
          break;
        case 136:
          offset = 77;
          break;
        case 137:
          offset = 76;
          break;
        case 138:
          offset = 151;
          break;
        case 139:
          offset = 183;
          break;
        case 140:
          offset = 239;
          break;
        case 141:
          offset = 164;
          break;
        case 142:
          offset = 8;
          break;
        case 143:
          offset = 149;
          break;
        case 144:
          offset = 57;
          break;
        case 145:
          offset = 33;
          break;
        case 146:
          offset = 252;
          break;
        case 147:
          offset = 197;
          break;
        case 148:
          offset = 157;
          break;
        case 149:
          offset = 250;
          break;
        case 150:
          offset = 215;
          break;
        case 151:
          offset = 28;
          break;
        case 152:
          offset = 178;
          break;
        case 153:
          offset = 119;
          break;
        case 154:
          offset = 72;
          break;
        case 155:
          offset = 148;
          break;
        case 156:
          offset = 114;
          break;
        case 157:
          offset = 208;
          break;
        case 158:
          offset = 210;
          break;
        case 159:
          offset = 111;
          break;
        case 160:
          offset = 141;
          break;
        case 161:
          offset = 234;
          break;
        case 162:
          offset = 23;
          break;
        case 163:
          offset = 9;
          break;
        case 164:
          offset = 123;
          break;
        case 165:
          offset = 88;
          break;
        case 166:
          offset = 68;
          break;
        case 167:
          offset = 51;
          break;
        case 168:
          offset = 224;
          break;
        case 169:
          offset = 195;
          break;
        case 170:
          offset = 211;
          break;
        case 171:
          offset = 247;
          break;
        case 172:
          offset = 137;
          break;
        case 173:
          offset = 7;
          break;
        case 174:
          offset = 115;
          break;
        case 175:
          offset = 36;
          break;
        case 176:
          offset = 246;
          break;
        case 177:
          offset = 13;
          break;
        case 178:
          offset = 175;
          break;
        case 179:
          offset = 103;
          break;
        case 180:
          offset = 73;
          break;
        case 181:
          offset = 219;
          break;
        case 182:
          offset = 203;
          break;
        case 183:
          offset = 126;
          break;
        case 184:
          offset = 130;
          break;
        case 185:
          offset = 97;
          break;
        case 186:
          offset = 46;
          break;
        case 187:
          offset = 37;
          break;
        case 188:
          offset = 184;
          break;
        case 189:
          offset = 84;
          break;
        case 190:
          offset = 226;
          break;
        case 191:
          offset = 94;
          break;
        case 192:
          offset = 162;
          break;
        case 193:
          offset = 173;
          break;
        case 194:
          offset = 135;
          break;
        case 195:
          offset = 177;
          break;
        case 196:
          offset = 92;
          break;
        case 197:
          offset = 221;
          break;
        case 198:
          offset = 79;
          break;
        case 199:
          offset = 14;
          break;
        case 200:
          offset = 159;
          break;
        case 201:
          offset = 232;
          break;
        case 202:
          offset = 17;
          break;
        case 203:
          offset = 34;
          break;
        case 204:
          offset = 69;
          break;
        case 205:
          offset = 64;
          break;
        case 206:
          offset = 243;
          break;
        case 207:
          offset = 200;
          break;
        case 208:
          offset = 223;
          break;
        case 209:
          offset = 107;
          break;
        case 210:
          offset = 165;
          break;
        case 211:
          offset = 11;
          break;
        case 212:
          offset = 158;
          break;
        case 213:
          offset = 44;
          break;
        case 214:
          offset = 86;
          break;
        case 215:
          offset = 201;
          break;
        case 216:
          offset = 179;
          break;
        case 217:
          offset = 181;
          break;
        case 218:
          offset = 140;
          break;
        case 219:
          offset = 122;
          break;
        case 220:
          offset = 67;
          break;
        case 221:
          offset = 32;
          break;
        case 222:
          offset = 49;
          break;
        case 223:
          offset = 174;
          break;
        case 224:
          offset = 213;
          break;
        case 225:
          offset = 112;
          break;
        case 226:
          offset = 54;
          break;
        case 227:
          offset = 93;
          break;
        case 228:
          offset = 61;
          break;
        case 229:
          offset = 207;
          break;
        case 230:
          offset = 104;
          break;
        case 231:
          offset = 0;
          break;
        case 232:
          offset = 145;
          break;
        case 233:
          offset = 168;
          break;
        case 234:
          offset = 80;
          break;
        case 235:
          offset = 74;
          break;
        case 236:
          offset = 142;
          break;
        case 237:
          offset = 42;
          break;
        case 238:
          offset = 108;
          break;
        case 239:
          offset = 255;
          break;
        case 240:
          offset = 134;
          break;
        case 241:
          offset = 144;
          break;
        case 242:
          offset = 187;
          break;
        case 243:
          offset = 129;
          break;
        case 244:
          offset = 191;
          break;
        case 245:
          offset = 188;
          break;
        case 246:
          offset = 71;
          break;
        case 247:
          offset = 89;
          break;
        case 248:
          offset = 218;
          break;
        case 249:
          offset = 237;
          break;
        case 250:
          offset = 156;
          break;
        case 251:
          offset = 227;
          break;
        case 252:
          offset = 98;
          break;
        case 253:
          offset = 10;
          break;
        case 254:
          offset = 185;
          break;
        default:
          offset = 242;
          break;
      }
      int mixed = seed ^ key;
      int evenKey = (mixed & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  // Rethrows a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}

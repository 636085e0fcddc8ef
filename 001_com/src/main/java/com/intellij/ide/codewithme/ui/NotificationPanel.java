package com.intellij.ide.codewithme.ui;

import com.intellij.ide.IdeBundle;
import com.intellij.ide.binding.ActionHandler;
import com.intellij.ide.binding.ContentCallback;
import com.intellij.ide.binding.Notice;
import com.intellij.ide.binding.NoticeAction;
import com.intellij.ide.dialog.CardContext;
import com.intellij.ide.dialog.DialogController;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.HtmlChunk;
import com.intellij.ui.EditorNotificationPanel;
import com.intellij.ui.InlineBanner;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.accessibility.AccessibleAnnouncerUtil;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

abstract class NotificationPanel<T extends ContentCallback> extends ModelPanel<T> {

  private JLabel titleLabel;

  @NlsContexts.DialogTitle
  @Nullable
  private final String title;

  NotificationPanel(@NotNull ContentCallback lifetime, long key) {
    this(key ^ 0x79b723d2c5bcL, lifetime, null);
  }

  NotificationPanel(long key, @NotNull ContentCallback lifetime, @Nullable @NlsContexts.DialogTitle String title) {
    super(lifetime, key ^ 0x5caa4472a00aL);
    this.title = title;
    setLayout(new BorderLayout());
  }

  static @NotNull JBFont getTitleFont(long key) {

    return JBFont.regular().biggerOn(7f).asBold();
  }

  void setLabelVisible(long key, boolean visible) {

    titleLabel.setVisible(visible && titleLabel.getText() != null);
  }

  @Override
  final void initComponents(long key) {
    long titleKey = key ^ 0x32057e62cce8L;
    long contentKey = key ^ 0x6469f0da4ebbL;
    long panelKey = key ^ 0x19fa5a64efd0L;
    titleLabel = createTitleLabel(titleKey);
    add(titleLabel, decodeString(-626776740 + -(char) -32053, -626776740 - 31917, (int) key));

    JPanel content = createContentPanel(contentKey);
    add(content, decodeString(-626776740 + -(char) -32052, -626776740 + -(char) -27624, (int) key));
    JPanel panel = createPanel(panelKey, content);
    if (panel != null) {
      add(panel, decodeString(-626776740 + -(char) -32055, 626776740 + 27009, (int) key));
    }
  }

  @NotNull
  JLabel createTitleLabel(long key) {
    long fontKey = key ^ 0x5d08987ad6cbL;
    long insetsKey = key ^ 0x3850e8a51c9bL;
    JLabel titleLabel = new JLabel(title);
    titleLabel.setFont(getTitleFont(fontKey));
    titleLabel.setBorder(JBUI.Borders.empty(24, getSideInsets(insetsKey), 20, 0));
    titleLabel.setVisible(false);
    return titleLabel;
  }

  @NotNull
  abstract JPanel createContentPanel(long key);

  protected boolean isCloseable() {
    return false;
  }

  @Nullable
  JPanel createPanel(long key, @Nullable JPanel panel) {
    long floatingPanelKey = key ^ 0x67218bded5aeL;
    long adviseKey = key ^ 0x2f603e9b6a08L;
    JBPanel<?> floatingPanel = createFloatingPanel(floatingPanelKey);
    // The pair holds the current error notice and the current info notice; the error one wins
    callback.bindConsumerWithKey(ERROR_NOTICE, INFO_NOTICE, pair -> {
      long seed = 119423497963835L;
      long noticeKey = seed ^ 0x6692a086ce5fL;
      Notice error = (Notice) pair.first;
      Notice info = (Notice) pair.second;
      if (error != null) {
        layoutNotice(error, floatingPanel, panel, noticeKey, ERROR_NOTICE, EditorNotificationPanel.Status.Error);
        return;
      }
      if (info != null) {
        layoutNotice(info, floatingPanel, panel, noticeKey, INFO_NOTICE, EditorNotificationPanel.Status.Info);
        return;
      }
      layoutNotice(null, floatingPanel, panel, noticeKey, null, null);
    }, adviseKey);

    floatingPanel.setBorder(JBUI.Borders.empty(1));
    return floatingPanel;
  }

  private void layoutNotice(@Nullable @NlsSafe Notice notice,
                            @NotNull JPanel floatingPanel,
                            @Nullable JComponent component,
                            long key,
                            @Nullable ActionHandler mode,
                            @Nullable EditorNotificationPanel.Status status) {
    long insetsKey = key ^ 0xc729fce2528L;
    long bannerKey = key ^ 0x1fee94e55c95L;
    floatingPanel.removeAll();

    GroupLayout layoutHorizontal = new GroupLayout(floatingPanel);
    floatingPanel.setLayout(layoutHorizontal);
    GroupLayout.SequentialGroup hGroup = layoutHorizontal.createSequentialGroup();
    GroupLayout.SequentialGroup vGroup = layoutHorizontal.createSequentialGroup();

    layoutHorizontal.setHorizontalGroup(hGroup);
    layoutHorizontal.setVerticalGroup(vGroup);

    int side = shouldWrapNotice() ? 0 : getSideInsets(insetsKey);

    if (component != null) component.setBorder(JBUI.Borders.empty(0, side));

    if (notice != null && mode != null && status != null) {
      CardContext cardContext = context;

      int cssWidth = switch (cardContext) {
        case AttentionScreen -> 320;
        case Widget -> 450;
      };
      int baseSize = switch (cardContext) {
        case AttentionScreen -> 480;
        case Widget -> 660;
      };
      int scaledSize = JBUI.scale(baseSize);

      String text = notice.getText();
      String shortText = HtmlChunk.raw(text).wrapWith(HtmlChunk.div(decodeString(-743822250 - -11123, -743822250 - 7988, (int) key) + cssWidth + decodeString(-743822250 - -11128, 743822250 + 866, (int) key))).wrapWith(HtmlChunk.html()).toString();
      InlineBanner inlineBanner = new NotificationBanner(this, shortText, status);
      for (NoticeAction action : notice.getActions()) {
        String actionText = action.getText();
        inlineBanner.addAction(actionText, () -> {
          long seed = 109264244418457L;
          long dialogKey = seed ^ 0x165f4695c00aL;
          action.getHandler().run((DialogController) callback.getProperty(DIALOG_CONTROLLER, dialogKey));
        });
      }
      configureBanner(inlineBanner, bannerKey);
      boolean isCloseable = notice.getClosable();
      if (isCloseable) {
        inlineBanner.setCloseAction(() -> {
          long seed = 94556734155572L;
          long closeKey = seed ^ 0x49e26c14772fL;
          callback.setProperty(mode, null, closeKey);
        });
      }
      inlineBanner.showCloseButton(isCloseable);
      hGroup.addComponent(inlineBanner, scaledSize, scaledSize, scaledSize);
      vGroup.addComponent(inlineBanner);

      if (component != null && isBannerOverlapping()) {
        component.setBorder(JBUI.Borders.empty(JBInsets.create(() -> new Insets(
          floatingPanel.getHeight(), side, 0, side), new Insets(0, 0, 0, 0))));
      }

      if (AccessibleAnnouncerUtil.isAnnouncingAvailable()) {
        String description = IdeBundle.message(decodeString(-743822250 - -11129, 743822250 - 13873, (int) key))
                             + decodeString(-743822250 - -11126, -743822250 - -7478, (int) key) + text;
        AccessibleAnnouncerUtil.announce(inlineBanner, description, false);
      }
    }
    revalidate();
    repaint();
  }

  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Decodes and caches the string table entry selected by the index and key
  private static String decodeString(int stringIndex, int cipher, int key) {
    int index = (stringIndex ^ key ^ 0x10ae) & 0xFFFF;

    String result = decodedStrings[index];
    if (result == null) {
      char[] s = encodedStrings[index].toCharArray();
      int k = 0;
      int order = s[0] & 0xFF;
      switch (order) {
        case 0:{
          k = 0x2b;
          break;
        }
        case 1:{
          k = 0x3;
          break;
        }
        case 2:{
          k = 0xb;
          break;
        }
        case 3:{
          k = 0xc6;
          break;
        }
        case 4:{
          k = 0x5d;
          break;
        }
        case 5:{
          k = 0x53;
          break;
        }
        case 6:{
          k = 0x19;
          break;
        }
        case 7:{
          k = 0x44;
          break;
        }
        case 8:{
          k = 0x34;
          break;
        }
        case 9:{
          k = 0xd8;
          break;
        }
        case 10:{
          k = 0xa;
          break;
        }
        case 11:{
          k = 0xe;
          break;
        }
        case 12:{
          k = 0xcd;
          break;
        }
        case 13:{
          k = 0x5b;
          break;
        }
        case 14:{
          k = 0xc8;
          break;
        }
        case 15:{
          k = 0x3b;
          break;
        }
        case 16:{
          k = 0xd6;
          break;
        }
        case 17:{
          k = 0xae;
          break;
        }
        case 18:{
          k = 0xce;
          break;
        }
        case 19:{
          k = 0xd4;
          break;
        }
        case 20:{
          k = 0x38;
          break;
        }
        case 21:{
          k = 0x73;
          break;
        }
        case 22:{
          k = 0xef;
          break;
        }
        case 23:{
          k = 0x55;
          break;
        }
        case 24:{
          k = 0x4c;
          break;
        }
        case 25:{
          k = 0x42;
          break;
        }
        case 26:{
          k = 0x1b;
          break;
        }
        case 27:{
          k = 0xf6;
          break;
        }
        case 28:{
          k = 0x1d;
          break;
        }
        case 29:{
          k = 0x59;
          break;
        }
        case 30:{
          k = 0xb0;
          break;
        }
        case 31:{
          k = 0x62;
          break;
        }
        case 32:{
          k = 0x5c;
          break;
        }
        case 33:{
          k = 0x12;
          break;
        }
        case 34:{
          k = 0xe3;
          break;
        }
        case 35:{
          k = 0x25;
          break;
        }
        case 36:{
          k = 0x8b;
          break;
        }
        case 37:{
          k = 0xbb;
          break;
        }
        case 38:{
          k = 0xf7;
          break;
        }
        case 39:{
          k = 0x15;
          break;
        }
        case 40:{
          k = 0xe4;
          break;
        }
        case 41:{
          k = 0xc;
          break;
        }
        case 42:{
          k = 0x91;
          break;
        }
        case 43:{
          k = 0x47;
          break;
        }
        case 44:{
          k = 0xb1;
          break;
        }
        case 45:{
          k = 0xe9;
          break;
        }
        case 46:{
          k = 0x88;
          break;
        }
        case 47:{
          k = 0x75;
          break;
        }
        case 48:{
          k = 0x93;
          break;
        }
        case 49:{
          k = 0x22;
          break;
        }
        case 50:{
          k = 0x97;
          break;
        }
        case 51:{
          k = 0x2e;
          break;
        }
        case 52:{
          k = 0x29;
          break;
        }
        case 53:{
          k = 0x92;
          break;
        }
        case 54:{
          k = 0x9e;
          break;
        }
        case 55:{
          k = 0xd9;
          break;
        }
        case 56:{
          k = 0x10;
          break;
        }
        case 57:{
          k = 0x85;
          break;
        }
        case 58:{
          k = 0x76;
          break;
        }
        case 59:{
          k = 0x6b;
          break;
        }
        case 60:{
          k = 0x54;
          break;
        }
        case 61:{
          k = 0x5e;
          break;
        }
        case 62:{
          k = 0xd1;
          break;
        }
        case 63:{
          k = 0x3a;
          break;
        }
        case 64:{
          k = 0xab;
          break;
        }
        case 65:{
          k = 0x52;
          break;
        }
        case 66:{
          k = 0x64;
          break;
        }
        case 67:{
          k = 0xc3;
          break;
        }
        case 68:{
          k = 0x41;
          break;
        }
        case 69:{
          k = 0xfa;
          break;
        }
        case 70:{
          k = 0x8d;
          break;
        }
        case 71:{
          k = 0xe1;
          break;
        }
        case 72:{
          k = 0x2a;
          break;
        }
        case 73:{
          k = 0x26;
          break;
        }
        case 74:{
          k = 0x17;
          break;
        }
        case 75:{
          k = 0xac;
          break;
        }
        case 76:{
          k = 0x8a;
          break;
        }
        case 77:{
          k = 0x77;
          break;
        }
        case 78:{
          k = 0xfd;
          break;
        }
        case 79:{
          k = 0xe6;
          break;
        }
        case 80:{
          k = 0x7e;
          break;
        }
        case 81:{
          k = 0xa2;
          break;
        }
        case 82:{
          k = 0xa4;
          break;
        }
        case 83:{
          k = 0x46;
          break;
        }
        case 84:{
          k = 0xf2;
          break;
        }
        case 85:{
          k = 0xf4;
          break;
        }
        case 86:{
          k = 0xfc;
          break;
        }
        case 87:{
          k = 0x5f;
          break;
        }
        case 88:{
          k = 0xca;
          break;
        }
        case 89:{
          k = 0x24;
          break;
        }
        case 90:{
          k = 0x2f;
          break;
        }
        case 91:{
          k = 0x4b;
          break;
        }
        case 92:{
          k = 0x89;
          break;
        }
        case 93:{
          k = 0x51;
          break;
        }
        case 94:{
          k = 0x7f;
          break;
        }
        case 95:{
          k = 0x82;
          break;
        }
        case 96:{
          k = 0xde;
          break;
        }
        case 97:{
          k = 0xe5;
          break;
        }
        case 98:{
          k = 0x31;
          break;
        }
        case 99:{
          k = 0x84;
          break;
        }
        case 100:{
          k = 0xb4;
          break;
        }
        case 101:{
          k = 0xbc;
          break;
        }
        case 102:{
          k = 0x7c;
          break;
        }
        case 103:{
          k = 0xba;
          break;
        }
        case 104:{
          k = 0x60;
          break;
        }
        case 105:{
          k = 0x78;
          break;
        }
        case 106:{
          k = 0x18;
          break;
        }
        case 107:{
          k = 0x83;
          break;
        }
        case 108:{
          k = 0xc0;
          break;
        }
        case 109:{
          k = 0x9;
          break;
        }
        case 110:{
          k = 0x1;
          break;
        }
        case 111:{
          k = 0x9b;
          break;
        }
        case 112:{
          k = 0x58;
          break;
        }
        case 113:{
          k = 0x4d;
          break;
        }
        case 114:{
          k = 0x6c;
          break;
        }
        case 115:{
          k = 0xd2;
          break;
        }
        case 116:{
          k = 0x87;
          break;
        }
        case 117:{
          k = 0xe2;
          break;
        }
        case 118:{
          k = 0x3e;
          break;
        }
        case 119:{
          k = 0x74;
          break;
        }
        case 120:{
          k = 0xa5;
          break;
        }
        case 121:{
          k = 0xdc;
          break;
        }
        case 122:{
          k = 0xbd;
          break;
        }
        case 123:{
          k = 0x30;
          break;
        }
        case 124:{
          k = 0xa9;
          break;
        }
        case 125:{
          k = 0x37;
          break;
        }
        case 126:{
          k = 0x11;
          break;
        }
        case 127:{
          k = 0x4;
          break;
        }
        case 128:{
          k = 0x7b;
          break;
        }
        case 129:{
          k = 0x43;
          break;
        }
        case 130:{
          k = 0xa3;
          break;
        }
        case 131:{
          k = 0xa8;
          break;
        }
        case 132:{
          k = 0xda;
          break;
        }
        case 133:{
          k = 0xb9;
          break;
        }
        case 134:{
          k = 0x72;
          break;
        }
        case 135:{
          k = 0xe0;
          break;
        }
        case 136:{
          k = 0xd0;
          break;
        }
        case 137:{
          k = 0x36;
          break;
        }
        case 138:{
          k = 0x90;
          break;
        }
        case 139:{
          k = 0x16;
          break;
        }
        case 140:{
          k = 0xd;
          break;
        }
        case 141:{
          k = 0x6d;
          break;
        }
        case 142:{
          k = 0x20;
          break;
        }
        case 143:{
          k = 0xc4;
          break;
        }
        case 144:{
          k = 0x40;
          break;
        }
        case 145:{
          k = 0xe8;
          break;
        }
        case 146:{
          k = 0x65;
          break;
        }
        case 147:{
          k = 0xb8;
          break;
        }
        case 148:{
          k = 0x28;
          break;
        }
        case 149:{
          k = 0x7;
          break;
        }
        case 150:{
          k = 0xa6;
          break;
        }
        case 151:{
          k = 0x81;
          break;
        }
        case 152:{
          k = 0xaa;
          break;
        }
        case 153:{
          k = 0xbf;
          break;
        }
        case 154:{
          k = 0x9c;
          break;
        }
        case 155:{
          k = 0xa7;
          break;
        }
        case 156:{
          k = 0xdd;
          break;
        }
        case 157:{
          k = 0x3f;
          break;
        }
        case 158:{
          k = 0xed;
          break;
        }
        case 159:{
          k = 0x66;
          break;
        }
        case 160:{
          k = 0xc7;
          break;
        }
        case 161:{
          k = 0x1f;
          break;
        }
        case 162:{
          k = 0xf8;
          break;
        }
        case 163:{
          k = 0x3d;
          break;
        }
        case 164:{
          k = 0x14;
          break;
        }
        case 165:{
          k = 0xaf;
          break;
        }
        case 166:{
          k = 0x35;
          break;
        }
        case 167:{
          k = 0x27;
          break;
        }
        case 168:{
          k = 0x4a;
          break;
        }
        case 169:{
          k = 0x56;
          break;
        }
        case 170:{
          k = 0x6a;
          break;
        }
        case 171:{
          k = 0x2;
          break;
        }
        case 172:{
          k = 0x4f;
          break;
        }
        case 173:{
          k = 0xf9;
          break;
        }
        case 174:{
          k = 0xdf;
          break;
        }
        case 175:{
          k = 0x3c;
          break;
        }
        case 176:{
          k = 0x39;
          break;
        }
        case 177:{
          k = 0xcb;
          break;
        }
        case 178:{
          k = 0xe7;
          break;
        }
        case 179:{
          k = 0x68;
          break;
        }
        case 180:{
          k = 0x32;
          break;
        }
        case 181:{
          k = 0xa1;
          break;
        }
        case 182:{
          k = 0x80;
          break;
        }
        case 183:{
          k = 0x48;
          break;
        }
        case 184:{
          k = 0x69;
          break;
        }
        case 185:{
          k = 0xc1;
          break;
        }
        case 186:{
          k = 0x1e;
          break;
        }
        case 187:{
          k = 0x67;
          break;
        }
        case 188:{
          k = 0xd3;
          break;
        }
        case 189:{
          k = 0x6f;
          break;
        }
        case 190:{
          k = 0x86;
          break;
        }
        case 191:{
          k = 0x4e;
          break;
        }
        case 192:{
          k = 0xb2;
          break;
        }
        case 193:{
          k = 0xff;
          break;
        }
        case 194:{
          k = 0xf0;
          break;
        }
        case 195:{
          k = 0x70;
          break;
        }
        case 196:{
          k = 0xad;
          break;
        }
        case 197:{
          k = 0xea;
          break;
        }
        case 198:{
          k = 0x57;
          break;
        }
        case 199:{
          k = 0xbe;
          break;
        }
        case 200:{
          k = 0x5;
          break;
        }
        case 201:{
          k = 0xd7;
          break;
        }
        case 202:{
          k = 0x33;
          break;
        }
        case 203:{
          k = 0x5a;
          break;
        }
        case 204:{
          k = 0xa0;
          break;
        }
        case 205:{
          k = 0x95;
          break;
        }
        case 206:{
          k = 0x13;
          break;
        }
        case 207:{
          k = 0xb7;
          break;
        }
        case 208:{
          k = 0xee;
          break;
        }
        case 209:{
          k = 0x7a;
          break;
        }
        case 210:{
          k = 0xb6;
          break;
        }
        case 211:{
          k = 0xf3;
          break;
        }
        case 212:{
          k = 0x99;
          break;
        }
        case 213:{
          k = 0x94;
          break;
        }
        case 214:{
          k = 0x63;
          break;
        }
        case 215:{
          k = 0xb5;
          break;
        }
        case 216:{
          k = 0x21;
          break;
        }
        case 217:{
          k = 0xc2;
          break;
        }
        case 218:{
          k = 0x8;
          break;
        }
        case 219:{
          k = 0xeb;
          break;
        }
        case 220:{
          k = 0x8f;
          break;
        }
        case 221:{
          k = 0xec;
          break;
        }
        case 222:{
          k = 0x9f;
          break;
        }
        case 223:{
          k = 0xb3;
          break;
        }
        case 224:{
          k = 0xfe;
          break;
        }
        case 225:{
          k = 0x2c;
          break;
        }
        case 226:{
          k = 0xc9;
          break;
        }
        case 227:{
          k = 0xcf;
          break;
        }
        case 228:{
          k = 0xdb;
          break;
        }
        case 229:{
          k = 0xf;
          break;
        }
        case 230:{
          k = 0x45;
          break;
        }
        case 231:{
          k = 0xfb;
          break;
        }
        case 232:{
          k = 0x61;
          break;
        }
        case 233:{
          k = 0x6e;
          break;
        }
        case 234:{
          k = 0x49;
          break;
        }
        case 235:{
          k = 0x71;
          break;
        }
        case 236:{
          k = 0x96;
          break;
        }
        case 237:{
          k = 0x1a;
          break;
        }
        case 238:{
          k = 0x9d;
          break;
        }
        case 239:{
          k = 0x2d;
          break;
        }
        case 240:{
          k = 0xcc;
          break;
        }
        case 241:{
          k = 0xc5;
          break;
        }
        case 242:{
          k = 0x23;
          break;
        }
        case 243:{
          k = 0x8e;
          break;
        }
        case 244:{
          k = 0x79;
          break;
        }
        case 245:{
          k = 0x8c;
          break;
        }
        case 246:{
          k = 0xf5;
          break;
        }
        case 247:{
          k = 0x1c;
          break;
        }
        case 248:{
          k = 0x98;
          break;
        }
        case 249:{
          k = 0x50;
          break;
        }
        case 250:{
          k = 0x9a;
          break;
        }
        case 251:{
          k = 0x0;
          break;
        }
        case 252:{
          k = 0x7d;
          break;
        }
        case 253:{
          k = 0xd5;
          break;
        }
        case 254:{
          k = 0xf1;
          break;
        }
        case 255:{
          k = 0x6;
          break;
        }
      }

      int a = ((cipher ^ key) & 0xFF) - k;
      if (a < 0) {
        a += 256;
      }
      int b = (((cipher ^ key) & 0xFFFF) >>> 8) - k;
      if (b < 0) {
        b += 256;
      }
      int p = 0;
      while (p < s.length){
        if (p % 2 == 0) {
          s[p] = (char) (s[p] ^ a);
          a = ((a >>> 3 | a << 5) ^ s[p]) & 0xFF;
        } else {
          s[p] = (char) (s[p] ^ b);
          b = ((b >>> 3 | b << 5) ^ s[p]) & 0xFF;
        }
        p++;
      }

      decodedStrings[index] = new String(s).intern();
      result = decodedStrings[index];
    }

    return result;
  }

  // Fills the encoded string table from two packed data blocks, each entry prefixed by its length
  static {
    String[] strings = new String[17];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char segmentLength = '\u0005';
    int pos = -1;
    int blockKey = 95;
    boolean lastBlock = false;
    while (true) {
      pos++;
      char[] chars = data.substring(pos, pos + segmentLength).toCharArray();
      int j = 0;
      do {
        int mask;
        switch (j % 7) {
          case 0:
            mask = 55;
            break;
          case 1:
            mask = 125;
            break;
          case 2:
            mask = 12;
            break;
          case 3:
            mask = 123;
            break;
          case 4:
            mask = 45;
            break;
          case 5:
            mask = 122;
            break;
          default:
            mask = 71;
            break;
        }
        chars[j] = (char) (chars[j] ^ (blockKey ^ mask));
        j++;
      } while (j < chars.length);
      strings[count++] = new String(chars).intern();
      if ((pos += segmentLength) < dataLength) {
        segmentLength = data.charAt(pos);
        continue;
      }
      if (lastBlock) {
        break;
      }
      data = "";
      dataLength = "".length();
      segmentLength = '\u0006';
      pos = -1;
      blockKey = 13;
      lastBlock = true;
    }
    encodedStrings = strings;
    decodedStrings = new String[17];
  }
}

/*
 * Builds a Swing panel with two opt-in checkboxes, one for tips and one for a subscription, plus a
 * collapsible HTML note, and reports the user's choices as a short list of string codes. The
 * constructor checks the session and the application info to decide whether anything is shown; if
 * not, it returns early with an empty panel, and collectTips then returns null. Clicking the
 * header flips a shared AtomicBoolean, shows or hides the detail pane and runs every registered
 * change listener. Text constants come from decodeString, which decodes entries of a table built
 * in the static initializer and caches each result by slot.
 */
package com.intellij.ide.dialog;

import com.intellij.icons.AllIcons;
import com.intellij.ide.licensing.CallArgs;
import com.intellij.openapi.application.ApplicationInfo;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.text.HtmlBuilder;
import com.intellij.openapi.util.text.HtmlChunk;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.DarculaColors;
import com.intellij.ui.JBColor;
import com.intellij.ui.components.JBBox;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.SwingHelper;
import com.intellij.util.ui.UIUtil;

import java.awt.Color;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @noinspection UseJBColor
 */
class SubscriptionTipsPanel extends JPanel {
  /**
   * Both checkboxes are always created, but each is placed in the layout only on the constructor's
   * full path. Their labels come from SubscriptionBundle.
   */
  private final JCheckBox tipsBox;
  private final JCheckBox subscribeBox;
  /**
   * These two flags become true only when the matching checkbox is added to the panel. The
   * is*Selected methods read them first, so a box that was never shown always reads as false.
   */
  private boolean tipsEnabled;
  private boolean subscribeEnabled;
  /**
   * Set to true only after both early returns in the constructor are passed. collectTips uses it
   * to tell a panel that offered nothing (null) apart from one where the user selected nothing (an
   * empty list).
   */
  private boolean tipsSelectionDirty;
  /**
   * Listeners run in the order they were added, each time the expandable header toggles the detail
   * pane.
   */
  private final List<Runnable> changeListeners;

  /**
   * Looks up a theme color by a decoded key. It falls back to a JBColor built from 0x2470b3 for
   * the light theme and DarculaColors.BLUE for the dark one. When key is non-negative and the
   * lookup still yields null, throwInitError raises an IllegalStateException.
   */
  private static @NotNull JBColor getNamedColor(long key) {
    final String colorKey = decodeString(136312800 - 14169, -136312800 - 1773, (int)key);
    JBColor color = JBColor.namedColor(colorKey, new JBColor(new Color(0x2470b3), DarculaColors.BLUE));
    if (key >= 0L && color == null) {
      throwInitError(0);
    }
    return color;
  }

  /**
   * The order of steps matters: the checkboxes and their labels are built before the eligibility
   * checks, and the layout is filled only after both checks pass. The derived keys below are
   * passed on to SubscriptionBundle, session and helper calls.
   */
  SubscriptionTipsPanel(SessionState session, long key, CallArgs product) {
    super(new GridBagLayout());
    // Each key is the caller's key XORed with a fixed 48-bit constant. For example, if key were 0,
    // bundleKey would equal 0x70dda2d3fdaL itself.
    long bundleKey = key ^ 0x70dda2d3fdaL;
    long currentKey = key ^ 0x28791e229ecfL;
    long appInfoKey = key ^ 0x1ffa3961029L;
    long availableKey = key ^ 0x3e5eda21dff7L;
    long paneKey = key ^ 0x6b15a0de75e6L;
    long headerKey = key ^ 0x21166a2dd955L;
    this.tipsEnabled = false;
    this.subscribeEnabled = false;
    this.tipsSelectionDirty = false;
    this.changeListeners = new ArrayList<>();
    final String subscribeTitle = decodeString(1376759280 + (char)-29211, 1376759280 + 22694, (int)key);
    // The subscribe label is formatted with the display name the session gives for this product.
    // This is the label's only argument.
    this.subscribeBox = new JCheckBox(SubscriptionBundle.message(subscribeTitle, bundleKey, new Object[]{session.getDisplayName(product)}));
    final String notificationTips = SubscriptionBundle.message(decodeString(1376759280 + (char)-29210, 1376759280 + (char)-26529, (int)key), bundleKey, new Object[0]);
    this.tipsBox = new JCheckBox(notificationTips);
    boolean tipsAvailable = true;
    // For the root descriptor, eligibility depends on the application info. For any other product,
    // the session must report it among its owners.
    if (product.equals(session.getRootDescriptor(currentKey))) {
      ApplicationInfoEx appInfo = getApplicationInfo(appInfoKey);
      // without a subscription form there is nothing to offer
      if (appInfo.getSubscriptionFormId() == null) {
        return;
      }
      // The tips checkbox may be left out for the root product while the subscribe checkbox is
      // still shown.
      tipsAvailable = appInfo.areSubscriptionTipsAvailable();
    }
    else if (!session.containsOwner(availableKey, product)) {
      return;
    }
    this.tipsSelectionDirty = true;
    // In GridBagConstraints terms, 18 is NORTHWEST and 2 is HORIZONTAL. Each row hugs the top-left
    // corner and stretches across the full width with weight 1.0.
    final GridBag gb = new GridBag().setDefaultAnchor(18).setDefaultWeightX(1.0).setDefaultFill(2);
    if (tipsAvailable) {
      // The 15-pixel bottom inset separates the tips box from the subscribe box, and is used only
      // when the tips row exists.
      this.add(this.tipsBox, gb.nextLine().insetBottom(15));
      this.tipsEnabled = true;
    }
    this.add(this.subscribeBox, gb.nextLine());
    this.subscribeEnabled = true;
    final String tipsNote = SubscriptionBundle.message(decodeString(1376759280 + (char)-29209, 1376759280 + 27695, (int)key), bundleKey, new Object[0]);
    final JEditorPane info = createHtmlPane(tipsNote, paneKey);
    info.addHyperlinkListener(new BrowserHyperlinkListener());
    // The detail note starts hidden and is revealed only through the header toggle.
    info.setVisible(false);
    // A mutable holder is needed because this state is shared by the header lambda and by
    // MoreInfoLinkListener, while local variables captured by a lambda must be effectively final.
    final AtomicBoolean moreInfo = new AtomicBoolean(false);
    final String subscribeNote = SubscriptionBundle.message(decodeString(1376759280 + (char)-29216, -1376759280 + -(char)-14305, (int)key), bundleKey, new Object[0]);
    final JEditorPane moreInfo2 = createHtmlPane(subscribeNote, paneKey);
    // The link listener on the small note gets the same expansion flag and detail pane that the
    // header toggles, so both controls act on one shared state.
    moreInfo2.addHyperlinkListener(new MoreInfoLinkListener(this, moreInfo, info));
    moreInfo2.setFont(JBUI.Fonts.smallFont());
    // Each click inverts the flag, then syncs the pane's visibility to it, then notifies listeners
    // so the enclosing UI can react to the change in size.
    final ExpandableHeader header = ExpandableHeader.create(null, AllIcons.General.ArrowDown, (Runnable)(() -> {
      boolean expanded = moreInfo.get();
      expanded = !expanded;
      moreInfo.set(expanded);
      info.setVisible(moreInfo.get());
      changeListeners.forEach(Runnable::run);
    }), headerKey);
    // The header arrow and the small note sit side by side on one row, 15 pixels below the
    // checkboxes. The detail pane goes on the next row.
    final Box box = JBBox.createHorizontalBox();
    box.add(header);
    box.add(moreInfo2);
    this.add(box, gb.nextLine().insetTop(15));
    this.add(info, gb.nextLine().insetTop(10));
  }

  /**
   * Returns true only if the subscribe box was added to the panel and is currently checked.
   */
  boolean isSubscribeSelected(long key) {
    return subscribeEnabled && subscribeBox.isSelected();
  }

  boolean isTipsSelected(long key) {
    return tipsEnabled && tipsBox.isSelected();
  }

  /**
   * Listeners are kept for the panel's lifetime. Registering the same Runnable twice makes it run
   * twice on each toggle.
   */
  void addChangeListener(Runnable listener, long key) {
    changeListeners.add(listener);
  }

  /**
   * Returns null when the constructor stopped early. Otherwise it returns a new list with zero,
   * one or two codes: the tips code first, then the subscribe code, each added only when that box
   * is shown and checked.
   */
  @Nullable
  List<String> collectTips(long key) {
    long tipsKey = key ^ 0x3e7aa6cc7883L;
    long subscribeKey = key ^ 0x1ba40600eb17L;
    if (!tipsSelectionDirty) {
      return null;
    }
    List<String> tips = new ArrayList<>();
    if (this.isTipsSelected(tipsKey)) {
      tips.add(decodeString(-1964477160 + -(char)-23551, -1964477160 - 30040, (int)key));
    }
    if (this.isSubscribeSelected(subscribeKey)) {
      tips.add(decodeString(-1964477160 + -(char)-23548, -1964477160 + -(char)-30189, (int)key));
    }
    return tips;
  }

  /**
   * Wraps the given HTML fragment in a full html document for a read-only viewer pane. A head
   * element carries a CSS font declaration: the small UI font, the disabled label foreground as
   * text color, and the named color from getNamedColor as the third color argument.
   */
  private static JEditorPane createHtmlPane(final @NlsContexts.DetailedDescription String html, long key) {
    long colorKey = key ^ 0xe22fad18eb5L;
    JEditorPane pane = new SwingHelper.HtmlViewerBuilder().create();
    HtmlBuilder htmlBuilder = new HtmlBuilder();
    HtmlChunk.Element tag = HtmlChunk.tag(decodeString(-221377230 - -16643, -221377230 - 275, (int)key));
    JBFont font = JBUI.Fonts.smallFont();
    Color disabledForeground = UIUtil.getLabelDisabledForeground();
    JBColor inactiveSelectionForeground = getNamedColor(colorKey);
    String fontDeclaration = UIUtil.getCssFontDeclaration(font, disabledForeground, inactiveSelectionForeground, null);
    // addRaw inserts the CSS text without escaping, and HtmlChunk.raw likewise inserts the
    // caller's fragment as markup. The bundle strings are therefore expected to already be valid
    // HTML.
    htmlBuilder.append(tag.addRaw(fontDeclaration));
    htmlBuilder.append(HtmlChunk.raw(html).wrapWith(HtmlChunk.body()));
    pane.setText(htmlBuilder.wrapWith(HtmlChunk.html()).toString());
    return pane;
  }

  /**
   * Uses the running application's info when an application exists. Otherwise it uses the shadow
   * instance, which is also used when getInstance returns null. The cast assumes the result is an
   * ApplicationInfoEx.
   */
  private static ApplicationInfoEx getApplicationInfo(long key) {
    ApplicationInfo info = null;
    if (ApplicationManager.getApplication() != null) {
      info = ApplicationInfo.getInstance();
    }
    if (info == null) {
      info = ApplicationInfoImpl.getShadowInstance();
    }
    return (ApplicationInfoEx)info;
  }

  /**
   * Builds the message with String.format from a decoded pattern and two decoded arguments, then
   * throws an IllegalStateException. It never returns normally.
   */
  private static void throwInitError(int value) {
    long key = 12741788365483L;
    final String name = decodeString(1379642820 - 16326, -1379642820 - -25040, (int)key);
    String msg = String.format(name, decodeString(1379642820 - 16325, -1379642820 - -(char)-25305, (int)key), decodeString(1379642820 - 16328, -1379642820 - -12349, (int)key));
    throw new IllegalStateException(msg);
  }

  /**
   * Filled once in the static initializer and read by decodeString through a computed slot.
   */
  private static final String[] encodedStrings;

  /**
   * A cache parallel to encodedStrings. A null entry means the slot has not been decoded yet.
   */
  private static final String[] decodedStrings;

  // decodes a packed string constant on first use and caches it
  private static String decodeString(int index, int seed, int key) {
    // Only the low 16 bits are kept, so the slot lies between 0 and 65535. Callers must pass
    // index, seed and key values that land inside the 11-entry tables, or the array access throws.
    int slot = (index ^ key ^ 0xffff9f5d) & 0xffff;
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int shift;
      // The low byte of the first encoded character picks a per-string shift from a fixed 255-case
      // table. A value of 255 falls to the default shift of 16.
      switch (chars[0] & 0xff) {
        case 0: shift = 195; break;
case 1: shift = 97; break;
case 2: shift = 24; break;
case 3: shift = 83; break;
case 4: shift = 204; break;
case 5: shift = 162; break;
case 6: shift = 28; break;
case 7: shift = 242; break;
case 8: shift = 76; break;
case 9: shift = 109; break;
case 10: shift = 96; break;
case 11: shift = 180; break;
case 12: shift = 169; break;
case 13: shift = 1; break;
case 14: shift = 174; break;
case 15: shift = 40; break;
case 16: shift = 25; break;
case 17: shift = 240; break;
case 18: shift = 248; break;
case 19: shift = 22; break;
case 20: shift = 61; break;
case 21: shift = 27; break;
case 22: shift = 207; break;
case 23: shift = 175; break;
case 24: shift = 120; break;
case 25: shift = 119; break;
case 26: shift = 177; break;
case 27: shift = 88; break;
case 28: shift = 183; break;
case 29: shift = 128; break;
case 30: shift = 15; break;
case 31: shift = 118; break;
case 32: shift = 245; break;
case 33: shift = 121; break;
case 34: shift = 75; break;
case 35: shift = 200; break;
case 36: shift = 147; break;
case 37: shift = 223; break;
case 38: shift = 58; break;
case 39: shift = 179; break;
case 40: shift = 23; break;
case 41: shift = 142; break;
case 42: shift = 205; break;
case 43: shift = 194; break;
case 44: shift = 227; break;
case 45: shift = 181; break;
case 46: shift = 57; break;
case 47: shift = 132; break;
case 48: shift = 159; break;
case 49: shift = 117; break;
case 50: shift = 113; break;
case 51: shift = 133; break;
case 52: shift = 206; break;
case 53: shift = 114; break;
case 54: shift = 127; break;
case 55: shift = 188; break;
case 56: shift = 230; break;
case 57: shift = 186; break;
case 58: shift = 87; break;
case 59: shift = 225; break;
case 60: shift = 45; break;
case 61: shift = 3; break;
case 62: shift = 42; break;
case 63: shift = 233; break;
case 64: shift = 98; break;
case 65: shift = 68; break;
case 66: shift = 36; break;
case 67: shift = 6; break;
case 68: shift = 34; break;
case 69: shift = 254; break;
case 70: shift = 94; break;
case 71: shift = 151; break;
case 72: shift = 107; break;
case 73: shift = 78; break;
case 74: shift = 103; break;
case 75: shift = 69; break;
case 76: shift = 89; break;
case 77: shift = 216; break;
case 78: shift = 35; break;
case 79: shift = 212; break;
case 80: shift = 236; break;
case 81: shift = 92; break;
case 82: shift = 220; break;
case 83: shift = 201; break;
case 84: shift = 197; break;
case 85: shift = 185; break;
case 86: shift = 160; break;
case 87: shift = 156; break;
case 88: shift = 14; break;
case 89: shift = 235; break;
case 90: shift = 173; break;
case 91: shift = 112; break;
case 92: shift = 124; break;
case 93: shift = 144; break;
case 94: shift = 191; break;
case 95: shift = 53; break;
case 96: shift = 211; break;
case 97: shift = 161; break;
case 98: shift = 140; break;
case 99: shift = 49; break;
case 100: shift = 232; break;
case 101: shift = 182; break;
case 102: shift = 163; break;
case 103: shift = 0; break;
case 104: shift = 229; break;
case 105: shift = 218; break;
case 106: shift = 100; break;
case 107: shift = 71; break;
case 108: shift = 26; break;
case 109: shift = 237; break;
case 110: shift = 18; break;
case 111: shift = 105; break;
case 112: shift = 64; break;
case 113: shift = 234; break;
case 114: shift = 4; break;
case 115: shift = 93; break;
case 116: shift = 43; break;
case 117: shift = 178; break;
case 118: shift = 33; break;
case 119: shift = 116; break;
case 120: shift = 104; break;
case 121: shift = 241; break;
case 122: shift = 12; break;
case 123: shift = 38; break;
case 124: shift = 172; break;
case 125: shift = 54; break;
case 126: shift = 198; break;
case 127: shift = 21; break;
case 128: shift = 17; break;
case 129: shift = 101; break;
case 130: shift = 253; break;
case 131: shift = 81; break;
case 132: shift = 187; break;
case 133: shift = 251; break;
case 134: shift = 51; break;
case 135: shift = 135; break;
case 136: shift = 209; break;
case 137: shift = 189; break;
case 138: shift = 154; break;
case 139: shift = 164; break;
case 140: shift = 167; break;
case 141: shift = 224; break;
case 142: shift = 168; break;
case 143: shift = 150; break;
case 144: shift = 80; break;
case 145: shift = 231; break;
case 146: shift = 74; break;
case 147: shift = 155; break;
case 148: shift = 134; break;
case 149: shift = 190; break;
case 150: shift = 41; break;
case 151: shift = 60; break;
case 152: shift = 79; break;
case 153: shift = 55; break;
case 154: shift = 192; break;
case 155: shift = 246; break;
case 156: shift = 249; break;
case 157: shift = 166; break;
case 158: shift = 30; break;
case 159: shift = 47; break;
case 160: shift = 213; break;
case 161: shift = 247; break;
case 162: shift = 67; break;
case 163: shift = 137; break;
case 164: shift = 139; break;
case 165: shift = 214; break;
case 166: shift = 2; break;
case 167: shift = 59; break;
case 168: shift = 171; break;
case 169: shift = 62; break;
case 170: shift = 158; break;
case 171: shift = 215; break;
case 172: shift = 222; break;
case 173: shift = 184; break;
case 174: shift = 66; break;
case 175: shift = 65; break;
case 176: shift = 52; break;
case 177: shift = 239; break;
case 178: shift = 148; break;
case 179: shift = 136; break;
case 180: shift = 31; break;
case 181: shift = 72; break;
case 182: shift = 146; break;
case 183: shift = 32; break;
case 184: shift = 110; break;
case 185: shift = 102; break;
case 186: shift = 126; break;
case 187: shift = 125; break;
case 188: shift = 141; break;
case 189: shift = 228; break;
case 190: shift = 226; break;
case 191: shift = 77; break;
case 192: shift = 250; break;
case 193: shift = 221; break;
case 194: shift = 106; break;
case 195: shift = 9; break;
case 196: shift = 19; break;
case 197: shift = 86; break;
case 198: shift = 152; break;
case 199: shift = 153; break;
case 200: shift = 7; break;
case 201: shift = 165; break;
case 202: shift = 131; break;
case 203: shift = 203; break;
case 204: shift = 108; break;
case 205: shift = 95; break;
case 206: shift = 8; break;
case 207: shift = 63; break;
case 208: shift = 13; break;
case 209: shift = 219; break;
case 210: shift = 11; break;
case 211: shift = 149; break;
case 212: shift = 243; break;
case 213: shift = 122; break;
case 214: shift = 210; break;
case 215: shift = 91; break;
case 216: shift = 129; break;
case 217: shift = 199; break;
case 218: shift = 208; break;
case 219: shift = 138; break;
case 220: shift = 84; break;
case 221: shift = 255; break;
case 222: shift = 252; break;
case 223: shift = 5; break;
case 224: shift = 99; break;
case 225: shift = 70; break;
case 226: shift = 143; break;
case 227: shift = 130; break;
case 228: shift = 82; break;
case 229: shift = 176; break;
case 230: shift = 90; break;
case 231: shift = 85; break;
case 232: shift = 20; break;
case 233: shift = 10; break;
case 234: shift = 123; break;
case 235: shift = 29; break;
case 236: shift = 193; break;
case 237: shift = 56; break;
case 238: shift = 50; break;
case 239: shift = 157; break;
case 240: shift = 44; break;
case 241: shift = 244; break;
case 242: shift = 170; break;
case 243: shift = 217; break;
case 244: shift = 202; break;
case 245: shift = 46; break;
case 246: shift = 73; break;
case 247: shift = 115; break;
case 248: shift = 196; break;
case 249: shift = 111; break;
case 250: shift = 238; break;
case 251: shift = 145; break;
case 252: shift = 39; break;
case 253: shift = 37; break;
case 254: shift = 48; break;
        default: shift = 16; break;
      }
      // The low byte and the next byte of seed XOR key form the starting keys for even and odd
      // positions. The shift is subtracted from each, and the result wraps modulo 256. Example: a
      // low byte of 16 with a shift of 40 gives -24, which becomes 232.
      int mixed = seed ^ key;
      int key0 = (mixed & 0xff) - shift;
      if (key0 < 0) {
        key0 += 256;
      }
      int key1 = ((mixed & 0xffff) >>> 8) - shift;
      if (key1 < 0) {
        key1 += 256;
      }
      for (int n = 0; n < chars.length; n++) {
        if (n % 2 == 0) {
          chars[n] = (char)(chars[n] ^ key0);
          // The rotate expression is an 8-bit rotate right by 3; for instance, 0x01 becomes 0x20.
          // It is then XORed with the just-decoded character, so each position's key depends on
          // every earlier decoded character at that parity.
          key0 = ((key0 >>> 3 | key0 << 5) ^ chars[n]) & 0xff;
        } else {
          chars[n] = (char)(chars[n] ^ key1);
          key1 = ((key1 >>> 3 | key1 << 5) ^ chars[n]) & 0xff;
        }
      }
      // Interning and caching mean later calls for the same slot return the same String instance
      // without decoding again.
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  // unpacks the two length-prefixed string tables into encodedStrings
  static {
    // The table holds 11 entries, which matches the size of decodedStrings. Two sources are read
    // in turn into the one array.
    String[] encStrs = new String[11];
    int count = 0;
    String enc = "";
    int size = "".length();
    // partLength is the length of the current entry. After each entry, the character that follows
    // gives the next entry's length, so the data is a chain of length-prefixed records.
    char partLength = '\u0015';
    int idx = -1;
    int partKey = 18;
    boolean secondTable = false;
    while (true) {
      idx++;
      // idx first moves past the prefix character, then the next partLength characters are copied
      // out as one entry.
      char[] chars = enc.substring(idx, idx + partLength).toCharArray();
      int j = 0;
      do {
        int mask;
        switch (j % 7) {
          case 0: mask = 66; break;
          case 1: mask = 64; break;
          case 2: mask = 94; break;
          case 3: mask = 54; break;
          case 4: mask = 53; break;
          case 5: mask = 33; break;
          default: mask = 79; break;
        }
        // Each character is XORed with partKey combined with one of seven masks, chosen by
        // position modulo 7. For example, position 8 uses mask 64.
        chars[j] = (char)(chars[j] ^ (partKey ^ mask));
        j++;
      } while (j < chars.length);
      encStrs[count++] = new String(chars).intern();
      // When the end of the current source is reached, control falls through. It either stops
      // after the second source or resets the cursor, length and partKey to read the second one.
      if ((idx += partLength) < size) {
        partLength = enc.charAt(idx);
        continue;
      }
      if (secondTable) {
        break;
      }
      enc = "";
      size = "".length();
      partLength = '\u0017';
      idx = -1;
      partKey = 93;
      secondTable = true;
    }
    // Both arrays are assigned only after all entries are unpacked, so decodeString always sees a
    // fully built table and an empty cache of the same length.
    encodedStrings = encStrs;
    decodedStrings = new String[11];
  }
}

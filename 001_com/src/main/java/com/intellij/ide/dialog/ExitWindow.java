/*
 * A modal IDE dialog showing an ExitPanel above a button row that holds an OK button, an action
 * link and a gray message label; the cancel button is disabled and hidden. Most field reads,
 * writes and method calls go through ReflectionLookup, using a numeric id and the long k, and the
 * keys handed to callees are made by XOR-ing k with constants. Button, link and error texts come
 * from a string table that the static initializer unpacks and decodeString decodes on first use.
 * ActionContexts.current() is read in many methods, and a null result sends them down a shorter or
 * different branch. Callers show the dialog with showWindow and update it through setBusy and
 * setMessage; doOKAction checks readiness, logs and reports, then always notifies the Transport in
 * a finally block.
 */
package com.intellij.ide.dialog;

import com.intellij.ide.licensing.ActionContext;
import com.intellij.ide.licensing.CallArgs;
import com.intellij.ide.statistics.StatEventLogger;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.Disposer;
import com.intellij.platform.ide.bootstrap.SplashManagerKt;
import com.intellij.ui.JBColor;
import com.intellij.ui.components.ActionLink;
import com.intellij.util.net.HttpConfigurable;
import com.intellij.util.ui.JBUI;
import com.jetbrains.codeWithMe.model.ReflectionLookup;

import java.awt.AWTEvent;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * DialogWrapper subclass that also implements AbstractLinkPanel, so other code can show the dialog
 * and change its busy state and message without knowing its layout.
 */
final class ExitWindow extends DialogWrapper implements AbstractLinkPanel {

  /**
   * Center component, built once in the constructor and handed out by createCenterPanel; it is
   * registered with the dialog's disposable so it is disposed with the dialog.
   */
  private final ExitPanel contentPanel;
  /**
   * Transport given to the constructor; doOKAction reads it back through ReflectionLookup and
   * notifies it whenever the OK path gets past validation.
   */
  private final Transport listener;

  /**
   * Gray status label, added to the south panel only when ActionContexts.current() is non-null;
   * setMessage writes its text.
   */
  private final JLabel messageLabel;
  private boolean initializing;
  private boolean confirmed;

  /**
   * Raw table unpacked by the static initializer, with eight entries; decodeString reads one entry
   * per slot.
   */
  private static final String[] encryptedStrings;
  /**
   * Per-slot cache that decodeString fills lazily, so each entry is decoded at most once.
   */
  private static final String[] decodedStrings;

  // Unpacks the encoded string table in two parts, each chunk prefixed by its length.
  static {
    // The table holds eight entries; count goes up once per chunk, so the packed data must yield
    // at most eight chunks in total.
    String[] strings = new String[8];
    int count = 0;
    String packed = "";
    int packedLength = ""
        .length();
    // Length of the first chunk in the first part; later chunk lengths are read from the data.
    char chunkLength = '\f';
    // Starts at -1 because the loop increments offset before taking each substring, which skips
    // the length char in front of every chunk.
    int offset = -1;
    int key = 40;
    boolean secondPart = false;
    // Each pass decodes one chunk. It moves past the chunk and, if data remains, reads the next
    // length char; once the first part runs out it switches to the second part with its own key
    // and starting length, and it stops after the second part is done.
    while (true) {
      offset++;
      char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
      int index = 0;
      do {
        int salt;
        // The salt cycles through seven constants by position in the chunk, so chars seven places
        // apart share the same XOR value, key ^ salt.
        switch (index % 7) {
          case 0:
            salt = 33;
            break;
          case 1:
            salt = 42;
            break;
          case 2:
            salt = 55;
            break;
          case 3:
            salt = 15;
            break;
          case 4:
            salt = 77;
            break;
          case 5:
            salt = 66;
            break;
          default:
            salt = 14;
            break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ salt));
        index++;
      } while (index < chars.length);
      // Interned so that equal decoded strings are shared as one instance.
      strings[count++] = new String(chars).intern();
      if ((offset += chunkLength) < packedLength) {
        // The char right after a chunk holds the length of the next chunk; offset then points at
        // it, and the next pass's increment skips it.
        chunkLength = packed.charAt(offset);
        continue;
      }
      if (secondPart) {
        break;
      }
      packed = "";
      packedLength = ""
          .length();
      chunkLength = '\u0012';
      offset = -1;
      key = 50;
      secondPart = true;
    }
    encryptedStrings = strings;
    // Starts all null; decodeString fills slots on demand.
    decodedStrings = new String[8];
  }

  ExitWindow(long k, Transport listener) {
    // No parent and IDE-wide modality, so the dialog blocks the whole IDE rather than one project
    // window.
    super(null, true, DialogWrapper.IdeModalityType.IDE);
    // Each callee gets its own key, derived by XOR of k with a fixed constant.
    long panelKey = k ^ 0x620efbbe2d20L;
    long messageKey = k ^ 0x4158f2fe9051L;
    long formatKey = k ^ 0x4e7f2736298cL;
    try {
      // The boolean field set here is read again below to choose the OK button text.
      ReflectionLookup.field(638111736418062072L, k).setBoolean(this, true);
      ActionContext[] contexts = ActionContexts.current();
      ReflectionLookup.field(638175725915085395L, k).setBoolean(this, false);
      // Must be assigned before init(), because init() calls createSouthAdditionalPanel, which may
      // add this label.
      this.messageLabel = new JLabel();
      ((JLabel) ReflectionLookup.field(638264077981525932L, k).get(this)).setForeground(JBColor.GRAY);
      this.listener = listener;
      // Built before init() because createCenterPanel returns this field; a null here would leave
      // the dialog without a body.
      this.contentPanel = new ExitPanel(listener, this, panelKey);
      ((ExitPanel) ReflectionLookup.field(638332379956335625L, k).get(this))
          .setBorder(JBUI.Borders.customLine(JBColor.border(), 0, 0, 1, 0));
      String okText;
      // The decoded-string text is used only when ActionContexts.current() is non-null and the
      // flag set above is still true; otherwise the text comes from a formatting call on another
      // field.
      if (contexts != null && ReflectionLookup.field(638111736418062072L, k).getBoolean(this)) {
        okText = (String) invoke(ReflectionLookup.method(748040048211056470L, k), null,
            ReflectionLookup.args(decodeString(-2059633980 - 9856, 2059633980 + 19337, (int) k), messageKey, new Object[0]));
      } else {
        okText = (String) invoke(ReflectionLookup.method(637393650756407624L, k), null,
            ReflectionLookup.args(formatKey, ReflectionLookup.field(637302834102254516L, k).get(this)));
      }
      // Set before init() so the OK button is created with this text.
      this.setOKButtonText(okText);
      this.getCancelAction().setEnabled(false);
      // Builds the dialog and calls createCenterPanel, createSouthPanel and createDefaultActions;
      // the steps above must be done first.
      this.init();
      // getButton only finds buttons once init() has created them, so hiding the cancel button has
      // to come after init().
      this.getButton(this.getCancelAction()).setVisible(false);
      // Ties the panel's lifetime to the dialog, so closing the dialog also disposes the panel.
      Disposer.register(this.getDisposable(), (ExitPanel) ReflectionLookup.field(638332379956335625L, k).get(this));
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds the south panel's link: its label comes from a reflective call on a decoded string, and
   * clicking it runs openProxySettings.
   */
  private JComponent createLinkComponent(long k) {
    try {
      String text = (String) invoke(ReflectionLookup.method(-3530070479665229259L, k), null,
          ReflectionLookup.args(decodeString(1898548950 - (char) -592, 1898548950 - (char) -14761, (int) k),
              k ^ 0x78b706ea5532L, new Object[0]));
      return new ActionLink(text, this::openProxySettings);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Sends args to a method on an object held in a field of this dialog, passing a key derived from
   * k, and returns that call's ExitAction.
   */
  ExitAction invokeHandler(CallArgs args, long k) {
    try {
      long handlerKey = k ^ 0x7e1f714934deL;
      Object panel = ReflectionLookup.field(-3154052555062867736L, k).get(this);
      return (ExitAction) invoke(ReflectionLookup.method(-3154597163678998509L, k), panel,
          ReflectionLookup.args(handlerKey, args));
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  @Nullable
  public JComponent getPreferredFocusedComponent() {
    try {
      long k = 81023110289080L;
      long focusKey = k ^ 0x79863bc3ae30L;
      ActionContext[] contexts = ActionContexts.current();
      Object panel = ReflectionLookup.field(1540677933027576243L, k).get(this);
      JComponent var1 = (JComponent) invoke(ReflectionLookup.method(1541467017344216382L, k), panel,
          ReflectionLookup.args(focusKey));
      if (contexts == null) {
        return var1;
      }
      return var1 != null ? var1 : super.getPreferredFocusedComponent();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  protected JComponent createCenterPanel() {
    try {
      return (ExitPanel) ReflectionLookup.field(5749116259187561242L, 45206537587729L).get(this);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  @Nullable
  protected Border createContentPaneBorder() {
    // With no content-pane border the panel's bottom line can run to the dialog edges;
    // createSouthPanel adds padding to the button row instead.
    return null;
  }

  @Override
  protected JComponent createSouthPanel() {
    JComponent southPanel = super.createSouthPanel();
    // Gives the button row the default padding that the removed content-pane border would
    // otherwise have supplied.
    southPanel.setBorder(this.createDefaultBorder());
    return southPanel;
  }

  @Override
  protected void createDefaultActions() {
    super.createDefaultActions();
    // Called after the default actions exist; it turns off DialogWrapper's automatic size
    // adjustment for this dialog.
    this.setAutoAdjustable(false);
  }

  @Override
  @NotNull
  protected ActionListener createCancelAction() {
    // The cancel listener DialogWrapper registers is routed to onLinkClicked instead of closing
    // the dialog.
    return this::onLinkClicked;
  }

  @Override
  public void doCancelAction(AWTEvent source) {
    try {
      long k = 103558997172320L;
      ActionContext[] contexts = ActionContexts.current();
      if (contexts == null) {
        return;
      }
      if (source instanceof WindowEvent && source.getID() == WindowEvent.WINDOW_CLOSING) {
        invoke(ReflectionLookup.method(7186865963013071591L, k), this, ReflectionLookup.noArgs());
        return;
      }
      super.doCancelAction(source);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void doCancelAction() {
    try {
      long k = 13030756343840L;
      invoke(ReflectionLookup.method(7204833006276207271L, k), this, ReflectionLookup.noArgs());
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  protected void doOKAction() {
    try {
      long k = 132754917823037L;
      long validateKey = k ^ 0x50f5cf708d85L;
      long loggerKey = k ^ 0x6856e8ed7df0L;
      long insideKey = k ^ 0x270e6629c1f1L;
      long outsideKey = k ^ 0x37752cac683eL;
      long reportKey = k ^ 0x42d82a06ebafL;
      long logKey = k ^ 0x42c2d53fea54L;
      long notifyKey = k ^ 0x4567d97cf643L;
      ActionContext[] contexts = ActionContexts.current();
      // The local copy can be changed by validation below, but the field itself is not updated
      // here.
      boolean ready = ReflectionLookup.field(1289278211090339783L, k).getBoolean(this);
      if (contexts != null && !ready) {
        ready = (Boolean) invoke(ReflectionLookup.method(1290265566096748498L, k), null,
            ReflectionLookup.args(validateKey, getContentPane()));
      }
      // Returning early leaves the dialog open and skips the Transport notification, because the
      // finally block is reached only after this check.
      if (!ready) {
        return;
      }
      try {
        StatEventLogger logger = (StatEventLogger) invoke(ReflectionLookup.method(1418284636695748069L, k), null,
            ReflectionLookup.args(loggerKey));
        // Reads the field again rather than the local ready, so a dialog made ready only by
        // validation takes the else branch.
        if (contexts != null && ReflectionLookup.field(1289278211090339783L, k).getBoolean(this)) {
          invoke(ReflectionLookup.method(1177800260153432649L, k), null,
              ReflectionLookup.args(ReflectionLookup.field(1290086683937055371L, k).get(this), insideKey,
                  ReflectionLookup.field(1418272641384945833L, k).get(null), null));
        } else {
          invoke(ReflectionLookup.method(1177756083268295549L, k), null,
              ReflectionLookup.args(outsideKey, ReflectionLookup.field(1290086683937055371L, k).get(this),
                  ReflectionLookup.field(1418272641384945833L, k).get(null)));
        }
        invoke(ReflectionLookup.method(1290201606157013971L, k), null,
            ReflectionLookup.args(reportKey, ReflectionLookup.field(1290086683937055371L, k).get(this)));
        invoke(ReflectionLookup.method(1429393922445941177L, k), logger, ReflectionLookup.args(logKey));
        // Closes the dialog with the OK exit code; it comes last so a failure in logging or
        // reporting leaves the dialog open.
        super.doOKAction();
      } finally {
        Transport transport = (Transport) ReflectionLookup.field(1290086683937055371L, k).get(this);
        // When ActionContexts.current() is non-null the value sent is the inverse of the field: a
        // field value of true sends false, and false sends true. When it is null the field value
        // is sent as is.
        boolean flag = ReflectionLookup.field(1289278211090339783L, k).getBoolean(this);
        if (contexts != null) {
          flag = !flag;
        }
        invoke(ReflectionLookup.method(1271342627322551122L, k), transport, ReflectionLookup.args(flag, notifyKey));
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void showWindow(long k) {
    try {
      long showKey = k ^ 0x57ec6eb4839eL;
      // The splash screen is hidden first so it cannot cover the modal dialog.
      SplashManagerKt.hideSplashBeforeShow(this.getWindow());
      invoke(ReflectionLookup.method(-1053234555437517775L, k), null,
          ReflectionLookup.args(ReflectionLookup.field(-1052595263936577016L, k).get(this), showKey));
      // For this modal dialog, show() blocks until the dialog closes.
      this.show();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void setBusy(long k, boolean busy) {
    try {
      long textKey = k ^ 0x1665bdbc2b78L;
      ActionContext[] contexts = ActionContexts.current();
      // The busy value is stored before the context check, so it is kept even when
      // ActionContexts.current() is null and the method returns early.
      ReflectionLookup.field(4576255380178336161L, k).setBoolean(this, busy);
      if (contexts == null) {
        return;
      }
      // Clearing busy also sets another flag to true, and that flag stays set on later busy calls.
      if (!busy) {
        ReflectionLookup.field(4576332643263130890L, k).setBoolean(this, true);
      }
      // Refreshes the dialog through a reflective method on this instance, passing a key derived
      // from k.
      invoke(ReflectionLookup.method(4575709295326602532L, k), this, ReflectionLookup.args(textKey));
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Picks the OK button text and sets it. With ActionContexts.current() non-null and the first
   * flag true, a decoded string is formatted; otherwise a formatting call is applied to a field's
   * value.
   */
  private void updateOkText(long k) {
    try {
      long messageKey = k ^ 0x7006af898c70L;
      long formatKey = k ^ 0x7f217a4135adL;
      ActionContext[] contexts = ActionContexts.current();
      String text;
      if (contexts != null && ReflectionLookup.field(1511580411103531737L, k).getBoolean(this)) {
        // Selector is 1 when the second flag is true and 0 otherwise.
        int selector = ReflectionLookup.field(1511643973612275314L, k).getBoolean(this) ? 1 : 0;
        // The index here and the index assigned in the else branch differ by exactly one. When k
        // is negative neither is used, and the raw selector 0 or 1 becomes the index.
        if (k >= 0L && selector != 0) {
          text = (String) invoke(ReflectionLookup.method(1603460875544808311L, k), null,
              ReflectionLookup.args(decodeString(-666097740 + -(char) -8371, 666097740 + (char) -9208, (int) k),
                  messageKey, new Object[0]));
        } else {
          if (k >= 0L) {
            selector = -666097740 + -(char) -8370;
          }
          text = (String) invoke(ReflectionLookup.method(1603460875544808311L, k), null,
              ReflectionLookup.args(decodeString(selector, -666097740 + -(char) -14792, (int) k),
                  messageKey, new Object[0]));
        }
      } else {
        text = (String) invoke(ReflectionLookup.method(1511322144466521449L, k), null,
            ReflectionLookup.args(formatKey, ReflectionLookup.field(1511264246736136085L, k).get(this)));
      }
      this.setOKButtonText(text);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void setMessage(@Nullable long k, @Nullable String text) {
    try {
      ActionContext[] contexts = ActionContexts.current();
      JLabel label = (JLabel) ReflectionLookup.field(6039025645026639033L, k).get(this);
      String shown = text;
      if (contexts != null) {
        // A null message becomes an empty string only when ActionContexts.current() is non-null;
        // otherwise null goes to JLabel.setText unchanged.
        shown = shown == null ? "" : text;
      }
      label.setText(shown);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public JButton getOkButton() {
    // Returns null until init() has created the buttons.
    return this.getButton(this.getOKAction());
  }

  @NotNull
  protected JPanel createSouthAdditionalPanel() {
    try {
      long k = 136716220818559L;
      long linkKey = k ^ 0x5588c8ee2a1eL;
      ActionContext[] contexts = ActionContexts.current();
      JPanel p = new JPanel(new FlowLayout());
      JComponent link = (JComponent) invoke(ReflectionLookup.method(-1755053445037391918L, k), this,
          ReflectionLookup.args(linkKey));
      p.add(link);
      if (contexts == null) {
        invoke(ReflectionLookup.method(-1755256591371904250L, k), null, ReflectionLookup.args(20));
        return p;
      }
      p.add(Box.createHorizontalStrut(20));
      p.add((JLabel) ReflectionLookup.field(-1754436093328897839L, k).get(this));
      return p;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Target of the cancel listener; all handling is delegated to a reflective method on this
   * dialog.
   */
  private void onLinkClicked(ActionEvent event) {
    try {
      long k = 95933846605426L;
      invoke(ReflectionLookup.method(5597668586259303669L, k), this, ReflectionLookup.noArgs());
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Resolves an object through a static reflective call and reports to it with a static field's
   * value, then opens the IDE's HTTP proxy settings parented to the dialog's content panel.
   */
  private void openProxySettings(ActionEvent event) {
    try {
      long k = 82418336068621L;
      long lookupKey = k ^ 0x5a1e02f19bc0L;
      long reportKey = k ^ 0x4d3b55cec546L;
      Object target = invoke(ReflectionLookup.method(-747896518555976747L, k), null,
          ReflectionLookup.args(lookupKey));
      invoke(ReflectionLookup.method(-607509256308146583L, k), target,
          ReflectionLookup.args(reportKey, ReflectionLookup.field(-748013999337275751L, k).get(null)));
      HttpConfigurable.editConfigurable(this.getContentPanel());
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Always throws IllegalStateException. Its message is a decoded format string filled with two
   * arguments: the first is always decoded, and the second is chosen by kind (1 or any other
   * value) only when ActionContexts.current() is non-null. When it is null the second stays null,
   * and String.format prints it as "null".
   */
  private static void throwFormattedError(int kind) {
    long k = 101080670502595L;
    ActionContext[] contexts = ActionContexts.current();
    String format = decodeString(-1384885620 - -(char) -12555, -1384754550 + -(char) -9623, (int) k);
    Object[] formatArgs = new Object[2];
    formatArgs[0] = decodeString(-1384885620 - -(char) -12556, -1384754550 + -(char) -5552, (int) k);
    if (contexts != null) {
      switch (kind) {
        case 1:
          formatArgs[1] = decodeString(-1384885620 - -(char) -12554, -1384754550 + -(char) -8831, (int) k);
          break;
        default:
          formatArgs[1] = decodeString(-1384885620 - -(char) -12553, -1384885620 - -(char) -16987, (int) k);
          break;
      }
    }
    throw new IllegalStateException(String.format(format, formatArgs));
  }

  // Calls a reflectively resolved method and rethrows what the call itself threw.
  private static Object invoke(Method method, Object target, Object[] arguments) throws Throwable {
    try {
      // IllegalAccessException and IllegalArgumentException are not caught here and reach the
      // caller unchanged.
      return method.invoke(target, arguments);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  /**
   * Returns the cached or freshly decoded string for a slot. The slot is (index ^ key ^ 0x5f46) &
   * 0xffff and must fall within the eight-entry table, or the array access throws.
   */
  private static String decodeString(int index, int seed, int key) {
    int slot = (index ^ key ^ 0x5f46) & 0xffff;
    if (decodedStrings[slot] == null) {
      char[] chars = encryptedStrings[slot].toCharArray();
      int shift;
      // The low byte of the first encoded char picks an offset from a fixed 256-entry table; that
      // offset is subtracted from both starting masks.
      switch (chars[0] & 0xff) {
        case 0: shift = 137; break;
        case 1: shift = 17; break;
        case 2: shift = 92; break;
        case 3: shift = 155; break;
        case 4: shift = 27; break;
        case 5: shift = 105; break;
        case 6: shift = 21; break;
        case 7: shift = 15; break;
        case 8: shift = 71; break;
        case 9: shift = 255; break;
        case 10: shift = 62; break;
        case 11: shift = 57; break;
        case 12: shift = 243; break;
        case 13: shift = 248; break;
        case 14: shift = 22; break;
        case 15: shift = 61; break;
        case 16: shift = 223; break;
        case 17: shift = 113; break;
        case 18: shift = 189; break;
        case 19: shift = 153; break;
        case 20: shift = 101; break;
        case 21: shift = 125; break;
        case 22: shift = 118; break;
        case 23: shift = 174; break;
        case 24: shift = 108; break;
        case 25: shift = 86; break;
        case 26: shift = 78; break;
        case 27: shift = 227; break;
        case 28: shift = 148; break;
        case 29: shift = 95; break;
        case 30: shift = 98; break;
        case 31: shift = 99; break;
        case 32: shift = 136; break;
        case 33: shift = 178; break;
        case 34: shift = 47; break;
        case 35: shift = 171; break;
        case 36: shift = 42; break;
        case 37: shift = 156; break;
        case 38: shift = 215; break;
        case 39: shift = 100; break;
        case 40: shift = 190; break;
        case 41: shift = 157; break;
        case 42: shift = 20; break;
        case 43: shift = 32; break;
        case 44: shift = 168; break;
        case 45: shift = 93; break;
        case 46: shift = 59; break;
        case 47: shift = 39; break;
        case 48: shift = 97; break;
        case 49: shift = 140; break;
        case 50: shift = 9; break;
        case 51: shift = 124; break;
        case 52: shift = 225; break;
        case 53: shift = 134; break;
        case 54: shift = 87; break;
        case 55: shift = 10; break;
        case 56: shift = 233; break;
        case 57: shift = 193; break;
        case 58: shift = 150; break;
        case 59: shift = 111; break;
        case 60: shift = 54; break;
        case 61: shift = 104; break;
        case 62: shift = 122; break;
        case 63: shift = 252; break;
        case 64: shift = 79; break;
        case 65: shift = 3; break;
        case 66: shift = 64; break;
        case 67: shift = 164; break;
        case 68: shift = 25; break;
        case 69: shift = 207; break;
        case 70: shift = 26; break;
        case 71: shift = 229; break;
        case 72: shift = 23; break;
        case 73: shift = 211; break;
        case 74: shift = 176; break;
        case 75: shift = 70; break;
        case 76: shift = 13; break;
        case 77: shift = 55; break;
        case 78: shift = 139; break;
        case 79: shift = 76; break;
        case 80: shift = 77; break;
        case 81: shift = 82; break;
        case 82: shift = 43; break;
        case 83: shift = 154; break;
        case 84: shift = 145; break;
        case 85: shift = 91; break;
        case 86: shift = 172; break;
        case 87: shift = 203; break;
        case 88: shift = 151; break;
        case 89: shift = 103; break;
        case 90: shift = 114; break;
        case 91: shift = 33; break;
        case 92: shift = 83; break;
        case 93: shift = 194; break;
        case 94: shift = 141; break;
        case 95: shift = 161; break;
        case 96: shift = 240; break;
        case 97: shift = 196; break;
        case 98: shift = 109; break;
        case 99: shift = 186; break;
        case 100: shift = 187; break;
        case 101: shift = 226; break;
        case 102: shift = 216; break;
        case 103: shift = 96; break;
        case 104: shift = 201; break;
        case 105: shift = 220; break;
        case 106: shift = 50; break;
        case 107: shift = 7; break;
        case 108: shift = 40; break;
        case 109: shift = 29; break;
        case 110: shift = 239; break;
        case 111: shift = 11; break;
        case 112: shift = 89; break;
        case 113: shift = 221; break;
        case 114: shift = 202; break;
        case 115: shift = 230; break;
        case 116: shift = 73; break;
        case 117: shift = 66; break;
        case 118: shift = 74; break;
        case 119: shift = 31; break;
        case 120: shift = 41; break;
        case 121: shift = 169; break;
        case 122: shift = 245; break;
        case 123: shift = 206; break;
        case 124: shift = 5; break;
        case 125: shift = 34; break;
        case 126: shift = 162; break;
        case 127: shift = 51; break;
        case 128: shift = 253; break;
        case 129: shift = 6; break;
        case 130: shift = 152; break;
        case 131: shift = 60; break;
        case 132: shift = 128; break;
        case 133: shift = 191; break;
        case 134: shift = 30; break;
        case 135: shift = 222; break;
        case 136: shift = 84; break;
        case 137: shift = 170; break;
        case 138: shift = 116; break;
        case 139: shift = 16; break;
        case 140: shift = 133; break;
        case 141: shift = 115; break;
        case 142: shift = 123; break;
        case 143: shift = 142; break;
        case 144: shift = 177; break;
        case 145: shift = 80; break;
        case 146: shift = 204; break;
        case 147: shift = 102; break;
        case 148: shift = 147; break;
        case 149: shift = 179; break;
        case 150: shift = 224; break;
        case 151: shift = 36; break;
        case 152: shift = 159; break;
        case 153: shift = 182; break;
        case 154: shift = 127; break;
        case 155: shift = 241; break;
        case 156: shift = 181; break;
        case 157: shift = 94; break;
        case 158: shift = 192; break;
        case 159: shift = 238; break;
        case 160: shift = 129; break;
        case 161: shift = 48; break;
        case 162: shift = 144; break;
        case 163: shift = 166; break;
        case 164: shift = 110; break;
        case 165: shift = 117; break;
        case 166: shift = 37; break;
        case 167: shift = 53; break;
        case 168: shift = 188; break;
        case 169: shift = 126; break;
        case 170: shift = 217; break;
        case 171: shift = 49; break;
        case 172: shift = 234; break;
        case 173: shift = 247; break;
        case 174: shift = 81; break;
        case 175: shift = 213; break;
        case 176: shift = 67; break;
        case 177: shift = 218; break;
        case 178: shift = 68; break;
        case 179: shift = 8; break;
        case 180: shift = 246; break;
        case 181: shift = 183; break;
        case 182: shift = 237; break;
        case 183: shift = 85; break;
        case 184: shift = 4; break;
        case 185: shift = 58; break;
        case 186: shift = 0; break;
        case 187: shift = 130; break;
        case 188: shift = 160; break;
        case 189: shift = 249; break;
        case 190: shift = 200; break;
        case 191: shift = 52; break;
        case 192: shift = 1; break;
        case 193: shift = 205; break;
        case 194: shift = 242; break;
        case 195: shift = 146; break;
        case 196: shift = 120; break;
        case 197: shift = 28; break;
        case 198: shift = 209; break;
        case 199: shift = 69; break;
        case 200: shift = 119; break;
        case 201: shift = 184; break;
        case 202: shift = 214; break;
        case 203: shift = 18; break;
        case 204: shift = 210; break;
        case 205: shift = 167; break;
        case 206: shift = 121; break;
        case 207: shift = 254; break;
        case 208: shift = 132; break;
        case 209: shift = 228; break;
        case 210: shift = 75; break;
        case 211: shift = 165; break;
        case 212: shift = 212; break;
        case 213: shift = 35; break;
        case 214: shift = 19; break;
        case 215: shift = 38; break;
        case 216: shift = 72; break;
        case 217: shift = 14; break;
        case 218: shift = 45; break;
        case 219: shift = 199; break;
        case 220: shift = 185; break;
        case 221: shift = 244; break;
        case 222: shift = 236; break;
        case 223: shift = 65; break;
        case 224: shift = 107; break;
        case 225: shift = 106; break;
        case 226: shift = 46; break;
        case 227: shift = 173; break;
        case 228: shift = 135; break;
        case 229: shift = 180; break;
        case 230: shift = 175; break;
        case 231: shift = 232; break;
        case 232: shift = 90; break;
        case 233: shift = 158; break;
        case 234: shift = 208; break;
        case 235: shift = 250; break;
        case 236: shift = 88; break;
        case 237: shift = 219; break;
        case 238: shift = 235; break;
        case 239: shift = 112; break;
        case 240: shift = 131; break;
        case 241: shift = 198; break;
        case 242: shift = 2; break;
        case 243: shift = 12; break;
        case 244: shift = 149; break;
        case 245: shift = 163; break;
        case 246: shift = 231; break;
        case 247: shift = 195; break;
        case 248: shift = 44; break;
        case 249: shift = 63; break;
        case 250: shift = 251; break;
        case 251: shift = 138; break;
        case 252: shift = 143; break;
        case 253: shift = 24; break;
        case 254: shift = 197; break;
        default: shift = 56; break;
      }
      // Only seed ^ key is used. Its low byte seeds the mask for even positions and its second
      // byte the mask for odd positions, each reduced by shift and wrapped into 0..255; for
      // example a low byte of 20 with shift 50 gives -30, wrapped to 226.
      int mixed = seed ^ key;
      int evenMask = (mixed & 0xff) - shift;
      if (evenMask < 0) {
        evenMask += 256;
      }
      int oddMask = ((mixed & 0xffff) >>> 8) - shift;
      if (oddMask < 0) {
        oddMask += 256;
      }
      // Each parity keeps its own running mask. After a char is decoded the mask is rotated right
      // by three bits within a byte and XOR-ed with the decoded char. For example, mask 16 and
      // decoded char 65 give (2 | 512) ^ 65 = 579, and 579 & 0xff = 67. So chars must be decoded
      // in order from the start.
      for (int i = 0; i < chars.length; i++) {
        char c = chars[i];
        if (i % 2 == 0) {
          chars[i] = (char) (c ^ evenMask);
          evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (c ^ oddMask);
          oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[i]) & 0xff;
        }
      }
      // Cached and interned, so later calls for the same slot skip decoding and return the same
      // instance.
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The unchecked cast is erased, so the original throwable reaches the caller unchanged; the
    // RuntimeException return type lets callers write throw sneakyThrow(e) so the compiler sees
    // the method end.
    throw (T) thrown;
  }
}

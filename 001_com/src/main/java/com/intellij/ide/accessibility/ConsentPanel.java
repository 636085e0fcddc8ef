package com.intellij.ide.accessibility;

import com.intellij.icons.AllIcons;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.IdeBundle;
import com.intellij.ide.gdpr.Consent;
import com.intellij.ide.welcome.ActionContext;
import com.intellij.ide.dialog.ProxyBinding;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.JBColor;
import com.intellij.ui.SeparatorWithText;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.components.JBTextField;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.Alarm;
import com.intellij.util.SVGLoader;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.concurrency.EdtExecutorService;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.JBDimension;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;
import com.jetbrains.codec.ConfigProperty;
import com.jetbrains.codeWithMe.model.ReflectionLookup;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.accessibility.AccessibleContext;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ConsentPanel extends JPanel implements Disposable {
  private static final Logger LOG = Logger.getInstance(ConsentPanel.class);

  private final ConfigModel host;
  private final Runnable onClose;
  private final @Nullable ConsentForm consentView;
  private RemoteSession session;
  private final String title;
  private ConsentStage profile;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Unpacks the string table from its two packed blocks.
  static {
    String[] strings = new String[39];
    int count = 0;
    String[] blocks = {"", ""};
    char[] firstChunkLengths = {'\r', '\u0006'};
    int[] blockKeys = {50, 48};
    int[] masks = {26, 45, 105, 56, 116, 37, 70};
    for (int block = 0; block < blocks.length; block++) {
      String data = blocks[block];
      int length = data.length();
      char chunkLength = firstChunkLengths[block];
      int offset = -1;
      while (true) {
        offset++;
        char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
        int index = 0;
        do {
          chars[index] = (char) (chars[index] ^ (blockKeys[block] ^ masks[index % 7]));
          index++;
        } while (index < chars.length);
        strings[count++] = new String(chars).intern();
        offset += chunkLength;
        if (offset >= length) {
          break;
        }
        chunkLength = data.charAt(offset);
      }
    }
    encodedStrings = strings;
    decodedStrings = new String[39];
  }

  public ConsentPanel(@NotNull ConfigModel host, @NotNull Runnable onClose, long l, @NotNull @NlsSafe ProductInfo product, @NotNull @NlsSafe String title) {
    super();
    try {
      long consentKey = l ^ 0x2606fc508d9fL;
      long formKey = l ^ 0x5754312e627L;
      long listenerKey = l ^ 0x72926aedcd29L;
      long layoutKey = l ^ 0x41abf682b3f4L;
      this.title = title;
      this.host = host;
      this.onClose = onClose;
      Consent consent;
      if (product == (ProductInfo) ReflectionLookup.resolveField(-8376014256597675311L, l).get(null)) {
        consent = null;
      } else {
        Object[] consentArgs = ReflectionLookup.packArgs(consentKey);
        Method consentMethod = ReflectionLookup.resolveMethod(-8501979186434027323L, l);
        try {
          consent = (Consent) consentMethod.invoke(null, consentArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      ConsentForm view;
      if (consent != null) {
        view = new ConsentForm(formKey, consent);
      } else {
        view = null;
      }

      this.consentView = view;
      Object hostModel = ReflectionLookup.resolveField(-8368506910487235802L, l).get(this);
      Object[] hostListenerArgs = ReflectionLookup.packArgs(listenerKey, new HostListener(this));
      Method hostListenerMethod = ReflectionLookup.resolveMethod(-8516299035945034302L, l);
      try {
        hostListenerMethod.invoke(hostModel, hostListenerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] layoutArgs = ReflectionLookup.packArgs(layoutKey, product);
      Method layoutMethod = ReflectionLookup.resolveMethod(-8375930723865172735L, l);
      try {
        layoutMethod.invoke(this, layoutArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.setBackground(JBColor.background());
      Object[] panelListenerArgs = ReflectionLookup.packArgs(listenerKey, new PanelListener(this));
      Method panelListenerMethod = ReflectionLookup.resolveMethod(-8516299035945034302L, l);
      try {
        panelListenerMethod.invoke(host, panelListenerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (ActionContext.Diagnostics() == null) {
        CardType.check(new String[2]);
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public void dispose() {
    try {
      long l = 97925242198073L;
      long checkKey = l ^ 0x426570a0e614L;
      long stopKey = l ^ 0x2f3650dad391L;
      long disposeKey = l ^ 0x2f3650dad391L;
      Object[] profileCheckArgs = ReflectionLookup.packArgs(ReflectionLookup.resolveField(-7226966062628881538L, l).get(this), checkKey);
      Method profileCheckMethod = ReflectionLookup.resolveMethod(-7227552463476080245L, l);
      boolean profileActive;
      try {
        profileActive = (Boolean) profileCheckMethod.invoke(null, profileCheckArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (profileActive) {
        Object profileTask = ReflectionLookup.resolveField(-7226966062628881538L, l).get(this);
        Object[] stopArgs = ReflectionLookup.packArgs(stopKey);
        Method stopMethod = ReflectionLookup.resolveMethod(-7226205308391985146L, l);
        try {
          stopMethod.invoke(profileTask, stopArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      RemoteSession current = (RemoteSession) ReflectionLookup.resolveField(-7226764853867104711L, l).get(this);
      Object[] sessionCheckArgs = ReflectionLookup.packArgs(current, checkKey);
      Method sessionCheckMethod = ReflectionLookup.resolveMethod(-7227552463476080245L, l);
      boolean sessionActive;
      try {
        sessionActive = (Boolean) sessionCheckMethod.invoke(null, sessionCheckArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (sessionActive) {
        RemoteSession active = (RemoteSession) ReflectionLookup.resolveField(-7226764853867104711L, l).get(this);
        Object[] disposeArgs = ReflectionLookup.packArgs(disposeKey);
        Method disposeMethod = ReflectionLookup.resolveMethod(-7229817589467338043L, l);
        try {
          disposeMethod.invoke(active, disposeArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private void buildLayout(long l, ProductInfo product) {
    try {
      long linkBoxKey = l ^ 0x52f0d521f228L;
      long titleKey = l ^ 0x5b6a249aaa5cL;
      long cardListenerKey = l ^ 0x54718504ac6L;
      long formKey = l ^ 0x1fff3a29d1eaL;
      long consentKey = l ^ 0x7f61fd73f616L;
      long submitKey = l ^ 0x20a1475a8efaL;
      long cardKey = l ^ 0x6a32c0d1ba7fL;
      long statusKey = l ^ 0x33399c6f7eddL;
      this.setLayout(new GridBagLayout());
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.fill = GridBagConstraints.NONE;
      gbc.anchor = GridBagConstraints.CENTER;
      gbc.weightx = 1.0;
      gbc.insets = JBInsets.emptyInsets();
      gbc.fill = GridBagConstraints.HORIZONTAL;
      Object[] linkBoxArgs = ReflectionLookup.packArgs(linkBoxKey);
      Method linkBoxMethod = ReflectionLookup.resolveMethod(4047426410935413234L, l);
      JComponent linkBox;
      try {
        linkBox = (JComponent) linkBoxMethod.invoke(this, linkBoxArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.add(linkBox, gbc);
      gbc.fill = GridBagConstraints.NONE;
      Icon aboutIcon = AppUIUtil.loadApplicationIcon(ScaleContext.create(), 48);
      Icon successIcon = AllIcons.General.SuccessLogin;
      JLabel iconLbl = new JLabel();
      if (aboutIcon != null) {
        ++gbc.gridy;
        gbc.insets = JBUI.insetsBottom(24);
        iconLbl.setIcon(aboutIcon);
        this.add(iconLbl, gbc);
      }

      ++gbc.gridy;
      gbc.insets = JBInsets.emptyInsets();

      Object[] titleArgs = ReflectionLookup.packArgs(titleKey, ReflectionLookup.resolveField(4047383643379994962L, l).get(this));
      Method titleMethod = ReflectionLookup.resolveMethod(4047216052277723784L, l);
      String titleText;
      try {
        titleText = (String) titleMethod.invoke(product, titleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String statusTemplate = titleText;
      JLabel statusLabel = new JLabel(statusTemplate);
      statusLabel.setFont(JBFont.h1());
      this.add(statusLabel, gbc);
      Object cardHost = ReflectionLookup.resolveField(4046861287798538450L, l).get(this);
      Object[] cardListenerArgs = ReflectionLookup.packArgs((CardListener) card -> {
        try {
          long lambdaKey = 120381644544702L;
          Icon icon;
          if (card == (CardType) ReflectionLookup.resolveField(2011301659282527357L, lambdaKey).get(null)) {
            icon = successIcon;
          } else {
            icon = aboutIcon;
          }

          iconLbl.setIcon(icon);
          String text;
          if (card == (CardType) ReflectionLookup.resolveField(2011301659282527357L, lambdaKey).get(null)) {
            text = IdeBundle.message(decodeString(-1993836840 - -(char) -22049, -1993836840 - -(char) -11401, (int) lambdaKey),
                new Object[]{(String) ReflectionLookup.resolveField(1815285330132086856L, lambdaKey).get(this)});
          } else {
            text = statusTemplate;
          }

          statusLabel.setText(text);
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      }, cardListenerKey);
      Method cardListenerMethod = ReflectionLookup.resolveMethod(4238370251516606728L, l);
      try {
        cardListenerMethod.invoke(cardHost, cardListenerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] formArgs = ReflectionLookup.packArgs(formKey);
      Method formMethod = ReflectionLookup.resolveMethod(4047554205770495250L, l);
      JComponent formLabel;
      try {
        formLabel = (JComponent) formMethod.invoke(this, formArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] consentArgs = ReflectionLookup.packArgs(consentKey);
      Method consentMethod = ReflectionLookup.resolveMethod(4047539546363233030L, l);
      JComponent consentLabel;
      try {
        consentLabel = (JComponent) consentMethod.invoke(this, consentArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] submitArgs = ReflectionLookup.packArgs(submitKey);
      Method submitMethod = ReflectionLookup.resolveMethod(4049956884501611162L, l);
      JComponent submitLabel;
      try {
        submitLabel = (JComponent) submitMethod.invoke(this, submitArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      CardLayout cardLayout = new CardLayout();
      JPanel content = new JPanel(cardLayout);
      content.setOpaque(false);
      content.add(((CardType) ReflectionLookup.resolveField(4247975781309391065L, l).get(null)).name(), formLabel);
      content.add(((CardType) ReflectionLookup.resolveField(4247903434949555559L, l).get(null)).name(), consentLabel);
      content.add(decodeString(-1865650380 - -(char) -28031, -1865650380 - -(char) -14444, (int) l), submitLabel);
      Object[] cardArgs = ReflectionLookup.packArgs(cardKey, ReflectionLookup.resolveField(4046861287798538450L, l).get(this));
      Method cardMethod = ReflectionLookup.resolveMethod(4049926686666195260L, l);
      String cardName;
      try {
        cardName = (String) cardMethod.invoke(product, cardArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      cardLayout.show(content, cardName);

      if (product == (ProductInfo) ReflectionLookup.resolveField(4176532627819797145L, l).get(null)) {
        Object statusHost = ReflectionLookup.resolveField(4046861287798538450L, l).get(this);
        Object[] statusArgs = ReflectionLookup.packArgs(statusKey, new StatusAction(this));
        Method statusMethod = ReflectionLookup.resolveMethod(4189551129597324854L, l);
        try {
          statusMethod.invoke(statusHost, statusArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else {
        ShowCallback showCallback = new ShowCallback(this, cardLayout, content);
        Object callbackHost = ReflectionLookup.resolveField(4046861287798538450L, l).get(this);
        Object[] callbackArgs = ReflectionLookup.packArgs(statusKey, showCallback);
        Method callbackMethod = ReflectionLookup.resolveMethod(4189551129597324854L, l);
        try {
          callbackMethod.invoke(callbackHost, callbackArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object listenerHost = ReflectionLookup.resolveField(4046861287798538450L, l).get(this);
        Object[] listenerArgs = ReflectionLookup.packArgs(showCallback, cardListenerKey);
        Method listenerMethod = ReflectionLookup.resolveMethod(4238370251516606728L, l);
        try {
          listenerMethod.invoke(listenerHost, listenerArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      ++gbc.gridy;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.weighty = 1.0;
      this.add(content, gbc);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private JComponent createLinkBox(long l) {
    try {
      long listenerKey = l ^ 0x61c9494e8cf5L;
      JBBox box = JBBox.createHorizontalBox();
      box.setMinimumSize(new Dimension(0, 75));
      box.setPreferredSize(new Dimension(0, 75));
      box.setOpaque(false);
      ActionLink restart = new ActionLink(IdeBundle.message(decodeString(1173207570 - (char) -14730, -1173076500 + -(char) -6992, (int) l), new Object[0]), event -> {
        try {
          long restartKey = 86646459280908L;
          long checkKey = restartKey ^ 0x55a77c8b5021L;
          long runKey = restartKey ^ 0x38f45cf165a4L;
          RemoteSession current = (RemoteSession) ReflectionLookup.resolveField(3278700129599782924L, restartKey).get(this);
          Object[] checkArgs = ReflectionLookup.packArgs(current, checkKey);
          Method checkMethod = ReflectionLookup.resolveMethod(3280736615880325054L, restartKey);
          boolean active;
          try {
            active = (Boolean) checkMethod.invoke(null, checkArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (active) {
            RemoteSession running = (RemoteSession) ReflectionLookup.resolveField(3278700129599782924L, restartKey).get(this);
            Object[] runArgs = ReflectionLookup.packArgs(runKey);
            Method runMethod = ReflectionLookup.resolveMethod(3287505644219145456L, restartKey);
            try {
              runMethod.invoke(running, runArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      restart.setVisible(false);
      restart.setBorder(JBUI.Borders.empty(12));
      restart.setAlignmentX(0.0F);
      restart.setAlignmentY(0.0F);
      Object listenerHost = ReflectionLookup.resolveField(-3890824107320478982L, l).get(this);
      Object[] listenerArgs = ReflectionLookup.packArgs(listenerKey, new LinkAction(this, restart));
      Method listenerMethod = ReflectionLookup.resolveMethod(-4031825031601464290L, l);
      try {
        listenerMethod.invoke(listenerHost, listenerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      box.add(restart);
      return box;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private JComponent createButtonPanel(long l) {
    try {
      long buttonKey = l ^ 0x7b47bbea1cd5L;
      long bindingKey = l ^ 0x295dfa29502eL;
      JPanel panel = new JPanel(new GridBagLayout());
      panel.setOpaque(false);
      GridBagConstraints c = new GridBagConstraints();
      c.gridx = 0;
      c.gridy = 0;
      c.fill = GridBagConstraints.NONE;
      c.anchor = GridBagConstraints.CENTER;
      c.weightx = 1.0;
      c.insets = JBUI.insetsTop(22);
      if ((ConsentForm) ReflectionLookup.resolveField(-3593035296078795853L, l).get(this) != null) {
        panel.add((ConsentForm) ReflectionLookup.resolveField(-3593035296078795853L, l).get(this), c);
      } else {
        panel.add(Box.createVerticalStrut(40), c);
      }

      ++c.gridy;
      c.insets = JBUI.insetsTop(26);
      Object[] buttonArgs = ReflectionLookup.packArgs(IdeBundle.message(decodeString(1841271360 - (char) -25953, -1841271360 - -(char) -4368, (int) l), new Object[0]), buttonKey, (ActionListener) event -> {
        try {
          long actionKey = 15993445566885L;
          Object[] actionArgs = ReflectionLookup.packArgs(actionKey ^ 0x794be6072bd2L);
          Method actionMethod = ReflectionLookup.resolveMethod(5346714482201336803L, actionKey);
          try {
            actionMethod.invoke(this, actionArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      Method buttonMethod = ReflectionLookup.resolveMethod(-3593156222741162986L, l);
      JButton button;
      try {
        button = (JButton) buttonMethod.invoke(null, buttonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      button.setPreferredSize(new JBDimension(121, 38));
      button.setMinimumSize(new JBDimension(121, 38));
      panel.add(button, c);
      ++c.gridy;
      c.weighty = 1.0;
      c.insets = JBInsets.emptyInsets();
      panel.add(Box.createGlue(), c);
      ++c.gridy;
      c.weighty = 0.0;
      c.anchor = GridBagConstraints.WEST;
      c.insets = JBUI.insets(0, 20, 20, 0);
      ProxyBinding binding = new ProxyBinding((ConfigModel) ReflectionLookup.resolveField(-3585101116017150268L, l).get(this), bindingKey);
      binding.setOpaque(false);
      panel.add(binding, c);
      return panel;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  void runOnClose(long l) {
    try {
      long closeKey = l ^ 0x563bcac51878L;
      if ((ConsentForm) ReflectionLookup.resolveField(7054780149842429046L, l).get(this) != null) {
        Object form = ReflectionLookup.resolveField(7054780149842429046L, l).get(this);
        Object[] closeArgs = ReflectionLookup.packArgs(closeKey);
        Method closeMethod = ReflectionLookup.resolveMethod(7054475845330447598L, l);
        try {
          closeMethod.invoke(form, closeArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      ((Runnable) ReflectionLookup.resolveField(7054128775582915337L, l).get(this)).run();
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private JComponent createInputPanel(long l) {
    try {
      long buttonKey = l ^ 0x248701c36439L;
      long listenerKey = l ^ 0x1398db35f027L;
      JPanel panel = new JPanel(new GridBagLayout());
      panel.setOpaque(false);
      GridBag bag = (new GridBag()).setDefaultAnchor(10).setDefaultFill(1).setDefaultWeightX(1.0D).setDefaultInsets(JBInsets.emptyInsets());
      JEditorPane presentation = new JEditorPane();
      presentation.setEditable(false);
      presentation.setContentType(decodeString(-677894040 + -(char) -26340, -677894040 + -(char) -24482, (int) l));
      presentation.setOpaque(false);
      presentation.addHyperlinkListener(new LinkListener(this, presentation));
      presentation.setAlignmentX(0.5F);
      JBTextField input = new JBTextField();
      Object[] inputArgs = ReflectionLookup.packArgs(input);
      Method inputMethod = ReflectionLookup.resolveMethod(-5273880182065336511L, l);
      try {
        inputMethod.invoke(null, inputArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      input.setAlignmentX(0.5F);
      input.getEmptyText().setText(IdeBundle.message(decodeString(-677894040 + -(char) -26339, 677894040 + (char) -30438, (int) l), new Object[0]));
      input.setOpaque(false);
      input.addKeyListener(new KeyHandler(this, input));
      input.getDocument().addDocumentListener(new DocumentHandler(this, input));
      Object[] buttonArgs = ReflectionLookup.packArgs(IdeBundle.message(decodeString(-677894040 + -(char) -26338, -677894040 + -(char) -31698, (int) l), new Object[0]), buttonKey, (ActionListener) event -> {
        try {
          long submitKey = 103483082127811L;
          Object[] submitArgs = ReflectionLookup.packArgs(input, submitKey ^ 0x54cc005b42d1L);
          Method submitMethod = ReflectionLookup.resolveMethod(-5019983894536073869L, submitKey);
          try {
            submitMethod.invoke(this, submitArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      Method buttonMethod = ReflectionLookup.resolveMethod(-5274044246944502534L, l);
      JButton submit;
      try {
        submit = (JButton) buttonMethod.invoke(null, buttonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      submit.setPreferredSize(new JBDimension(121, 38));
      submit.setMinimumSize(new JBDimension(121, 38));
      Object submitHost = ReflectionLookup.resolveField(-5272740690636730840L, l).get(this);
      Object[] submitListenerArgs = ReflectionLookup.packArgs(listenerKey, new SubmitAction(this, presentation, input, submit));
      Method submitListenerMethod = ReflectionLookup.resolveMethod(-5413777348515946292L, l);
      try {
        submitListenerMethod.invoke(submitHost, submitListenerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object fieldHost = ReflectionLookup.resolveField(-5272740690636730840L, l).get(this);
      Object[] fieldListenerArgs = ReflectionLookup.packArgs(listenerKey, new FieldListener(this, input));
      Method fieldListenerMethod = ReflectionLookup.resolveMethod(-5413777348515946292L, l);
      try {
        fieldListenerMethod.invoke(fieldHost, fieldListenerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      panel.add(presentation, bag.nextLine().next().insets(20, 120, 0, 120));
      panel.add(input, bag.nextLine().next().insets(22, 150, 0, 150));
      panel.add(submit, bag.nextLine().next().insetTop(25).fillCellNone().weightx(0.0D));
      panel.add(Box.createVerticalGlue(), bag.nextLine().next().weighty(1.0D));
      return panel;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private void submitText(JTextComponent input, long l) {
    try {
      long checkKey = l ^ 0x11b887e4853fL;
      long hintKey = l ^ 0x4b8806702ee6L;
      long submitKey = l ^ 0x217fa8655e3eL;
      long instanceKey = l ^ 0x1a39895794dfL;
      long notifyKey = l ^ 0x23b8318e4db4L;
      RemoteSession current = (RemoteSession) ReflectionLookup.resolveField(-531973985731259118L, l).get(this);
      Object[] checkArgs = ReflectionLookup.packArgs(current, checkKey);
      Method checkMethod = ReflectionLookup.resolveMethod(-533183364408663392L, l);
      boolean active;
      try {
        active = (Boolean) checkMethod.invoke(null, checkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (!active) {
        Object[] hintArgs = ReflectionLookup.packArgs(hintKey, input,
            IdeBundle.message(decodeString(134346750 + (char) -14073, 134477820 - (char) -754, (int) l), new Object[0]));
        Method hintMethod = ReflectionLookup.resolveMethod(-531863402205441876L, l);
        try {
          hintMethod.invoke(null, hintArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        return;
      }

      RemoteSession running = (RemoteSession) ReflectionLookup.resolveField(-531973985731259118L, l).get(this);
      Object[] submitArgs = ReflectionLookup.packArgs(submitKey, input.getText().trim());
      Method submitMethod = ReflectionLookup.resolveMethod(-531788586963419794L, l);
      try {
        submitMethod.invoke(running, submitArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] instanceArgs = ReflectionLookup.packArgs(instanceKey);
      Method instanceMethod = ReflectionLookup.resolveMethod(-395841556036307766L, l);
      Object instance;
      try {
        instance = instanceMethod.invoke(null, instanceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] notifyArgs = ReflectionLookup.packArgs(notifyKey);
      Method notifyMethod = ReflectionLookup.resolveMethod(-531741438156194610L, l);
      try {
        notifyMethod.invoke(instance, notifyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static void putClientProperties(long l, @Nls @Nullable JComponent button, @Nls @Nullable String tooltip) {
    String key = decodeString(242348430 + (char) -428, -242348430 + -(char) -10439, (int) l);
    String value = tooltip != null ? decodeString(242348430 + (char) -417, -242348430 + -(char) -9993, (int) l) : null;
    button.putClientProperty(key, value);
    button.putClientProperty(decodeString(242348430 + (char) -418, -242348430 + -(char) -17996, (int) l), tooltip);
  }

  private JComponent createFooterPanel(long l) {
    try {
      long moreKey = l ^ 0x20fe70d1153cL;
      long spinnerKey = l ^ 0x2cc6a646af37L;
      JPanel panel = new JPanel(new GridBagLayout());
      panel.setOpaque(false);
      GridBag bag = (new GridBag()).setDefaultAnchor(10).setDefaultFill(0).setDefaultWeightX(0, 1.0D).setDefaultWeightX(1, 0.0D).setDefaultWeightX(2, 1.0D).setDefaultWeightY(0.0D);
      Object[] moreArgs = ReflectionLookup.packArgs(moreKey);
      Method moreMethod = ReflectionLookup.resolveMethod(-1603000562794773202L, l);
      JComponent more;
      try {
        more = (JComponent) moreMethod.invoke(this, moreArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JLabel disclaimerLbl = new JLabel(IdeBundle.message(decodeString(-1427876580 - -31545, 1427876580 - 23469, (int) l), new Object[0]));
      disclaimerLbl.setForeground((Color) ReflectionLookup.resolveField(-1603271803791018463L, l).get(null));
      ActionLink website = new ActionLink(IdeBundle.message(decodeString(-1427876580 - -31544, 1427876580 - 28086, (int) l), new Object[0]), event -> {
        try {
          long executeKey = 77740003370603L;
          ExecutorService service = AppExecutorUtil.getAppExecutorService();
          Object[] executeArgs = ReflectionLookup.packArgs((Runnable) () -> {
            try {
              long browseKey = 3740000914107L;
              long urlKey = browseKey ^ 0x171ebc193f30L;
              try {
                Object[] urlArgs = ReflectionLookup.packArgs(urlKey);
                Method urlMethod = ReflectionLookup.resolveMethod(802431281710795164L, browseKey);
                String url;
                try {
                  url = (String) urlMethod.invoke(null, urlArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                BrowserUtil.browse(url);
              } catch (IOException e) {
                ((Logger) ReflectionLookup.resolveField(661495105610268007L, browseKey).get(null))
                    .error(decodeString(-915655020 - -(char) -1495, 915523950 + (char) -10300, (int) browseKey), e);
              }
            } catch (Throwable t) {
              throw sneakyThrow(t);
            }
          });
          Method executeMethod = ReflectionLookup.resolveMethod(2828163495338526175L, executeKey);
          try {
            executeMethod.invoke(service, executeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      ActionLink termsOfService = new ActionLink(IdeBundle.message(decodeString(-1427876580 - -31543, 1427876580 - 26434, (int) l), new Object[0]),
          event -> BrowserUtil.browse(decodeString(-1331671200 + -(char) -18859, -1331671200 - 21458, (int) 16405443355404L)));
      JLabel spinner = new JLabel(IdeBundle.message(decodeString(-1427876580 - -31542, 1427876580 - 21737, (int) l), new Object[0]), AnimatedIcon.Default.INSTANCE, 10);
      ActionLink retryLink = new ActionLink(IdeBundle.message(decodeString(-1427876580 - -31541, 1427876580 - 19705, (int) l), new Object[0]), event -> {
        try {
          long retryKey = 75306534555959L;
          long checkKey = retryKey ^ 0x5f1724dbaf1aL;
          long stopKey = retryKey ^ 0x324404a19a9fL;
          long instanceKey = retryKey ^ 0x54962a68befaL;
          long resetKey = retryKey ^ 0x2ddadba0c62fL;
          long startKey = retryKey ^ 0x4ba0cd99c1ebL;
          Object[] checkArgs = ReflectionLookup.packArgs(ReflectionLookup.resolveField(-3262095050736602512L, retryKey).get(this), checkKey);
          Method checkMethod = ReflectionLookup.resolveMethod(-3261575754659854203L, retryKey);
          boolean active;
          try {
            active = (Boolean) checkMethod.invoke(null, checkArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (active) {
            Object task = ReflectionLookup.resolveField(-3262095050736602512L, retryKey).get(this);
            Object[] stopArgs = ReflectionLookup.packArgs(stopKey);
            Method stopMethod = ReflectionLookup.resolveMethod(-3262503902129702648L, retryKey);
            try {
              stopMethod.invoke(task, stopArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }

          Object[] instanceArgs = ReflectionLookup.packArgs(instanceKey);
          Method instanceMethod = ReflectionLookup.resolveMethod(-3412322671233261841L, retryKey);
          Object instance;
          try {
            instance = instanceMethod.invoke(null, instanceArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] resetArgs = ReflectionLookup.packArgs(resetKey);
          Method resetMethod = ReflectionLookup.resolveMethod(-3413336900931138126L, retryKey);
          try {
            resetMethod.invoke(instance, resetArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object starter = ReflectionLookup.resolveField(-3262155899078972863L, retryKey).get(this);
          Object[] startArgs = ReflectionLookup.packArgs(true, startKey, null);
          Method startMethod = ReflectionLookup.resolveMethod(-3213893703445260098L, retryKey);
          try {
            startMethod.invoke(starter, startArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      JBBox spinnerBox = JBBox.createHorizontalBox();
      spinnerBox.add(spinner);
      spinnerBox.add(Box.createHorizontalStrut(5));
      spinnerBox.add(retryLink);
      spinnerBox.setVisible(false);
      Object requestHost = ReflectionLookup.resolveField(-1602356669337382600L, l).get(this);
      Object[] requestArgs = ReflectionLookup.packArgs(spinnerKey, new Request(this, spinnerBox));
      Method requestMethod = ReflectionLookup.resolveMethod(-1455127287093133348L, l);
      try {
        requestMethod.invoke(requestHost, requestArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JBBox disclaimerBox = JBBox.createHorizontalBox();
      disclaimerBox.add(disclaimerLbl);
      disclaimerBox.add(Box.createHorizontalStrut(5));
      disclaimerBox.add(website);
      disclaimerBox.setBorder(JBUI.Borders.empty());
      panel.add(Box.createHorizontalGlue(), bag.nextLine().next());
      panel.add(more, bag.next().insets(JBUI.insetsTop(32)));
      panel.add(Box.createHorizontalGlue(), bag.next());
      panel.add(disclaimerBox, bag.nextLine().next().coverLine(3).insetTop(22));
      panel.add(spinnerBox, bag.nextLine().next().coverLine(3).insetTop(25));
      panel.add(Box.createVerticalGlue(), bag.nextLine().next().coverLine(3).weighty(1.0D));
      panel.add(termsOfService, bag.nextLine().next().coverLine(3).insetBottom(16));
      return panel;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static boolean checkState(BaseTask task, long l) {
    try {
      long stateKey = l ^ 0x532f252371a5L;
      if (task == null) {
        return false;
      }

      Object[] stateArgs = ReflectionLookup.packArgs(stateKey);
      Method stateMethod = ReflectionLookup.resolveMethod(9184932075368776485L, l);
      boolean state;
      try {
        state = (Boolean) stateMethod.invoke(task, stateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return !state;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  private JComponent createConsentList(long l) {
    try {
      long buttonKey = l ^ 0x3b270c612e15L;
      long fetchKey = l ^ 0x711168819ec2L;
      JPanel panel = new JPanel(new GridBagLayout());
      panel.setOpaque(false);
      panel.setBorder(JBUI.Borders.empty());
      GridBag bag = (new GridBag()).setDefaultWeightX(1.0D).setDefaultFill(2).setDefaultPaddingX(0).setDefaultInsets(JBUI.emptyInsets());
      Object[] buttonArgs = ReflectionLookup.packArgs(IdeBundle.message(decodeString(-633985590 - 24670, -633985590 - 19394, (int) l), new Object[0]), buttonKey,
          (ActionListener) event -> {
            try {
              long logKey = 41407022156546L;
              Object[] logArgs = ReflectionLookup.packArgs(null, event, logKey ^ 0x15e6e474fc54L);
              Method logMethod = ReflectionLookup.resolveMethod(-3992543446522865460L, logKey);
              try {
                logMethod.invoke(this, logArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (Throwable t) {
              throw sneakyThrow(t);
            }
          });
      Method buttonMethod = ReflectionLookup.resolveMethod(-224393747364026666L, l);
      JButton showConsentListButton;
      try {
        showConsentListButton = (JButton) buttonMethod.invoke(null, buttonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      showConsentListButton.setPreferredSize(new JBDimension(230, 38));
      showConsentListButton.setMinimumSize(new JBDimension(230, 38));
      panel.add(showConsentListButton, bag.nextLine().next());
      Object[] fetchArgs = ReflectionLookup.packArgs(fetchKey, (Consumer<List>) consents -> {
        try {
          long listKey = 28737912301457L;
          long separatorKey = listKey ^ 0x2f0de05ac346L;
          long boxKey = listKey ^ 0x7d5407cf6c54L;
          Object[] emptyArgs = ReflectionLookup.noArgs();
          Method emptyMethod = ReflectionLookup.resolveMethod(-1816069039964781253L, listKey);
          boolean empty;
          try {
            empty = (Boolean) emptyMethod.invoke(consents, emptyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (!empty) {
            Object[] separatorArgs = ReflectionLookup.packArgs(separatorKey);
            Method separatorMethod = ReflectionLookup.resolveMethod(-2010173118279631519L, listKey);
            JComponent label;
            try {
              label = (JComponent) separatorMethod.invoke(null, separatorArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            panel.add(label, bag.nextLine().next().insets(5, 0, 5, 0));
            Object[] boxArgs = ReflectionLookup.packArgs(boxKey);
            Method boxMethod = ReflectionLookup.resolveMethod(-2010138318877081254L, listKey);
            JBBox box;
            try {
              box = (JBBox) boxMethod.invoke(null, boxArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            JBBox content = box;
            consents.forEach((Consumer<Pair>) pair -> {
              try {
                long iconKey = 104227279752124L;
                long iconButtonKey = iconKey ^ 0xdb5281ae9aL;
                if (content.getComponentCount() > 0) {
                  content.add(Box.createHorizontalGlue());
                }

                Object[] iconArgs = ReflectionLookup.packArgs((ConfigProperty) pair.first, (Image) pair.second, iconButtonKey);
                Method iconMethod = ReflectionLookup.resolveMethod(5199879956042298079L, iconKey);
                JComponent component;
                try {
                  component = (JComponent) iconMethod.invoke(this, iconArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                content.add(component);
              } catch (Throwable t) {
                throw sneakyThrow(t);
              }
            });
            panel.add(content, bag.nextLine().next());
            this.revalidate();
          }
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      Method fetchMethod = ReflectionLookup.resolveMethod(-224326505923592109L, l);
      try {
        fetchMethod.invoke(this, fetchArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return panel;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  private static JBBox createSpacerBox(long l) {
    return new GridBox(0);
  }

  private JComponent createIconButton(ConfigProperty option, Image icon, long l) {
    try {
      long nameKey = l ^ 0x75cc6622d236L;
      JButton button = new IconButton(this);
      AccessibleContext accessibleContext = button.getAccessibleContext();
      Object[] nameArgs = ReflectionLookup.packArgs(nameKey);
      Method nameMethod = ReflectionLookup.resolveMethod(-1823338377755816879L, l);
      String name;
      try {
        name = (String) nameMethod.invoke(option, nameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      accessibleContext.setAccessibleName(name);
      Icon scaledIcon;
      if (icon != null) {
        scaledIcon = new ImageIcon(icon);
      } else {
        scaledIcon = AllIcons.General.NotificationWarning;
      }

      button.setIcon(scaledIcon);
      button.setOpaque(false);
      button.setCursor(Cursor.getPredefinedCursor(12));
      button.setContentAreaFilled(false);
      button.addActionListener(event -> {
        try {
          long logKey = 28381641905238L;
          Object[] logArgs = ReflectionLookup.packArgs(option, event, logKey ^ 0x299e2b032300L);
          Method logMethod = ReflectionLookup.resolveMethod(1712386673109043096L, logKey);
          try {
            logMethod.invoke(this, logArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      Dimension preferredSize = button.getPreferredSize();
      preferredSize.width = 30;
      button.setPreferredSize(preferredSize);
      return button;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private void fetchAndShow(long l, Consumer callback) {
    try {
      long futureKey = l ^ 0x58b726dab837L;
      Object source = ReflectionLookup.resolveField(7078841635361675974L, l).get(this);
      Object[] futureArgs = ReflectionLookup.packArgs(futureKey);
      Method futureMethod = ReflectionLookup.resolveMethod(7071458855129121381L, l);
      Object future;
      try {
        future = futureMethod.invoke(source, futureArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] timeoutArgs = ReflectionLookup.packArgs(5000L, TimeUnit.MILLISECONDS);
      Method timeoutMethod = ReflectionLookup.resolveMethod(7071522156847122582L, l);
      Object timed;
      try {
        timed = timeoutMethod.invoke(future, timeoutArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fallbackArgs = ReflectionLookup.packArgs((Function<Throwable, List>) error -> {
        try {
          long fallbackKey = 29460787792281L;
          Object[] emptyListArgs = ReflectionLookup.noArgs();
          Method emptyListMethod = ReflectionLookup.resolveMethod(-8640972220087406827L, fallbackKey);
          try {
            return (List) emptyListMethod.invoke(null, emptyListArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      Method fallbackMethod = ReflectionLookup.resolveMethod(7071620215247035803L, l);
      Object withFallback;
      try {
        withFallback = fallbackMethod.invoke(timed, fallbackArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] mapArgs = ReflectionLookup.packArgs((Function<List, List>) list -> ContainerUtil.map(list,
          item -> loadIconPair((ConfigProperty) item)), AppExecutorUtil.getAppExecutorService());
      Method mapMethod = ReflectionLookup.resolveMethod(7071702534540492580L, l);
      Object mapped;
      try {
        mapped = mapMethod.invoke(withFallback, mapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] acceptArgs = ReflectionLookup.packArgs(callback, EdtExecutorService.getInstance());
      Method acceptMethod = ReflectionLookup.resolveMethod(7195974793878749259L, l);
      try {
        acceptMethod.invoke(mapped, acceptArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static Image loadIcon(long l, ConfigProperty option) {
    try {
      long darkKey = l ^ 0x2e5d13bc88c7L;
      long lightKey = l ^ 0x631d17d74904L;
      String url;
      if (UIUtil.isUnderDarcula()) {
        Object[] darkArgs = ReflectionLookup.packArgs(darkKey);
        Method darkMethod = ReflectionLookup.resolveMethod(2334732537989157423L, l);
        try {
          url = (String) darkMethod.invoke(option, darkArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else {
        Object[] lightArgs = ReflectionLookup.packArgs(lightKey);
        Method lightMethod = ReflectionLookup.resolveMethod(2334807599668341737L, l);
        try {
          url = (String) lightMethod.invoke(option, lightArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      try {
        if (url.equals(decodeString(1437444690 - (char) -28577, -1437444690 - -12030, (int) l))) {
          String svg = decodeString(1437444690 - (char) -28576, 1437444690 - 12746, (int) l);
          return SVGLoader.load(new ByteArrayInputStream(svg.getBytes(StandardCharsets.UTF_8)), 1.0F);
        }

        return SVGLoader.load(new URL(url), 1.0F);
      } catch (IOException e) {
        ((Logger) ReflectionLookup.resolveField(2334876217897849902L, l).get(null))
            .warn(decodeString(1437444690 - (char) -28575, 1437444690 - (char) -24002, (int) l) + url, e);
      } catch (Exception e) {
        ((Logger) ReflectionLookup.resolveField(2334876217897849902L, l).get(null))
            .error(decodeString(1437444690 - (char) -28574, 1437444690 - (char) -28056, (int) l), e);
      }

      return null;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private void logEvent(ConfigProperty option, ActionEvent it, long l) {
    try {
      long selectKey = l ^ 0x152fe568098dL;
      long nameKey = l ^ 0x7e3908b8d2deL;
      long loggerKey = l ^ 0x20a5b7f9589bL;
      long eventKey = l ^ 0x482b24d5f1caL;
      Object selection = ReflectionLookup.resolveField(3808649239138012192L, l).get(this);
      Object[] selectArgs = ReflectionLookup.packArgs(option, selectKey);
      Method selectMethod = ReflectionLookup.resolveMethod(3945880829005581102L, l);
      try {
        selectMethod.invoke(selection, selectArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String name;
      if (option == null) {
        name = decodeString(917227860 + 17407, -917227860 - 18607, (int) l);
      } else {
        Object[] nameArgs = ReflectionLookup.packArgs(nameKey);
        Method nameMethod = ReflectionLookup.resolveMethod(3895299084499562913L, l);
        try {
          name = (String) nameMethod.invoke(option, nameArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      Object[] loggerArgs = ReflectionLookup.packArgs(loggerKey);
      Method loggerMethod = ReflectionLookup.resolveMethod(3946713134960539790L, l);
      Object eventLogger;
      try {
        eventLogger = loggerMethod.invoke(null, loggerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] eventArgs = ReflectionLookup.packArgs(eventKey, ReflectionLookup.resolveField(3808777243870874732L, l).get(null),
          ReflectionLookup.resolveField(3808812427948310998L, l).get(null), name, FusInputEvent.from(it));
      Method eventMethod = ReflectionLookup.resolveMethod(3945928822667318240L, l);
      try {
        eventMethod.invoke(eventLogger, eventArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  private static JComponent createSeparator(long l) {
    SeparatorWithText separator = new SeparatorWithText();
    separator.setCaption(IdeBundle.message(decodeString(-245887320 + -(char) -4139, -245887320 + -(char) -1441, (int) l), new Object[0]));
    separator.setCaptionCentered(true);
    separator.setFont(JBFont.regular());
    return separator;
  }

  private void showPopup(@NotNull @Nls String title, @NotNull JComponent target, long l) {
    try {
      JPanel panel = new JPanel();
      panel.add(new JLabel(title));
      panel.setBackground(JBColor.background());
      panel.setBorder(JBUI.Borders.customLine(JBColor.gray));
      Object[] popupArgs = ReflectionLookup.packArgs(target, panel);
      Method popupMethod = ReflectionLookup.resolveMethod(1761473440674585509L, l);
      Popup popup;
      try {
        popup = (Popup) popupMethod.invoke(null, popupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Popup shown = popup;
      shown.show();
      new Alarm(this).addRequest(() -> shown.hide(), 3000);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static Popup createPopup(JComponent host, JComponent content) {
    Dimension contentSize = content.getPreferredSize();
    int x = host.getSize().width / 2 - contentSize.width / 2;
    int y = -contentSize.height - 5;
    Point point = new Point(x, y);
    SwingUtilities.convertPointToScreen(point, host);
    return PopupFactory.getSharedInstance().getPopup(host, content, point.x, point.y);
  }

  private static Pair loadIconPair(ConfigProperty option) {
    try {
      long l = 20196102003239L;
      Object[] iconArgs = ReflectionLookup.packArgs(l ^ 0x2eff10d179d5L, option);
      Method iconMethod = ReflectionLookup.resolveMethod(6463337974429212188L, l);
      Image image;
      try {
        image = (Image) iconMethod.invoke(null, iconArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return new Pair(option, image);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static void throwFormatted(int i) {
    long key = 85885580080162L;
    String format;
    switch (i) {
      case 5:
      case 6:
      case 7:
        format = decodeString(-880921470 - 26201, -880921470 - 25999, (int) key);
        break;
      default:
        format = decodeString(-880921470 - 26200, -880921470 - 29201, (int) key);
    }

    int argCount;
    switch (i) {
      case 5:
      case 6:
      case 7:
        argCount = 2;
        break;
      default:
        argCount = 3;
    }

    Object[] args = new Object[argCount];
    switch (i) {
      case 1:
      case 3:
        args[0] = decodeString(-880921470 - 26195, -880921470 + -(char) -31982, (int) key);
        break;
      case 4:
        args[0] = decodeString(-880921470 - 26196, -880921470 - 21843, (int) key);
        break;
      case 5:
      case 6:
      case 7:
        args[0] = decodeString(-880921470 - 26197, 880921470 + (char) -29506, (int) key);
        break;
      case 8:
        args[0] = decodeString(-880921470 - 26198, -880921470 - 24662, (int) key);
        break;
      case 9:
        args[0] = decodeString(-880921470 - 26223, 880921470 + 30341, (int) key);
        break;
      default:
        args[0] = decodeString(-880921470 - 26202, -880921470 - 13811, (int) key);
    }

    switch (i) {
      case 5:
        args[1] = decodeString(-880921470 - 26225, -880921470 + -(char) -19689, (int) key);
        break;
      case 6:
        args[1] = decodeString(-880921470 - 26226, 880921470 + 18306, (int) key);
        break;
      case 7:
        args[1] = decodeString(-880921470 - 26219, -880921470 + -(char) -24558, (int) key);
        break;
      default:
        args[1] = decodeString(-880921470 - 26224, -880921470 + -(char) -27472, (int) key);
    }

    switch (i) {
      case 5:
      case 6:
      case 7:
        break;
      case 8:
      case 9:
        args[2] = decodeString(-880921470 - 26221, 880921470 + 21405, (int) key);
        break;
      default:
        args[2] = decodeString(-880921470 - 26220, 880921470 + (char) -27570, (int) key);
    }

    String msg = String.format(format, args);
    RuntimeException exception;
    switch (i) {
      case 5:
      case 6:
      case 7:
        exception = new IllegalStateException(msg);
        break;
      default:
        exception = new IllegalArgumentException(msg);
    }

    throw exception;
  }

  private static Exception wrapException2(Exception e) {
    return e;
  }

  // Decodes an entry of the string table once and caches it.
  private static String decodeString(int first, int second, int third) {
    int xored = first ^ third ^ 0x3a11;
    int idx = Integer.valueOf(xored & '\uffff');
    if (decodedStrings[idx] == null) {
      char[] chars = encodedStrings[idx].toCharArray();

      int extra;
      switch (chars[0] & 255) {
        case 0:
          extra = 45;
          break;
        case 1:
          extra = 181;
          break;
        case 2:
          extra = 179;
          break;
        case 3:
          extra = 154;
          break;
        case 4:
          extra = 35;
          break;
        case 5:
          extra = 89;
          break;
        case 6:
          extra = 27;
          break;
        case 7:
          extra = 171;
          break;
        case 8:
          extra = 205;
          break;
        case 9:
          extra = 232;
          break;
        case 10:
          extra = 210;
          break;
        case 11:
          extra = 219;
          break;
        case 12:
          extra = 94;
          break;
        case 13:
          extra = 123;
          break;
        case 14:
          extra = 112;
          break;
        case 15:
          extra = 169;
          break;
        case 16:
          extra = 44;
          break;
        case 17:
          extra = 6;
          break;
        case 18:
          extra = 56;
          break;
        case 19:
          extra = 126;
          break;
        case 20:
          extra = 99;
          break;
        case 21:
          extra = 70;
          break;
        case 22:
          extra = 47;
          break;
        case 23:
          extra = 161;
          break;
        case 24:
          extra = 135;
          break;
        case 25:
          extra = 90;
          break;
        case 26:
          extra = 175;
          break;
        case 27:
          extra = 107;
          break;
        case 28:
          extra = 10;
          break;
        case 29:
          extra = 40;
          break;
        case 30:
          extra = 253;
          break;
        case 31:
          extra = 182;
          break;
        case 32:
          extra = 74;
          break;
        case 33:
          extra = 185;
          break;
        case 34:
          extra = 69;
          break;
        case 35:
          extra = 173;
          break;
        case 36:
          extra = 165;
          break;
        case 37:
          extra = 110;
          break;
        case 38:
          extra = 55;
          break;
        case 39:
          extra = 14;
          break;
        case 40:
          extra = 187;
          break;
        case 41:
          extra = 54;
          break;
        case 42:
          extra = 26;
          break;
        case 43:
          extra = 153;
          break;
        case 44:
          extra = 252;
          break;
        case 45:
          extra = 93;
          break;
        case 46:
          extra = 243;
          break;
        case 47:
          extra = 200;
          break;
        case 48:
          extra = 80;
          break;
        case 49:
          extra = 199;
          break;
        case 50:
          extra = 104;
          break;
        case 51:
          extra = 146;
          break;
        case 52:
          extra = 52;
          break;
        case 53:
          extra = 183;
          break;
        case 54:
          extra = 78;
          break;
        case 55:
          extra = 132;
          break;
        case 56:
          extra = 25;
          break;
        case 57:
          extra = 217;
          break;
        case 58:
          extra = 116;
          break;
        case 59:
          extra = 190;
          break;
        case 60:
          extra = 77;
          break;
        case 61:
          extra = 155;
          break;
        case 62:
          extra = 186;
          break;
        case 63:
          extra = 71;
          break;
        case 64:
          extra = 96;
          break;
        case 65:
          extra = 134;
          break;
        case 66:
          extra = 32;
          break;
        case 67:
          extra = 124;
          break;
        case 68:
          extra = 195;
          break;
        case 69:
          extra = 214;
          break;
        case 70:
          extra = 43;
          break;
        case 71:
          extra = 17;
          break;
        case 72:
          extra = 61;
          break;
        case 73:
          extra = 245;
          break;
        case 74:
          extra = 193;
          break;
        case 75:
          extra = 18;
          break;
        case 76:
          extra = 229;
          break;
        case 77:
          extra = 196;
          break;
        case 78:
          extra = 60;
          break;
        case 79:
          extra = 75;
          break;
        case 80:
          extra = 139;
          break;
        case 81:
          extra = 235;
          break;
        case 82:
          extra = 21;
          break;
        case 83:
          extra = 91;
          break;
        case 84:
          extra = 62;
          break;
        case 85:
          extra = 109;
          break;
        case 86:
          extra = 5;
          break;
        case 87:
          extra = 138;
          break;
        case 88:
          extra = 206;
          break;
        case 89:
          extra = 2;
          break;
        case 90:
          extra = 111;
          break;
        case 91:
          extra = 250;
          break;
        case 92:
          extra = 234;
          break;
        case 93:
          extra = 7;
          break;
        case 94:
          extra = 220;
          break;
        case 95:
          extra = 211;
          break;
        case 96:
          extra = 170;
          break;
        case 97:
          extra = 83;
          break;
        case 98:
          extra = 29;
          break;
        case 99:
          extra = 119;
          break;
        case 100:
          extra = 15;
          break;
        case 101:
          extra = 237;
          break;
        case 102:
          extra = 156;
          break;
        case 103:
          extra = 58;
          break;
        case 104:
          extra = 148;
          break;
        case 105:
          extra = 38;
          break;
        case 106:
          extra = 13;
          break;
        case 107:
          extra = 120;
          break;
        case 108:
          extra = 166;
          break;
        case 109:
          extra = 0;
          break;
        case 110:
          extra = 225;
          break;
        case 111:
          extra = 102;
          break;
        case 112:
          extra = 176;
          break;
        case 113:
          extra = 122;
          break;
        case 114:
          extra = 103;
          break;
        case 115:
          extra = 145;
          break;
        case 116:
          extra = 4;
          break;
        case 117:
          extra = 97;
          break;
        case 118:
          extra = 178;
          break;
        case 119:
          extra = 39;
          break;
        case 120:
          extra = 241;
          break;
        case 121:
          extra = 194;
          break;
        case 122:
          extra = 63;
          break;
        case 123:
          extra = 239;
          break;
        case 124:
          extra = 201;
          break;
        case 125:
          extra = 167;
          break;
        case 126:
          extra = 143;
          break;
        case 127:
          extra = 106;
          break;
        case 128:
          extra = 117;
          break;
        case 129:
          extra = 50;
          break;
        case 130:
          extra = 203;
          break;
        case 131:
          extra = 254;
          break;
        case 132:
          extra = 157;
          break;
        case 133:
          extra = 64;
          break;
        case 134:
          extra = 118;
          break;
        case 135:
          extra = 240;
          break;
        case 136:
          extra = 48;
          break;
        case 137:
          extra = 163;
          break;
        case 138:
          extra = 34;
          break;
        case 139:
          extra = 137;
          break;
        case 140:
          extra = 95;
          break;
        case 141:
          extra = 221;
          break;
        case 142:
          extra = 189;
          break;
        case 143:
          extra = 142;
          break;
        case 144:
          extra = 255;
          break;
        case 145:
          extra = 72;
          break;
        case 146:
          extra = 209;
          break;
        case 147:
          extra = 11;
          break;
        case 148:
          extra = 20;
          break;
        case 149:
          extra = 129;
          break;
        case 150:
          extra = 101;
          break;
        case 151:
          extra = 67;
          break;
        case 152:
          extra = 215;
          break;
        case 153:
          extra = 57;
          break;
        case 154:
          extra = 1;
          break;
        case 155:
          extra = 198;
          break;
        case 156:
          extra = 213;
          break;
        case 157:
          extra = 42;
          break;
        case 158:
          extra = 79;
          break;
        case 159:
          extra = 59;
          break;
        case 160:
          extra = 131;
          break;
        case 161:
          extra = 130;
          break;
        case 162:
          extra = 30;
          break;
        case 163:
          extra = 233;
          break;
        case 164:
          extra = 207;
          break;
        case 165:
          extra = 121;
          break;
        case 166:
          extra = 19;
          break;
        case 167:
          extra = 242;
          break;
        case 168:
          extra = 85;
          break;
        case 169:
          extra = 160;
          break;
        case 170:
          extra = 191;
          break;
        case 171:
          extra = 3;
          break;
        case 172:
          extra = 76;
          break;
        case 173:
          extra = 230;
          break;
        case 174:
          extra = 244;
          break;
        case 175:
          extra = 127;
          break;
        case 176:
          extra = 98;
          break;
        case 177:
          extra = 238;
          break;
        case 178:
          extra = 36;
          break;
        case 179:
          extra = 222;
          break;
        case 180:
          extra = 105;
          break;
        case 181:
          extra = 113;
          break;
        case 182:
          extra = 86;
          break;
        case 183:
          extra = 224;
          break;
        case 184:
          extra = 87;
          break;
        case 185:
          extra = 22;
          break;
        case 186:
          extra = 223;
          break;
        case 187:
          extra = 152;
          break;
        case 188:
          extra = 144;
          break;
        case 189:
          extra = 162;
          break;
        case 190:
          extra = 82;
          break;
        case 191:
          extra = 212;
          break;
        case 192:
          extra = 184;
          break;
        case 193:
          extra = 51;
          break;
        case 194:
          extra = 68;
          break;
        case 195:
          extra = 31;
          break;
        case 196:
          extra = 197;
          break;
        case 197:
          extra = 8;
          break;
        case 198:
          extra = 37;
          break;
        case 199:
          extra = 81;
          break;
        case 200:
          extra = 84;
          break;
        case 201:
          extra = 65;
          break;
        case 202:
          extra = 128;
          break;
        case 203:
          extra = 9;
          break;
        case 204:
          extra = 236;
          break;
        case 205:
          extra = 164;
          break;
        case 206:
          extra = 192;
          break;
        case 207:
          extra = 53;
          break;
        case 208:
          extra = 92;
          break;
        case 209:
          extra = 49;
          break;
        case 210:
          extra = 125;
          break;
        case 211:
          extra = 100;
          break;
        case 212:
          extra = 248;
          break;
        case 213:
          extra = 246;
          break;
        case 214:
          extra = 114;
          break;
        case 215:
          extra = 147;
          break;
        case 216:
          extra = 174;
          break;
        case 217:
          extra = 231;
          break;
        case 218:
          extra = 24;
          break;
        case 219:
          extra = 88;
          break;
        case 220:
          extra = 180;
          break;
        case 221:
          extra = 227;
          break;
        case 222:
          extra = 140;
          break;
        case 223:
          extra = 228;
          break;
        case 224:
          extra = 115;
          break;
        case 225:
          extra = 108;
          break;
        case 226:
          extra = 188;
          break;
        case 227:
          extra = 226;
          break;
        case 228:
          extra = 251;
          break;
        case 229:
          extra = 16;
          break;
        case 230:
          extra = 73;
          break;
        case 231:
          extra = 33;
          break;
        case 232:
          extra = 141;
          break;
        case 233:
          extra = 247;
          break;
        case 234:
          extra = 158;
          break;
        case 235:
          extra = 159;
          break;
        case 236:
          extra = 12;
          break;
        case 237:
          extra = 23;
          break;
        case 238:
          extra = 172;
          break;
        case 239:
          extra = 204;
          break;
        case 240:
          extra = 133;
          break;
        case 241:
          extra = 46;
          break;
        case 242:
          extra = 150;
          break;
        case 243:
          extra = 218;
          break;
        case 244:
          extra = 28;
          break;
        case 245:
          extra = 149;
          break;
        case 246:
          extra = 177;
          break;
        case 247:
          extra = 208;
          break;
        case 248:
          extra = 249;
          break;
        case 249:
          extra = 41;
          break;
        case 250:
          extra = 136;
          break;
        case 251:
          extra = 66;
          break;
        case 252:
          extra = 202;
          break;
        case 253:
          extra = 216;
          break;
        case 254:
          extra = 168;
          break;
        default:
          extra = 151;
      }

      int seed = extra;
      int xor = second ^ third;
      int evenKey = (xor & 255) - seed;
      if (evenKey < 0) evenKey += 256;
      int oddKey = ((xor & '\uffff') >>> 8) - seed;
      if (oddKey < 0) oddKey += 256;
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 255;
        } else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 255;
        }
      }

      decodedStrings[idx] = new String(chars).intern();
    }

    return decodedStrings[idx];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}

// Stand-in for the host's BePopupSettings: the options of a popup shown on a client, and its protocol model.
package com.jetbrains.rdserver.ui.popup.settings;

import com.intellij.openapi.client.ClientAppSession;
import com.intellij.openapi.ui.popup.JBPopup;
import com.intellij.openapi.ui.popup.JBPopupListener;
import com.intellij.openapi.util.Computable;
import com.intellij.ui.ActiveComponent;
import com.intellij.util.Processor;
import com.jetbrains.ide.model.uiautomation.BeControl;
import com.jetbrains.rd.ide.model.BeAbstractPopup;
import com.jetbrains.rd.ide.model.BePopupPositionContext;
import com.jetbrains.rd.util.lifetime.Lifetime;
import com.jetbrains.rdserver.ui.popup.BackendBeAbstractPopup;

import javax.swing.Icon;
import javax.swing.JComponent;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class BePopupSettings {
  /** The icons of a popup's title, while it is active and when not. */
  public static final class TitleIcon {
    private final Icon myRegular;
    private final Icon myInactive;

    public TitleIcon(Icon regular, Icon inactive) {
      myRegular = regular;
      myInactive = inactive;
    }

    public Icon getRegular() {
      return myRegular;
    }

    public Icon getInactive() {
      return myInactive;
    }
  }

  private final ClientAppSession mySession;
  private final List<JBPopupListener> myPopupListeners = new ArrayList<>();
  private TitleIcon myTitleIcon = new TitleIcon(null, null);
  private String myTitle;
  private String myAdText;
  private boolean myRequestFocus = true;
  private boolean myFocusable = true;
  private boolean myModal;
  private boolean myMovable;
  private boolean myResizable;
  private boolean myUseKeyForXYLocation;
  private boolean myCancelKeyEnabled = true;
  private boolean myCancelOnClickOutside = true;
  private boolean myCancelOnOtherWindowOpen;
  private boolean myCancelOnWindowDeactivation = true;
  private boolean myOk;
  private Dimension myMinimumSize;
  private Dimension mySize;
  private Component myOwner;
  private BePopupPositionContext myContext;
  private String myDimensionServiceKey;
  private JComponent myFooter;
  private Processor<? super JBPopup> myPinCallback;
  private ActiveComponent myRightToolbarComponent;

  public BePopupSettings(ClientAppSession session) {
    mySession = session;
  }

  public ClientAppSession getSession() { return mySession; }

  public List<JBPopupListener> getPopupListeners() { return myPopupListeners; }

  public TitleIcon getTitleIcon() { return myTitleIcon; }

  public String getTitle() { return myTitle; }

  public void setTitle(String title) { myTitle = title; }

  public String getAdText() { return myAdText; }

  public void setAdText(String adText) { myAdText = adText; }

  public boolean isRequestFocus() { return myRequestFocus; }

  public void setRequestFocus(boolean requestFocus) { myRequestFocus = requestFocus; }

  public boolean getFocusable() { return myFocusable; }

  public boolean isModal() { return myModal; }

  public void setModal(boolean modal) { myModal = modal; }

  public boolean isMovable() { return myMovable; }

  public void setMovable(boolean movable) { myMovable = movable; }

  public boolean isResizable() { return myResizable; }

  public void setResizable(boolean resizable) { myResizable = resizable; }

  public boolean isUseKeyForXYLocation() { return myUseKeyForXYLocation; }

  public void setUseKeyForXYLocation(boolean use) { myUseKeyForXYLocation = use; }

  public boolean isCancelKeyEnabled() { return myCancelKeyEnabled; }

  public void setCancelKeyEnabled(boolean enabled) { myCancelKeyEnabled = enabled; }

  public boolean getCancelOnClickOutside() { return myCancelOnClickOutside; }

  public void setCancelOnClickOutside(boolean cancel) { myCancelOnClickOutside = cancel; }

  public boolean isCancelOnOtherWindowOpen() { return myCancelOnOtherWindowOpen; }

  public void setCancelOnOtherWindowOpen(boolean cancel) { myCancelOnOtherWindowOpen = cancel; }

  public boolean isCancelOnWindowDeactivation() { return myCancelOnWindowDeactivation; }

  public void setCancelOnWindowDeactivation(boolean cancel) { myCancelOnWindowDeactivation = cancel; }

  public void setSpeedSearchAlwaysShown(boolean shown) { }

  public void setSpeedSearchEmptyText(String text) { }

  public boolean getOk() { return myOk; }

  public Dimension getMinimumSize() { return myMinimumSize; }

  public void setMinimumSize(Dimension size) { myMinimumSize = size; }

  public Dimension getSize() { return mySize; }

  public void setSize(Dimension size) { mySize = size; }

  public Component getOwner() { return myOwner; }

  public void setOwner(Component owner) { myOwner = owner; }

  public BePopupPositionContext getContext() { return myContext; }

  public void setContext(BePopupPositionContext context) { myContext = context; }

  public String getDimensionServiceKey() { return myDimensionServiceKey; }

  public void setDimensionServiceKey(String key) { myDimensionServiceKey = key; }

  public JComponent getFooter() { return myFooter; }

  public void setFooter(JComponent footer) { myFooter = footer; }

  public Processor<? super JBPopup> getPinCallback() { return myPinCallback; }

  public void setPinCallback(Processor<? super JBPopup> callback) { myPinCallback = callback; }

  public ActiveComponent getRightToolbarComponent() { return myRightToolbarComponent; }

  public void setRightToolbarComponent(ActiveComponent component) { myRightToolbarComponent = component; }

  public void setLeftToolbarComponent(Component component) { }

  public void setCancelCallback(Computable<Boolean> callback) { }

  /** The popup's protocol model; no converter is loaded here, so its content is an empty control. */
  public BeAbstractPopup getBeModel(Lifetime lifetime, BackendBeAbstractPopup popup, BePopupContentProvider contentProvider) {
    return new BeAbstractPopup(new BeControl());
  }
}

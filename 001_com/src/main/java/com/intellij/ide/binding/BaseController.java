package com.intellij.ide.binding;

import com.intellij.ide.accessibility.ConfigModel;
import com.intellij.ide.core.dialog.binding.ModelProxy;
import com.intellij.ide.dialog.CardContext;
import com.intellij.ide.dialog.SessionState;
import com.intellij.ide.licensing.ActionContext;
import com.intellij.ide.licensing.CallArgs;

// The base of a licence dialog card controller, the model of its card: its context, product, session, configuration and card.
public abstract class BaseController extends ModelProxy {
  protected final ActionContext context;
  protected final CallArgs product;
  protected final SessionState session;
  protected final ConfigModel model;
  protected final CardContext card;

  protected BaseController(ActionContext context, CallArgs product, SessionState session, ConfigModel model, CardContext card, long key) {
    // ModelProxy is built first, so the card it returns from invokeForResult is set before any
    // field here; subclasses read card through either.
    super(key, card);
    this.context = context;
    this.product = product;
    this.session = session;
    this.model = model;
    this.card = card;
  }
}

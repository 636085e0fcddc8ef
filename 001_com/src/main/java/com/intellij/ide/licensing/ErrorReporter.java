/*
 * Every method takes a long key, and all except getHost and getLocalizedText also take a CallArgs
 * product. So implementations choose the dialogs, texts, URLs and report lines for each product,
 * while getHost returns a dialog Item from the key alone.
 */
package com.intellij.ide.licensing;

import com.intellij.account.callback.CallbackResult;
import com.intellij.ide.dialog.Item;

import java.util.List;

// Shows licence errors, reports and the texts around them.
public interface ErrorReporter {
  void showErrorDialog(long key, CallArgs proxy);

  /**
   * In this method, and in showReportDialog, getVersionText, getTitleText and getTemplateText, the
   * product comes before the key, unlike the other methods.
   */
  void showExceptionDialog(CallArgs proxy, long key, AssetStoreException exception);

  /**
   * Returns a raw List, so callers must cast its elements themselves.
   */
  List buildReportLines(long key, CallArgs proxy, CallbackResult entry);

  FeedbackResult html(long key, CallArgs proxy, boolean isReportDescription, boolean hasEmail);

  boolean confirmWithChoices(long key, CallArgs proxy, boolean isReportOK, boolean isReportOKInBeta);

  void showReportDialog(CallArgs proxy, long key, boolean isReportDescription, boolean hasEmail);

  String getSupportUrl(long key, CallArgs proxy, boolean isDev);

  String getVersionText(CallArgs proxy, long key, boolean isDev);

  String getNoticeText(long key, CallArgs proxy, boolean before);

  String getTitleText(CallArgs proxy, boolean ownKey, long key);

  String getDetailsText(long key, CallArgs proxy, boolean isEmptyNeeded);

  Item getHost(long key);

  String getAboutText(long key, CallArgs proxy);

  String getCopyrightText(long key, CallArgs proxy);

  String getReportUrl(long key, CallArgs proxy);

  String getTemplateText(CallArgs proxy, long key, String errorMessage);

  String getLocalizedText(String message, long key);
}

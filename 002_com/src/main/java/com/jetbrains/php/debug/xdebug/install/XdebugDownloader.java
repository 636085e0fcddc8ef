/*
 * Drives an Xdebug install from a phpinfo dump. getInstance picks the Windows or Linux subclass by
 * platform, and downloadAndInstall runs the steps in a fixed order. The wizard analysis runs first
 * and fills the shared fields link, directory, phpiniPath and phpIniLine. download then fetches
 * link into getDirectory() under getName(link) and stores myDownloadedFile. install and
 * updatePhpIni are empty here; subclasses override them and read those fields, and restartDebug
 * lets them restart the debugged run afterwards.
 */
package com.jetbrains.php.debug.xdebug.install;

import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.runners.ExecutionUtil;
import com.intellij.execution.ui.RunContentDescriptor;
import com.intellij.ide.DataManager;
import com.intellij.notification.NotificationAction;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.ExecutionDataKeys;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.xdebugger.XDebugSession;
import com.intellij.xdebugger.impl.XDebugSessionImpl;
import com.intellij.xdebugger.impl.ui.XDebugSessionTab;
import com.jetbrains.php.PhpBundle;
import com.jetbrains.php.debug.PhpDebuggerError;
import com.jetbrains.php.util.PhpConfigurationUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComponent;

import org.apache.http.Consts;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.message.BasicNameValuePair;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class XdebugDownloader {
  /**
   * Built in the constructor; subclasses return it from getActions so a notification can start the
   * whole sequence.
   */
  protected AnAction downloadAndInstall;
  public static final String DIRECTORY = "Extensions directory:";
  public static final String UPDATE = "Update";
  public static final String PHP_INI = "php.ini";
  public static final String DOWNLOAD = "Download";
  public static final String DATA = "data";
  public static final String SUBMIT = "submit";
  /**
   * Value posted with the submit field, next to the phpinfo text in the data field.
   */
  public static final String ANALYSE_MY_PHPINFO_28_29_OUTPUT = "Analyse+my+phpinfo%28%29+output";
  public static final String WIZARD = "https://xdebug.org/wizard";
  public static final String VERSION_5_6_IS_NOT_SUPPORTED = "PHP version 5.6 is not supported";

  private static final String LINK =
    "(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]";
  /**
   * Greedy, so on one line it matches from the first <code> to the last </code>.
   */
  private static final String INI = "<code>.*</code>";


  protected final Project myProject;
  protected final String myPhpinfo;
  protected final XDebugSession mySession;
  protected final String myPhpHomePath;
  /**
   * Download URL found by the analysis; while it is null, download does nothing.
   */
  private String link;
  protected String directory;
  protected String phpiniPath;
  protected String phpIniLine;
  /**
   * Null until download sets it; subclasses check it before building or installing.
   */
  protected @Nullable VirtualFile myDownloadedFile;

  public XdebugDownloader(@NotNull Project project, @NotNull String phpinfo,
                          @Nullable XDebugSession session, @Nullable String phpHomePath) {
    // The action calls this instance's downloadAndInstall, so it works on the phpinfo, session and
    // PHP path given here.
    downloadAndInstall = NotificationAction.createSimpleExpiring(PhpBundle.message("PhpInterpreterConfigurable.install.xdebug.extension"),
                                                                 this::downloadAndInstall);
    this.myProject = project;
    this.myPhpinfo = phpinfo;
    this.mySession = session;
    this.myPhpHomePath = phpHomePath;
  }

  public static XdebugDownloader getInstance(@NotNull Project project, @NotNull String phpinfo,
                                             @Nullable XDebugSession session, @Nullable String phpHomePath) {
    return SystemInfo.isWindows ? new XdebugDownloaderWindows(project, phpinfo, session, phpHomePath)
                                : new XdebugDownloaderLinux(project, phpinfo, session, phpHomePath);
  }

  public void downloadAndInstall() {
    // The analysis runs synchronously under a non-cancellable progress dialog, so its fields are
    // set before download, install and updatePhpIni read them.
    ProgressManager.getInstance().runProcessWithProgressSynchronously(
      this::analyseInfoFromPhpInfo, PhpBundle.message("PhpInterpreterConfigurable.install.xdebug.extension"), false, myProject);
    download();
    install();
    updatePhpIni();
  }

  // Sends the phpinfo output to the Xdebug wizard and reads the extension directory,
  // the ini file with the line to add, and the download link from its reply.
  void analyseInfoFromPhpInfo() {
    List<NameValuePair> pairs = new ArrayList<>();
    pairs.add(new BasicNameValuePair(DATA, myPhpinfo));
    pairs.add(new BasicNameValuePair(SUBMIT, ANALYSE_MY_PHPINFO_28_29_OUTPUT));
    UrlEncodedFormEntity entity = new UrlEncodedFormEntity(pairs, Consts.UTF_8);
    HttpPost httppost = new HttpPost(WIZARD);
    httppost.setEntity(entity);
    try {
      // Retries are disabled, so a failed POST is not sent again.
      try (CloseableHttpClient client = HttpClientBuilder.create().disableAutomaticRetries().build()) {
        CloseableHttpResponse response = client.execute(httppost);
        BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent(), StandardCharsets.UTF_8));

        String line;
        // Scans the reply line by line; a later matching line overwrites an earlier value, so the
        // last match on the page is kept.
        while ((line = rd.readLine()) != null) {
          // Shows an error and ends the scan; fields not found yet stay as they were, and the
          // later steps skip on the null ones.
          if (line.contains(VERSION_5_6_IS_NOT_SUPPORTED)) {
            PhpDebuggerError.create(PhpBundle.message("php.5.6.is.not.supported")).show(myProject);
            return;
          }
          if (line.contains(DIRECTORY)) {
            String s = StringUtil.substringAfter(line, DIRECTORY);
            if (s != null) {
              // Takes the text after the label and strips tags and leading blanks, e.g. "
              // <code>/usr/lib/php/ext</code>" gives "/usr/lib/php/ext".
              directory = StringUtil.stripHtml(s.stripLeading(), true).stripLeading();
            }
          }
          // Matches a line that names an ini file to update or create, where <br/> separates the
          // path part from the line to add.
          if ((line.contains(PHP_INI) || line.contains("xdebug.ini")) && (line.contains(UPDATE) || line.contains("Create")) && line.contains("<br/>")) {
            final Pattern p = Pattern.compile(INI);
            // Only the text before <br/> is searched for the code-wrapped path, and the last match
            // wins.
            final Matcher m = p.matcher(line.substring((0), line.indexOf("<br/>")));
            while (m.find()) {
              phpiniPath = StringUtil.stripHtml(m.group(), true);
            }
            // Everything from <br/> onward, with its tags removed, becomes the line to add to the
            // ini file.
            phpIniLine = StringUtil.stripHtml(line.substring(line.indexOf("<br/>")), true).stripLeading();
          }
          if (line.contains(DOWNLOAD)) {
            final Pattern p = Pattern.compile(LINK);
            final Matcher m = p.matcher(line);
            while (m.find()) {
              // Each match overwrites link, so the last URL on the line is used.
              link = m.group();
            }
          }
        }
      }
    }
    catch (UnknownHostException uhe) {
      // An unknown host only shows a connection error; the fields stay null, so the later steps
      // skip.
      PhpDebuggerError.create(PhpBundle.message("connection.failed.message")).show(myProject);
    }
    catch (IOException ex) {
      // Any other I/O failure is rethrown unchecked.
      throw new RuntimeException(ex);
    }
  }

  public void download() {
    if (link != null) {
      // Saves into getDirectory() under the file name that the subclass derives from the link.
      myDownloadedFile = PhpConfigurationUtil.downloadFile(myProject, null, getDirectory(), link, getName(link));
    }
  }

  protected String getDirectory() {
    // Project base directory by default; the Windows subclass returns the extensions directory
    // instead.
    return myProject.getBasePath();
  }

  protected abstract String getName(String link);


  /**
   * No-op by default; the Linux subclass builds and installs the extension here.
   */
  protected void install() {
  }

  /**
   * No-op by default; the Windows subclass edits the ini file here.
   */
  public void updatePhpIni() {
  }

  public abstract AnAction[] getActions();

  /**
   * Finds the ExecutionEnvironment through the UI component of the session tab and restarts it; if
   * any link in that chain is missing (no session, a disposed tab, no descriptor, component or
   * environment), it returns quietly.
   */
  protected void restartDebug() {
    if (mySession == null) return;
    // Expects the session to be an XDebugSessionImpl; any other implementation throws
    // ClassCastException.
    XDebugSessionTab sessionTab = ((XDebugSessionImpl)mySession).getSessionTab();
    if (sessionTab == null || Disposer.isDisposed(sessionTab)) return;

    RunContentDescriptor runContentDescriptor = sessionTab.getRunContentDescriptor();
    if (runContentDescriptor == null) return;
    JComponent component = runContentDescriptor.getComponent();
    if (component == null) return;

    final DataContext dataContext = DataManager.getInstance().getDataContext(component);
    final ExecutionEnvironment executionEnvironment =
      ExecutionDataKeys.EXECUTION_ENVIRONMENT.getData(dataContext);
    if (executionEnvironment == null) return;
    ExecutionUtil.restart(executionEnvironment);
  }
}

/*
 * Merges an application-wide list of deployment servers with, for a real (non-default) project, a
 * project-level list, and serves them as one list. The constructor fetches both state holders as
 * services and, for a real project, schedules a pass on a pooled thread that renames and
 * re-identifies project servers clashing with application servers. It also registers that pass as
 * a listener on both holders. Reads through getServers and hasServers put project servers before
 * application ones. setServers rebuilds both lists from clones, while addServer and moveServer
 * change them in place and publish a config-change event.
 */
package com.jetbrains.plugins.webDeployment.config;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.ultimate.PluginVerifier;
import com.intellij.ultimate.UltimateVerifier;
import com.intellij.util.containers.hash.HashMap;
import com.intellij.util.containers.hash.HashSet;
import com.jetbrains.plugins.webDeployment.DeploymentConfigChangeListener;
import com.jetbrains.plugins.webDeployment.WebDeploymentTopics;
import com.jetbrains.plugins.webDeployment.config.sftp.SftpAdvancedOptions;

import gnu.trove.THashMap;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WebServersConfigManagerImpl extends WebServersConfigManager {
  private static final Logger LOG = Logger.getInstance(WebServersConfigManager.class);
  @NotNull
  private final WebServersConfigManagerBaseImpl.App myAppManager;
  @Nullable
  private final WebServersConfigManagerBaseImpl.Project myProjectManager;

  /**
   * Verification runs before any state is read. For a null or default project, myProjectManager
   * stays null, so getServers returns only the application list and project-level operations must
   * not be reached.
   */
  public WebServersConfigManagerImpl(UltimateVerifier ultimateVerifier, Project project) {
    PluginVerifier.verifyUltimatePlugin(ultimateVerifier);
    myAppManager = ServiceManager.getService(WebServersConfigManagerBaseImpl.App.class);

    if (project == null || project.isDefault()) {
      myProjectManager = null;
    }
    else {
      myProjectManager = ServiceManager.getService(project, WebServersConfigManagerBaseImpl.Project.class);
      // Registered on both holders so that a reload of either list triggers collision resolution
      // again.
      final WebServersConfigManagerBaseImpl.Listener listener = new WebServersConfigManagerBaseImpl.Listener() {
        @Override
        public void serversLoaded() {
          resolvePossibleServerCollisions(project);
        }
      };
      myProjectManager.addListener(listener, project);
      myAppManager.addListener(listener, project);

      // to resolve collisions between servers of app-level and project-level
      ApplicationManager.getApplication().executeOnPooledThread(() -> resolvePossibleServerCollisions(project));
    }
  }

  /**
   * Only project-level servers are changed; application servers keep their names and ids.
   */
  private void resolvePossibleServerCollisions(@NotNull Project project) {
    LOG.assertTrue(myProjectManager != null);

    // A copy is needed because setServers clears the stored lists, which the list from
    // getServers(false) views live.
    final List<WebServerConfig> servers = new ArrayList<WebServerConfig>(getServers(false));
    // Holds only application-level ids; their names go into globalServerNames.
    final Set<String> idsAndNamesOfAppServers = new HashSet<String>();
    final Set<String> globalServerNames = new HashSet<String>();
    final Set<String> projectNames = new HashSet<String>();

    for (WebServerConfig server : servers) {
      if (!server.isProjectLevel()) {
        idsAndNamesOfAppServers.add(server.getId());
        globalServerNames.add(server.getName());
      }
      else {
        projectNames.add(server.getName());
      }
    }

    // Ids of project servers handled so far. It is consulted only while a clashing server is being
    // patched, so a fresh id also avoids them.
    final Set<String> projectIds = new HashSet<String>();
    final Map<WebServerConfig, WebServerConfig> patchedServers = new HashMap<WebServerConfig, WebServerConfig>();

    for (WebServerConfig server : servers) {
      if (!server.isProjectLevel()) {
        continue;
      }

      if (globalServerNames.contains(server.getName()) || idsAndNamesOfAppServers.contains(server.getId())) {
        final WebServerConfig oldServer = server.clone();
        if (globalServerNames.contains(server.getName())) {
          // Example: a project server "Prod" clashing with an application "Prod" becomes "Prod
          // (project level)"; if that name is taken it becomes "Prod (project level) (1)", then
          // "(2)", and so on.
          final String base = server.getName() + " (project level)";
          int i = 1;
          String name = base;
          while (globalServerNames.contains(name) || projectNames.contains(name)) {
            name = base + " (" + i + ")";
            i++;
          }
          server.setName(name);
        }
        // New ids are drawn until one is unused. Credentials are copied from the pre-patch clone
        // each time, so they follow the server to its new id.
        while (idsAndNamesOfAppServers.contains(server.getId()) || projectIds.contains(server.getId())) {
          server.setId(WebServerConfig.getNextId());
          WebDeploymentCredentialHelper.copyServerCredentials(oldServer, server);
        }
        // Keys are pre-patch clones; values are the mutated entries inside servers.
        patchedServers.put(oldServer, server);
        // Recording the new name keeps later project servers from picking the same suffixed name.
        projectNames.add(server.getName());
      }
      projectIds.add(server.getId());
    }

    // State is rewritten only if something changed. setServers stores clones, so the notification
    // receives this local list, not the stored objects.
    if (!patchedServers.isEmpty()) {
      setServers(servers);
      PublishConfig.getInstance(project).notifyServersPatched(patchedServers, servers);
    }
  }

  /**
   * With remoteOnly, returns a new filtered list of servers whose needsTransfer is true. Otherwise
   * returns a live read-only view. Example: project [P1] and application [A1, A2] give [P1, A1,
   * A2].
   */
  public List<WebServerConfig> getServers(final boolean remoteOnly) {
    if (remoteOnly) {
      final List<WebServerConfig> result = new ArrayList<WebServerConfig>();
      if (myProjectManager != null) {
        addServers(remoteOnly, result, myProjectManager.myState.servers);
      }
      addServers(remoteOnly, result, ((WebServersConfigManagerBaseImpl.AppState)myAppManager.myState).servers);
      return result;
    }

    if (myProjectManager != null) {
      return new UnmodifiableWrapper(myProjectManager.myState.servers, ((WebServersConfigManagerBaseImpl.AppState)myAppManager.myState).servers);
    } else {
      return Collections.unmodifiableList(((WebServersConfigManagerBaseImpl.AppState)myAppManager.myState).servers);
    }
  }

  /**
   * Appends to result and never clears it, so callers can gather several sources into one list.
   */
  private static void addServers(boolean remoteOnly, List<WebServerConfig> result, List<WebServerConfig> source) {
    if (remoteOnly) {
      for (WebServerConfig server : source) {
        if (server.needsTransfer()) {
          result.add(server);
        }
      }
    }
    else {
      result.addAll(source);
    }
  }

  public boolean hasServers(final boolean remoteOnly) {
    if (myProjectManager != null && hasServers(myProjectManager.myState.servers, remoteOnly)) {
      return true;
    }
    return hasServers(((WebServersConfigManagerBaseImpl.AppState)myAppManager.myState).servers, remoteOnly);
  }

  /**
   * Stops at the first match. Without remoteOnly any non-empty list yields true; an empty list
   * yields false.
   */
  private static boolean hasServers(List<WebServerConfig> source, boolean remoteOnly) {
    boolean hasServers = false;
    for (WebServerConfig server : source) {
      hasServers = !remoteOnly || server.needsTransfer();
      if (hasServers) {
        break;
      }
    }
    return hasServers;
  }

  /**
   * Previous entries are indexed by id. An application entry replaces a project entry with the
   * same id, since the application loop runs second. Each list entry is routed by isProjectLevel,
   * and project-level entries require a project manager.
   */
  public void setServers(@NotNull List<WebServerConfig> servers) {
    // update passwords
    final Map<String, WebServerConfig> origin = new THashMap<String, WebServerConfig>();
    if (myProjectManager != null) {
      for (WebServerConfig server : myProjectManager.myState.servers) {
        origin.put(server.getId(), server);
      }
      // Clearing happens only after origin holds the old objects, so the password helper can still
      // read them.
      myProjectManager.myState.servers.clear();
    }
    for (WebServerConfig server : ((WebServersConfigManagerBaseImpl.AppState)myAppManager.myState).servers) {
      origin.put(server.getId(), server);
    }
    ((WebServersConfigManagerBaseImpl.AppState)myAppManager.myState).servers.clear();

    for (WebServerConfig server : servers) {
      if (server.isProjectLevel()) {
        assert myProjectManager != null;
        myProjectManager.myState.servers.add(server.clone());
      }
      else {
        ((WebServersConfigManagerBaseImpl.AppState)myAppManager.myState).servers.add(server.clone());
      }
    }
    // Receives the caller's list, not the stored clones, together with the previous servers keyed
    // by id.
    WebServersPasswordHelper.updateData(servers, origin);
  }

  @NotNull
  public SftpAdvancedOptions getSftpAdvancedOptions() {
    return myAppManager.getSftpAdvancedOptions();
  }

  public void setSftpAdvancedOptions(@NotNull SftpAdvancedOptions options) {
    myAppManager.setSftpAdvancedOptions(options);
  }

  /**
   * Stores a clone and publishes a change event on the application message bus.
   */
  public void addServer(WebServerConfig server) {
    assert myProjectManager != null || !server.isProjectLevel();
    if (server.isProjectLevel()) {
      myProjectManager.myState.servers.add(server.clone());
    }
    else {
      ((WebServersConfigManagerBaseImpl.AppState)myAppManager.myState).servers.add(server.clone());
    }
    ApplicationManager.getApplication().getMessageBus().syncPublisher(WebDeploymentTopics.DEPLOYMENT_CONFIG).deploymentConfigChanged();
  }

  /**
   * Requires a project manager. The entry is removed by equality, its level flipped, and it is
   * re-added through addServer, so the stored entry is a clone while the argument itself is
   * returned.
   */
  public WebServerConfig moveServer(WebServerConfig config) {
    LOG.assertTrue(myProjectManager != null);

    if (config.isProjectLevel()) {
      final boolean removed = myProjectManager.myState.servers.remove(config);
      LOG.assertTrue(removed, "Can't find server '" + config.getName() + "'");
      config.setIsProjectLevel(false);
      addServer(config);
    }
    else {
      final boolean removed = ((WebServersConfigManagerBaseImpl.AppState)myAppManager.myState).servers.remove(config);
      LOG.assertTrue(removed, "Can't find server '" + config.getName() + "'");
      config.setIsProjectLevel(true);
      addServer(config);    
    }
    return config;
  }

  @NotNull
  public static List<WebServerConfig> getServersFromAllOpenProjects(boolean remoteOnly) {
    final List<WebServerConfig> result = new ArrayList<WebServerConfig>();
    final WebServersConfigManagerBaseImpl.App app = ServiceManager.getService(WebServersConfigManagerBaseImpl.App.class);
    addServers(remoteOnly, result, ((WebServersConfigManagerBaseImpl.AppState)app.myState).servers);
    for (Project project : ProjectManager.getInstance().getOpenProjects()) {
      final WebServersConfigManagerBaseImpl.Project projectManager =
        ServiceManager.getService(project, WebServersConfigManagerBaseImpl.Project.class);
      addServers(remoteOnly, result, projectManager.myState.servers);
    }
    return result;
  }

  /**
   * Concatenates two live lists without copying. AbstractList's add, set and remove throw
   * UnsupportedOperationException by default, which makes the view read-only.
   */
  private static class UnmodifiableWrapper extends AbstractList<WebServerConfig> {
    private final List<WebServerConfig> myFirstList;
    private final List<WebServerConfig> mySecondList;

    public UnmodifiableWrapper(List<WebServerConfig> one, List<WebServerConfig> two) {
      myFirstList = one;
      mySecondList = two;
    }

    @Override
    public WebServerConfig get(int index) {
      // Example: with sizes 2 and 3, get(3) returns the second list's get(1), and get(5) throws.
      if (index < 0) {
        throw new IndexOutOfBoundsException("Negative index " + index);
      }
      if (index < myFirstList.size()) {
        return myFirstList.get(index);
      }
      if (index < myFirstList.size() + mySecondList.size()) {
        return mySecondList.get(index - myFirstList.size());
      }
      throw new IndexOutOfBoundsException("Too large index " + index + " for size " + size());
    }

    @Override
    public int size() {
      return myFirstList.size() + mySecondList.size();
    }
  }

  /**
   * Maps ids to stored server objects. Project entries are added after application entries, so a
   * project server replaces an application server with the same id. A null or default project
   * yields only application servers.
   */
  @Deprecated
  @NotNull
  static Map<String, WebServerConfig> collectUnpatchedServers(@Nullable Project project) {
    final Map<String,WebServerConfig> result = new HashMap<String, WebServerConfig>();
    final WebServersConfigManagerBaseImpl.App appManager = ServiceManager.getService(WebServersConfigManagerBaseImpl.App.class);
    for (WebServerConfig server : ((WebServersConfigManagerBaseImpl.AppState)appManager.myState).servers) {
      result.put(server.getId(), server);
    }
    if (project != null && ! project.isDefault()) {
      final WebServersConfigManagerBaseImpl.Project projectManager = ServiceManager.getService(project, WebServersConfigManagerBaseImpl.Project.class);
      for (WebServerConfig server : projectManager.myState.servers) {
        result.put(server.getId(), server);
      }
    }
    return result;
  }
}

/*
 * Shows a settings page whose UI is built on the remote side of a client session, inside the local
 * settings editor. createComponent returns a loading panel and registers a ConfigurableModel in
 * the remote settings session. When that panel is shown, requestContent and requestTopComponent
 * publish sub-models, and the first content each one receives replaces the placeholder.
 * isModified, apply and reset fire signals on the same model, and a local top-component controller
 * is linked to the remote one once both exist. Every subscription hangs off one nested lifetime,
 * which disposeUIResources ends, and a shared components cache plus visibility flags decide when a
 * component may be dropped and requested again.
 */
package com.jetbrains.thinclient.options

import com.intellij.ide.IdeBundle
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.SearchableConfigurable
import com.intellij.openapi.options.ex.HierarchicalConfigurable
import com.intellij.openapi.options.ex.Weighted
import com.intellij.openapi.options.newEditor.ConfigurableMarkerProvider
import com.intellij.openapi.options.newEditor.ConfigurableProjectProvider
import com.intellij.openapi.options.newEditor.ExternalUpdateRequest
import com.intellij.openapi.options.newEditor.SettingsEditor
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.rd.defineNestedLifetime
import com.intellij.openapi.util.NlsContexts
import com.intellij.ui.AncestorListenerAdapter
import com.intellij.ui.ComponentUtil
import com.intellij.ui.ScrollPaneFactory
import com.intellij.ui.components.ActionLink
import com.intellij.ui.components.JBLoadingPanel
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.components.BorderLayoutPanel
import com.jetbrains.codeWithMe.model.BeControlConfigurableComponentContent
import com.jetbrains.codeWithMe.model.ConfigurableComponent
import com.jetbrains.codeWithMe.model.ConfigurableInfo
import com.jetbrains.codeWithMe.model.ConfigurableModel
import com.jetbrains.codeWithMe.model.EmptyConfigurableComponentContent
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.jetbrains.codeWithMe.model.TopComponentControllerModel
import com.jetbrains.codeWithMe.model.TopComponentModel
import com.jetbrains.rd.platform.toProject
import com.jetbrains.rd.ui.bindable.getView
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.put
import com.jetbrains.rd.util.reactive.adviseOnce
import com.jetbrains.rd.util.reactive.fire
import com.jetbrains.rdclient.protocol.IPermittedModalities
import java.awt.BorderLayout
import java.awt.Component
import javax.swing.Box
import javax.swing.BoxLayout
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.JScrollPane
import javax.swing.event.AncestorEvent

/**
 * settingsSession holds the map of live models keyed by configurable id, session locates the
 * per-session managers, and configurableInfo supplies id, parent, weight, project, class name and
 * whether a top component exists.
 */
class ThinClientRemoteConfigurable(
  private val settingsSession: RemoteSettingsSession,
  private val session: ClientAppSession,
  private val configurableInfo: ConfigurableInfo
) : HierarchicalConfigurable,
    Weighted,
    Configurable.TopComponentProvider,
    Configurable.VariableProjectAppLevel,
    ConfigurableProjectProvider,
    ConfigurableMarkerProvider,
    Configurable.NoScroll,
    Configurable.NoMargin,
    Configurable.ClassCastChecker,
    SearchableConfigurable,
    RemoteConfigurableMarker {
  /**
   * Holds the string table used for log and layout texts, and the logger.
   */
  companion object {
    /**
     * Filled once by the init block below with 27 entries in the order they are unpacked; decrypt
     * reads them by index.
     */
    private val encryptedStrings: Array<String?>
    /**
     * Same size as encryptedStrings and starts all null; decrypt fills a slot the first time that
     * index is asked for, so later calls return the cached string.
     */
    private val decryptedStrings: Array<String?>

    // Unpacks the protected string table from its chunked, XOR-masked form
    init {
      // Walks a blob as a run of chunks, each preceded by a character whose code is that chunk's
      // length, except the first chunk, whose length is the literal below; each chunk becomes one
      // table entry.
      val strings = arrayOfNulls<String>(27)
      var count = 0
      var blob = ""
      var blobLength = blob.length
      var chunkLength = 15
      // Starts at -1 because the loop increments before reading, so the first chunk begins at 0;
      // later increments step over the length character.
      var position = -1
      var chunkKey = 53
      var inSecondBlob = false
      while (true) {
        position++
        val chars = blob.substring(position, position + chunkLength).toCharArray()
        var j = 0
        do {
          // The mask cycles with period 7 over the chunk index and is combined with the chunk key,
          // so equal characters at different positions decode differently.
          val mask = when (j % 7) {
            0 -> 110
            1 -> 103
            2 -> 115
            3 -> 30
            4 -> 120
            5 -> 102
            else -> 82
          }
          chars[j] = (chars[j].code xor (chunkKey xor mask)).toChar()
          j++
        } while (j < chars.size)
        strings[count++] = String(chars).intern()
        position += chunkLength
        // If characters remain, the one right after the chunk gives the next length; the
        // position++ at the top of the loop then skips it.
        if (position < blobLength) {
          chunkLength = blob[position].code
          continue
        }
        // The loop processes two blobs in turn and stops after the second one runs out.
        if (inSecondBlob) {
          break
        }
        // Switches to the second blob with its own starting length and chunk key, keeping count so
        // its entries follow the first blob's.
        blob = ""
        blobLength = blob.length
        chunkLength = 8
        position = -1
        chunkKey = 75
        inSecondBlob = true
      }
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(27)
    }

    /**
     * Used for trace output when the lifetime ends, when content or a top component arrives and
     * when one is disposed, and for a warning on unknown child ids.
     */
    private val LOG = Logger.getInstance(ThinClientRemoteConfigurable::class.java)

    // Decodes one entry of the protected string table and caches the result
    private fun decrypt(selector: Int, keyMaterial: Int, seed: Int): String {
      val index = (selector xor seed xor 0xffffdbd7.toInt()) and 0xffff
      decryptedStrings[index]?.let { return it }
      val chars = encryptedStrings[index]!!.toCharArray()
      val offset = keyOffset(chars[0].code and 0xff)
      val mixed = keyMaterial xor seed
      var evenKey = (mixed and 0xff) - offset
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - offset
      if (oddKey < 0) {
        oddKey += 256
      }
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[i].code) and 0xff
        } else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val result = String(chars).intern()
      decryptedStrings[index] = result
      return result
    }

    /**
     * Lookup over the low byte of an entry's first character; any code not listed, including 255,
     * falls to the else branch.
     */
    private fun keyOffset(code: Int): Int = when (code) {
      0 -> 234; 1 -> 4; 2 -> 33; 3 -> 172; 4 -> 220; 5 -> 225; 6 -> 5; 7 -> 243; 8 -> 246; 9 -> 236
      10 -> 109; 11 -> 52; 12 -> 23; 13 -> 35; 14 -> 167; 15 -> 105; 16 -> 115; 17 -> 222; 18 -> 214; 19 -> 87
      20 -> 207; 21 -> 17; 22 -> 199; 23 -> 91; 24 -> 142; 25 -> 76; 26 -> 146; 27 -> 26; 28 -> 143; 29 -> 102
      30 -> 30; 31 -> 55; 32 -> 130; 33 -> 99; 34 -> 201; 35 -> 251; 36 -> 13; 37 -> 111; 38 -> 100; 39 -> 235
      40 -> 181; 41 -> 84; 42 -> 192; 43 -> 149; 44 -> 141; 45 -> 41; 46 -> 83; 47 -> 40; 48 -> 24; 49 -> 96
      50 -> 126; 51 -> 53; 52 -> 77; 53 -> 42; 54 -> 223; 55 -> 75; 56 -> 165; 57 -> 160; 58 -> 29; 59 -> 46
      60 -> 150; 61 -> 230; 62 -> 10; 63 -> 158; 64 -> 8; 65 -> 200; 66 -> 9; 67 -> 98; 68 -> 12; 69 -> 250
      70 -> 19; 71 -> 44; 72 -> 166; 73 -> 129; 74 -> 121; 75 -> 194; 76 -> 63; 77 -> 112; 78 -> 56; 79 -> 196
      80 -> 182; 81 -> 104; 82 -> 62; 83 -> 177; 84 -> 66; 85 -> 155; 86 -> 15; 87 -> 148; 88 -> 248; 89 -> 174
      90 -> 145; 91 -> 45; 92 -> 120; 93 -> 188; 94 -> 204; 95 -> 178; 96 -> 67; 97 -> 32; 98 -> 210; 99 -> 65
      100 -> 151; 101 -> 136; 102 -> 81; 103 -> 79; 104 -> 70; 105 -> 224; 106 -> 218; 107 -> 157; 108 -> 203; 109 -> 239
      110 -> 25; 111 -> 195; 112 -> 61; 113 -> 38; 114 -> 7; 115 -> 211; 116 -> 114; 117 -> 231; 118 -> 247; 119 -> 169
      120 -> 206; 121 -> 242; 122 -> 226; 123 -> 173; 124 -> 237; 125 -> 101; 126 -> 147; 127 -> 118; 128 -> 217; 129 -> 60
      130 -> 86; 131 -> 64; 132 -> 107; 133 -> 73; 134 -> 153; 135 -> 216; 136 -> 90; 137 -> 37; 138 -> 241; 139 -> 106
      140 -> 144; 141 -> 103; 142 -> 227; 143 -> 180; 144 -> 1; 145 -> 110; 146 -> 71; 147 -> 92; 148 -> 125; 149 -> 168
      150 -> 134; 151 -> 18; 152 -> 89; 153 -> 138; 154 -> 127; 155 -> 0; 156 -> 253; 157 -> 80; 158 -> 36; 159 -> 191
      160 -> 50; 161 -> 131; 162 -> 59; 163 -> 14; 164 -> 212; 165 -> 170; 166 -> 179; 167 -> 161; 168 -> 159; 169 -> 74
      170 -> 185; 171 -> 94; 172 -> 164; 173 -> 202; 174 -> 93; 175 -> 208; 176 -> 132; 177 -> 116; 178 -> 189; 179 -> 68
      180 -> 255; 181 -> 117; 182 -> 238; 183 -> 156; 184 -> 193; 185 -> 137; 186 -> 219; 187 -> 139; 188 -> 128; 189 -> 48
      190 -> 184; 191 -> 229; 192 -> 232; 193 -> 244; 194 -> 183; 195 -> 119; 196 -> 252; 197 -> 198; 198 -> 11; 199 -> 49
      200 -> 205; 201 -> 72; 202 -> 108; 203 -> 3; 204 -> 22; 205 -> 171; 206 -> 16; 207 -> 221; 208 -> 154; 209 -> 186
      210 -> 140; 211 -> 97; 212 -> 162; 213 -> 57; 214 -> 51; 215 -> 233; 216 -> 82; 217 -> 31; 218 -> 240; 219 -> 190
      220 -> 133; 221 -> 215; 222 -> 135; 223 -> 28; 224 -> 245; 225 -> 228; 226 -> 113; 227 -> 163; 228 -> 152; 229 -> 27
      230 -> 197; 231 -> 6; 232 -> 123; 233 -> 69; 234 -> 43; 235 -> 47; 236 -> 54; 237 -> 34; 238 -> 187; 239 -> 39
      240 -> 249; 241 -> 20; 242 -> 58; 243 -> 95; 244 -> 21; 245 -> 88; 246 -> 124; 247 -> 176; 248 -> 2; 249 -> 175
      250 -> 209; 251 -> 85; 252 -> 254; 253 -> 213; 254 -> 78
      else -> 122
    }
  }

  /**
   * Owns every subscription this page makes; terminating it runs the init block's cleanup and
   * detaches all advise handlers bound to mySwingComponentLifetime.
   */
  private val mySwingComponentLifetimeDefinition =
    ThinClientRemoteSettingsManager.getInstance(session).defineNestedLifetime()
  private val mySwingComponentLifetime: Lifetime
    get() = mySwingComponentLifetimeDefinition.lifetime

  /**
   * Created in createComponent; requestContent and requestTopComponent throw while it is still
   * null, and the overridden methods treat null as no state.
   */
  private var myConfigurableModel: ConfigurableModel? = null

  private var myLoadingPanel: JBLoadingPanel? = null
  private var myLoadingPanelContent: JComponent? = null
  /**
   * Tracked by the ancestor listener on the loading panel; while true,
   * disposeContentComponentIfPossible keeps the content.
   */
  private var isLoadingPanelVisible = false

  private var myTopComponent: JComponent? = null
  /**
   * Lazy so the panel is only built on first use, and it is null when this page provides no top
   * component; callers that need it throw in that case.
   */
  private val myTopComponentPanel = lazy {
    if (isAvailable) JPanel(BorderLayout()) else null
  }
  private var isTopComponentPanelVisible = false

  private var localTopComponentController: Configurable.TopComponentController? = null
  private var remoteTopComponentControllerModel: TopComponentControllerModel? = null
  /**
   * Stops tryToLinkRemoteTopComponentController from subscribing twice; it is cleared when the
   * lifetime ends or the top component is disposed, so a new controller model can be linked.
   */
  private var isRemoteTopComponentControllerLinked = false

  /**
   * These overrides take precedence in getId and getParentId, but the model key in createComponent
   * still uses configurableInfo.id.
   */
  private var overriddenId: String? = null
  private var overriddenParentId: String? = null

  /**
   * Components put here are protected from disposal while present; each entry carries a callback
   * that calls the matching dispose method.
   */
  internal val directTransferComponentsCache =
    ThinClientRemoteSettingsManager.getInstance(session).getDirectTransferComponentsCache(project)

  /**
   * Removes this page's components from the shared cache when the lifetime ends, so the cache does
   * not keep them, and clears the controller link flag.
   */
  init {
    mySwingComponentLifetime.onTermination {
      LOG.trace(decrypt(-643266159, 643254707, 80784683127369L.toInt()) + id)
      myLoadingPanelContent?.let {
        directTransferComponentsCache.remove(it)
      }
      myTopComponent?.let {
        directTransferComponentsCache.remove(it)
      }
      isRemoteTopComponentControllerLinked = false
    }
  }

  fun overrideId(newId: String) {
    this.overriddenId = newId
  }

  fun overrideParentId(newParentId: String) {
    this.overriddenParentId = newParentId
  }

  override fun getId(): String {
    return overriddenId ?: configurableInfo.id
  }

  /**
   * Must run before requestContent or requestTopComponent, which need myConfigurableModel. The
   * returned panel shows a loading state until remote content arrives.
   */
  override fun createComponent(): JComponent? {
    IPermittedModalities.getInstance().allowPumpProtocolUnderCurrentModality()

    val loadingPanel = JBLoadingPanel(
      BorderLayout(),
      mySwingComponentLifetime.createNestedDisposable()
    )
    loadingPanel.name = decrypt(564043536, 564062181, 33358446937282L.toInt())
    myLoadingPanel = loadingPanel
    loadingPanel.startLoading()
    // Each time the panel is shown it asks for content and, for top-component providers, the top
    // component; both requests return early if their model already holds a value, so showing the
    // panel again does not create a duplicate.
    loadingPanel.addAncestorListener(object : AncestorListenerAdapter() {
      override fun ancestorAdded(event: AncestorEvent) {
        isLoadingPanelVisible = true

        requestContent()
        if (configurableInfo.isTopComponentProvider) {
          requestTopComponent()
        }
      }

      override fun ancestorRemoved(event: AncestorEvent) {
        isLoadingPanelVisible = false
        disposeContentComponentIfPossible()
      }
    })

    // The top panel exists only for top-component providers, and its visibility gates
    // disposeTopComponentIfPossible.
    if (isAvailable) {
      // tracks whether the top component panel is currently shown
      myTopComponentPanel.value?.addAncestorListener(object : AncestorListenerAdapter() {
        override fun ancestorAdded(event: AncestorEvent) {
          isTopComponentPanelVisible = true
        }

        override fun ancestorRemoved(event: AncestorEvent) {
          isTopComponentPanelVisible = false
        }
      })
    }

    val configurableModel = ConfigurableModel(configurableInfo.id)
    // Every change of the remote modified flag asks the settings editor to refresh this page,
    // which makes isModified run again.
    configurableModel.isModified.advise(mySwingComponentLifetime) {
      ApplicationManager.getApplication().messageBus.syncPublisher(ExternalUpdateRequest.TOPIC).requestUpdate(this)
    }

    myConfigurableModel = configurableModel
    // The entry is tied to the lifetime, so disposeUIResources also withdraws the model from the
    // session.
    settingsSession.configurablesModels.put(mySwingComponentLifetime, configurableInfo.id, configurableModel)

    return loadingPanel
  }

  /**
   * The subscription is made before contentComponent.set, so the first content cannot be missed,
   * and only that first value is handled. A beControl is turned into a Swing view, an empty
   * content gets the default page, and any other kind throws.
   */
  fun requestContent() {
    val configurableModel = myConfigurableModel ?: throw IllegalStateException()
    if (configurableModel.contentComponent.value != null) {
      return
    }

    val contentComponent = ConfigurableComponent()
    contentComponent.content.adviseOnce(mySwingComponentLifetime) { content ->
      val component = when (content) {
        is BeControlConfigurableComponentContent -> content.beControl.getView(mySwingComponentLifetime)
        is EmptyConfigurableComponentContent -> createDefaultContent()
        else -> throw IllegalStateException(decrypt(460237050, -460247027, 122844194370367L.toInt()) + content.javaClass)
      }
      LOG.trace(decrypt(460237051, -460229883, 122844194370367L.toInt()) + id)
      // Stored first in the cache; when the cache drops it, the callback tries to remove it from
      // the panel.
      directTransferComponentsCache.putAsFirst(component) { disposeContentComponentIfPossible() }
      val loadingPanel = myLoadingPanel ?: throw IllegalStateException()
      loadingPanel.setLoadedContent(component)
    }

    configurableModel.contentComponent.set(contentComponent)
  }


  /**
   * Mirrors requestContent: the first top component goes into the top panel at the layout
   * constraint below, and the first controller model triggers linking. The top panel must exist,
   * so this page must be a top-component provider.
   */
  fun requestTopComponent() {
    val configurableModel = myConfigurableModel ?: throw IllegalStateException()
    if (configurableModel.topComponentModel.value != null) {
      return
    }

    val topComponentModel = TopComponentModel()
    topComponentModel.topComponent.adviseOnce(mySwingComponentLifetime) { topComponent ->
      val component = topComponent.getView(mySwingComponentLifetime)
      myTopComponent = component
      LOG.trace(decrypt(-540759333, -540748878, 115865873510681L.toInt()) + id)
      directTransferComponentsCache.putAsFirst(component) { disposeTopComponentIfPossible() }
      val topComponentPanel = myTopComponentPanel.value
        ?: throw IllegalStateException(decrypt(-540759336, 540759573, 115865873510681L.toInt()))
      topComponentPanel.add(component, decrypt(-540759353, 540755745, 115865873510681L.toInt()))
      topComponentPanel.revalidate()
    }
    topComponentModel.topComponentControllerModel.adviseOnce(mySwingComponentLifetime) { topComponentControllerModel ->
      remoteTopComponentControllerModel = topComponentControllerModel
      tryToLinkRemoteTopComponentController()
    }
    configurableModel.topComponentModel.set(topComponentModel)
  }

  /**
   * Stops the loading indicator and remembers the component so it can later be removed or evicted
   * from the cache.
   */
  private fun JBLoadingPanel.setLoadedContent(component: JComponent) {
    stopLoading()
    myLoadingPanelContent = component
    add(component, decrypt(-968115990, -968113149, 54396728927035L.toInt()))
    component.revalidate()
  }

  /**
   * Restarts the loading indicator so the next requestContent shows the placeholder until new
   * content arrives.
   */
  private fun JBLoadingPanel.removeLoadedContent() {
    myLoadingPanelContent?.let { myLoadingPanel?.contentPanel?.remove(it) }
    myLoadingPanelContent = null
    startLoading()
  }

  /**
   * With no children it returns a centred message at 800 by 600. Otherwise it returns a heading,
   * using the description or else the display name, above one link per non-null child, wrapped in
   * a scroll pane without a horizontal bar.
   */
  private fun createDefaultContent(): JComponent {
    val panel = BorderLayoutPanel().apply { border = JBUI.Borders.empty(11, 16, 16, 16) }

    val childrenComponents = configurableInfo.children
    if (childrenComponents.isNullOrEmpty()) {
      panel.add(
        decrypt(-1701735151, 1701738743, 15197296021199L.toInt()),
        JLabel(IdeBundle.message(decrypt(-1701735137, -1701710001, 15197296021199L.toInt())), JLabel.CENTER)
      )
      panel.preferredSize = JBUI.size(800, 600)
      return panel
    }

    panel.addToTop(JLabel(configurableInfo.description ?: configurableInfo.displayName))
    val customComponent = JPanel().apply {
      layout = BoxLayout(this, BoxLayout.Y_AXIS)
      add(Box.createVerticalStrut(10))
    }
    panel.add(customComponent, decrypt(-1701735151, 1701738743, 15197296021199L.toInt()))
    for (child in childrenComponents) {
      if (child == null) continue
      // The link finds the child's configurable by id and selects it in the enclosing settings
      // editor; an unknown id logs a warning, and a missing editor does nothing.
      customComponent.add(ActionLink(child.displayName) {
        val group = ThinClientRemoteSettingsConfigurationGroupsHelper.getInstance(session)
          .getConfigurableFromId(project, child.id) ?: run {
          LOG.warn(decrypt(-2095241158, 2095237496, 76461103051765L.toInt()) + child.id +
                   decrypt(-2095241157, -2095222501, 76461103051765L.toInt()))
          return@ActionLink
        }
        val editor = ComponentUtil.getParentOfType(SettingsEditor::class.java, panel) ?: return@ActionLink
        editor.select(group)
      }.apply { border = JBUI.Borders.empty(1, 17, 3, 1) })
    }

    val scrollPane = ScrollPaneFactory.createScrollPane(panel, true).apply {
      horizontalScrollBarPolicy = JScrollPane.HORIZONTAL_SCROLLBAR_NEVER
    }

    return scrollPane
  }

  /**
   * Fires a recheck and then returns the flag value known at that moment; later changes come back
   * through the isModified handler in createComponent. Returns false before createComponent.
   */
  override fun isModified(): Boolean {
    myConfigurableModel?.checkIsModified?.fire()
    return myConfigurableModel?.isModified?.value ?: false
  }

  override fun apply() {
    myConfigurableModel?.apply?.fire(Unit)
  }

  /**
   * Skips reset until content has arrived, since the remote side has no page to reset yet.
   */
  override fun reset() {
    val configurableModel = myConfigurableModel ?: return
    if (configurableModel.contentComponent.value?.content?.valueOrNull == null) {
      // content not loaded yet, nothing to reset
      return
    }
    configurableModel.reset.fire(Unit)
  }

  /**
   * Ends the lifetime, which removes cached components, detaches handlers and drops the model from
   * the session; a later createComponent uses the already-terminated lifetime.
   */
  override fun disposeUIResources() {
    mySwingComponentLifetimeDefinition.terminate()
  }

  override fun getDisplayName(): @NlsContexts.ConfigurableName String {
    return configurableInfo.displayName
  }

  override fun getParentId(): String? {
    return overriddenParentId ?: configurableInfo.parentId
  }

  /**
   * A null child leaves this page unchanged; otherwise it returns a wrapper combining both.
   */
  override fun addChild(configurable: Configurable?): HierarchicalConfigurable {
    if (configurable == null) {
      return this
    }
    return ThinClientCompositeConfigurableWrapper(this, configurable)
  }

  override fun isAvailable(): Boolean {
    return configurableInfo.isTopComponentProvider
  }

  /**
   * Called by the editor; stores the controller and links it if the remote controller model has
   * already arrived. Throws when this page has no top panel.
   */
  override fun getCenterComponent(controller: Configurable.TopComponentController): Component {
    localTopComponentController = controller
    tryToLinkRemoteTopComponentController()
    return myTopComponentPanel.value ?: throw IllegalStateException()
  }

  /**
   * Needs both the local controller and the remote model, so it runs from whichever arrives
   * second. After that it forwards the left component, progress and project visibility from remote
   * to local.
   */
  private fun tryToLinkRemoteTopComponentController() {
    val localController = localTopComponentController ?: return
    val remoteController = remoteTopComponentControllerModel ?: return
    if (isRemoteTopComponentControllerLinked) {
      return
    }
    isRemoteTopComponentControllerLinked = true

    remoteController.topLeftComponent.advise(mySwingComponentLifetime) { beControl ->
      localController.setLeftComponent(beControl?.getView(mySwingComponentLifetime))
    }
    remoteController.showProgress.advise(mySwingComponentLifetime) { isInProgress ->
      localController.showProgress(isInProgress)
    }
    remoteController.showProject.advise(mySwingComponentLifetime) { isDisplayed ->
      localController.showProject(isDisplayed)
    }
  }

  /**
   * Removes content only when it exists, is no longer in the cache and is not visible. Clearing
   * the model's contentComponent lets the next requestContent publish a fresh one.
   */
  internal fun disposeContentComponentIfPossible() {
    myLoadingPanelContent ?: return
    if (directTransferComponentsCache.contains(myLoadingPanelContent!!)) {
      return
    }

    if (isLoadingPanelVisible) {
      return
    }

    LOG.trace(decrypt(346118282, -346117118, 102443213816657L.toInt()) + id)
    myLoadingPanel?.removeLoadedContent()

    myLoadingPanelContent = null
    myConfigurableModel?.contentComponent?.set(null)
  }

  /**
   * Same rules for the top component; it also clears the link flag so the next controller model is
   * linked again.
   */
  internal fun disposeTopComponentIfPossible() {
    myTopComponent ?: return
    if (directTransferComponentsCache.contains(myTopComponent!!)) {
      return
    }

    if (isTopComponentPanelVisible) {
      return
    }

    LOG.trace(decrypt(1978722572, 1978706434, 1986591142614L.toInt()) + id)
    myTopComponent?.let { myTopComponentPanel.value?.remove(it) }
    myTopComponent = null
    myConfigurableModel?.topComponentModel?.set(null)
    isRemoteTopComponentControllerLinked = false
  }

  override fun getWeight(): Int {
    return configurableInfo.weight
  }

  /**
   * Project level exactly when the remote info carries a project id; getProject resolves that id,
   * or returns null without one.
   */
  override fun isProjectLevel(): Boolean {
    return configurableInfo.projectId != null
  }

  override fun getProject(): Project? {
    val rdProjectId = configurableInfo.projectId ?: return null
    return rdProjectId.toProject()
  }

  /**
   * Only stored and returned for the editor; nothing here sets it.
   */
  private var markerText: String? = null

  override fun getMarkerText(): String? {
    return markerText
  }

  override fun setMarkerText(text: String?) {
    markerText = text
  }

  /**
   * Compares the remote class name with the requested type's name as strings, so no local instance
   * of that type is involved.
   */
  override fun <T : Any?> tryToCast(type: Class<T>): Boolean {
    val baseClassName = configurableInfo.className
    return baseClassName == type.name
  }
}

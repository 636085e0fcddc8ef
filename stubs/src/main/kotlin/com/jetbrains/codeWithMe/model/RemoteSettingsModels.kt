// Stand-in for the host's protocol models of the backend's settings pages shown on a client.
package com.jetbrains.codeWithMe.model

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ide.model.RdProjectId
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal

/**
 * Property and Signal fields here are local values bound to no protocol, so nothing set or fired
 * reaches a client, unlike the generated model's synced fields.
 */
class ConfigurableInfo(
  val id: String,
  val displayName: String,
  val description: String?,
  val parentId: String?,
  val children: List<ConfigurableInfo?>?,
  val isTopComponentProvider: Boolean,
  val weight: Int,
  val projectId: RdProjectId?,
  val className: String,
)

class RemoteSettingsSession {
  val configurablesModels: MutableMap<String, ConfigurableModel> = LinkedHashMap()
}

class ConfigurableModel(val id: String) {
  val isModified = Property(false)
  val checkIsModified = Signal<Unit>()
  val apply = Signal<Unit>()
  val reset = Signal<Unit>()
  val contentComponent = Property<ConfigurableComponent?>(null)
  val topComponentModel = Property<TopComponentModel?>(null)
}

class ConfigurableComponent {
  val content = OptProperty<ConfigurableComponentContent>()
}

abstract class ConfigurableComponentContent

class BeControlConfigurableComponentContent(val beControl: BeControl) : ConfigurableComponentContent()

class EmptyConfigurableComponentContent : ConfigurableComponentContent()

class TopComponentModel {
  val topComponent = OptProperty<BeControl>()
  val topComponentControllerModel = OptProperty<TopComponentControllerModel>()
}

class TopComponentControllerModel {
  val topLeftComponent = Property<BeControl?>(null)
  val showProgress = Property(false)
  val showProject = Property(false)
}

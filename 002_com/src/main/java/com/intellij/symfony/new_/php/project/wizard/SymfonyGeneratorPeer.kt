/*
 * Supplies the settings panel and validation for a Symfony new-project wizard step. On
 * construction, one background task fetches the published versions of symfony/skeleton and then
 * symfony/symfony-demo, sorts them, and hands each list to the UI thread to append after a fixed
 * "latest" entry. The panel binds project type, version and the Git checkbox to a single shared
 * settings object. It shows the interpreter combo only when the default project has no PHP
 * interpreters. getSettings copies the chosen interpreter id into that object before returning it.
 */
package com.intellij.symfony.new_.php.project.wizard

import com.intellij.ide.util.projectWizard.SettingsStep
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.ui.ValidationInfo
import com.intellij.platform.GeneratorPeerImpl
import com.intellij.platform.ProjectGeneratorPeer
import com.intellij.symfony.SymfonyBundle
import com.intellij.ui.MutableCollectionComboBoxModel
import com.intellij.ui.dsl.builder.bindItem
import com.intellij.ui.dsl.builder.bindSelected
import com.intellij.ui.dsl.builder.columns
import com.intellij.ui.dsl.builder.panel
import com.intellij.ui.layout.ComponentPredicate
import com.intellij.util.concurrency.AppExecutorUtil
import com.intellij.openapi.observable.util.transform
import com.intellij.ui.UIBundle
import com.jetbrains.php.PhpBundle
import com.jetbrains.php.composer.addDependency.ComposerPackage
import com.jetbrains.php.composer.execution.phar.ComposerPhpInterpretersCombo
import com.jetbrains.php.composer.json.PhpComposerJsonCompletionContributor
import com.jetbrains.php.config.interpreters.PhpInterpretersManagerImpl
import javax.swing.JComponent

class SymfonyGeneratorPeer : GeneratorPeerImpl<SymfonyProjectGeneratorSettings>() {
    private val settings: SymfonyProjectGeneratorSettings = SymfonyProjectGeneratorSettings()
    /**
     * Index 0 always holds "latest", and fetched versions are inserted from index 1, so "latest"
     * stays first and matches the default that a type switch writes back.
     */
    val skeletonVersions: MutableCollectionComboBoxModel<String> = MutableCollectionComboBoxModel(mutableListOf("latest"))
    val demoVersions: MutableCollectionComboBoxModel<String> = MutableCollectionComboBoxModel(mutableListOf("latest"))
    private val defaultProject = ProjectManager.getInstance().defaultProject
    val interpretersCombo = ComposerPhpInterpretersCombo(defaultProject)

    init {
        // Both fetches run in sequence on one pooled thread, so the skeleton list can appear
        // before the demo fetch starts. ModalityState.any() lets the model updates run while the
        // modal wizard dialog is open.
        AppExecutorUtil.getAppExecutorService().execute {
            val skeletonPackages = PhpComposerJsonCompletionContributor.PhpComposerPackageVersionsProvider.fetchPackageVersions("symfony/skeleton")
            val sortedSkeleton = skeletonPackages.sortedWith(ComposerPackage.VERSIONS_COMPARATOR)
            ApplicationManager.getApplication().invokeLater({ skeletonVersions.addAll(1, sortedSkeleton) }, ModalityState.any())

            val demoPackages = PhpComposerJsonCompletionContributor.PhpComposerPackageVersionsProvider.fetchPackageVersions("symfony/symfony-demo")
            val sortedDemo = demoPackages.sortedWith(ComposerPackage.VERSIONS_COMPARATOR)
            ApplicationManager.getApplication().invokeLater({ demoVersions.addAll(1, sortedDemo) }, ModalityState.any())
        }
        logOpenEvent()
    }

    /**
     * The result is valid (null) whenever at least one interpreter exists, whatever the combo
     * holds. Only an empty interpreter list lets the combo report an error.
     */
    override fun validate(): ValidationInfo? {
        val interpreters = PhpInterpretersManagerImpl.getInstance(defaultProject).interpreters
        return if (interpreters.isEmpty()) {
            // fire inline notification only when no configured interpreter.
            interpretersCombo.validateInterpreter()
        } else null
    }

    override fun buildUI(settingsStep: SettingsStep) {
        settingsStep.addSettingsComponent(component)
    }

    override fun getComponent(): JComponent {
        return panel {
            row(SymfonyBundle.message("project.type")) {
                segmentedButton(SymfonyProjectType.entries) {
                    text = it.presentableName
                }.whenItemSelected {
                    // Both version combos write the same settings.version, so a version picked for
                    // one project type could be missing from the other type's list. Resetting to
                    // "latest" avoids carrying it over.
                    settings.version.set("latest")
                }.bind(settings.projectType)
            }
            row(SymfonyBundle.message("version")) {
                // The two combos share one bound property, and exactly one is visible for a given
                // project type.
                comboBox(skeletonVersions)
                    .columns(18)
                    .bindItem(settings.version)
                    .visibleIf(
                        settings.projectType.transform {
                            it != SymfonyProjectType.DEMO
                        }
                    )
                comboBox(demoVersions)
                    .columns(18)
                    .bindItem(settings.version)
                    .visibleIf(
                        settings.projectType.transform {
                            it == SymfonyProjectType.DEMO
                        }
                    )
            }
            // The interpreter list is read once, when the panel is built, so this row's visibility
            // does not change if interpreters are configured later.
            val interpreters = PhpInterpretersManagerImpl.getInstance(defaultProject).interpreters
            row(PhpBundle.message("framework.composer.add.dependency.settings.interpreter.label")) {
                cell(interpretersCombo.apply {
                    reset()
                })
            }.visibleIf(ComponentPredicate.fromValue(interpreters.isEmpty()))
            row {
                checkBox(UIBundle.message("label.project.wizard.new.project.git.checkbox"))
                    .bindSelected(settings.createGit)
            }
        }
    }

    override fun addSettingsListener(listener: ProjectGeneratorPeer.SettingsListener) {
        // Each interpreter change re-runs validate and reports whether the step is valid.
        interpretersCombo.addChangeListener {
            listener.stateChanged(validate() == null)
        }
        // first validation: button enablement.
        listener.stateChanged(validate() == null)
    }

    override fun getSettings(): SymfonyProjectGeneratorSettings {
        // The combo is not bound to settings, so its interpreter id is copied only when settings
        // are requested.
        settings.interpreterId = interpretersCombo.interpreterId
        return settings
    }
}

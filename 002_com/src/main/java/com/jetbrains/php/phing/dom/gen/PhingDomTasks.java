/*
 * Maps each task tag that a task-holding element may contain to a typed list of models. Each
 * getter collects the direct sub-tags whose name matches its tag exactly. The lists are not null
 * and are empty when the tag is absent. A tag not named here gets no model through this mixin, so
 * a new task needs both a model class and a getter.
 */
package com.jetbrains.php.phing.dom.gen;

import com.intellij.util.xml.SubTagList;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Mixin holding one sub-tag list per task. The elements that hold tasks (project, target and the
 * task containers) reach every task model through it.
 */
public interface PhingDomTasks {
  /**
   * Hyphenated names such as adhoc-task match only with the hyphen, though the getter name drops
   * it.
   */
  @SubTagList("adhoc-task")
  @NotNull
  List<PhingDomAdhocTaskdefTask> getAdhocTaskdefTasks();

  @SubTagList("adhoc-type")
  @NotNull
  List<PhingDomAdhocTypedefTask> getAdhocTypedefTasks();

  @SubTagList("apigen")
  @NotNull
  List<PhingDomApiGenTask> getApiGenTasks();

  @SubTagList("append")
  @NotNull
  List<PhingDomAppendTask> getAppendTasks();

  @SubTagList("available")
  @NotNull
  List<PhingDomAvailableTask> getAvailableTasks();

  @SubTagList("capsule")
  @NotNull
  List<PhingDomCapsuleTask> getCapsuleTasks();

  @SubTagList("chmod")
  @NotNull
  List<PhingDomChmodTask> getChmodTasks();

  @SubTagList("chown")
  @NotNull
  List<PhingDomChownTask> getChownTasks();

  /**
   * Only the condition task is listed; the condition elements nested inside it are not tasks and
   * are not reached through this mixin.
   */
  @SubTagList("condition")
  @NotNull
  List<PhingDomConditionTask> getConditionTasks();

  @SubTagList("copy")
  @NotNull
  List<PhingDomCopyTask> getCopyTasks();

  /**
   * The four coverage tags are separate exact names, so one never shows up in another's list.
   */
  @SubTagList("coverage-merger")
  @NotNull
  List<PhingDomCoverageMergerTask> getCoverageMergerTasks();

  @SubTagList("coverage-report")
  @NotNull
  List<PhingDomCoverageReportTask> getCoverageReportTasks();

  @SubTagList("coverage-setup")
  @NotNull
  List<PhingDomCoverageSetupTask> getCoverageSetupTasks();

  @SubTagList("coverage-threshold")
  @NotNull
  List<PhingDomCoverageThresholdTask> getCoverageThresholdTasks();

  /**
   * cvspass and cvs are distinct names, so a cvspass tag is never counted among the cvs tasks.
   */
  @SubTagList("cvspass")
  @NotNull
  List<PhingDomCvsPassTask> getCvsPassTasks();

  @SubTagList("cvs")
  @NotNull
  List<PhingDomCvsTask> getCvsTasks();

  @SubTagList("dbdeploy")
  @NotNull
  List<PhingDomDbDeployTask> getDbDeployTasks();

  @SubTagList("delete")
  @NotNull
  List<PhingDomDeleteTask> getDeleteTasks();

  @SubTagList("docblox")
  @NotNull
  List<PhingDomDocBloxTask> getDocBloxTasks();

  @SubTagList("echo")
  @NotNull
  List<PhingDomEchoTask> getEchoTasks();

  @SubTagList("exec")
  @NotNull
  List<PhingDomExecTask> getExecTasks();

  @SubTagList("exportproperties")
  @NotNull
  List<PhingDomExportPropertiesTask> getExportPropertiesTasks();

  @SubTagList("fail")
  @NotNull
  List<PhingDomFailTask> getFailTasks();

  @SubTagList("filehash")
  @NotNull
  List<PhingDomFileHashTask> getFileHashTasks();

  @SubTagList("filesize")
  @NotNull
  List<PhingDomFileSizeTask> getFileSizeTasks();

  /**
   * Tasks nested inside foreach belong to that element, not to the element holding this list,
   * because only direct sub-tags are collected.
   */
  @SubTagList("foreach")
  @NotNull
  List<PhingDomForeachTask> getForeachTasks();

  @SubTagList("growlnotify")
  @NotNull
  List<PhingDomGrowlNotifyTask> getGrowlNotifyTasks();

  @SubTagList("httpget")
  @NotNull
  List<PhingDomHttpGetTask> getHttpGetTasks();

  @SubTagList("http-request")
  @NotNull
  List<PhingDomHttpRequestTask> getHttpRequestTasks();

  @SubTagList("if")
  @NotNull
  List<PhingDomIfTask> getIfTasks();

  @SubTagList("import")
  @NotNull
  List<PhingDomImportTask> getImportTasks();

  @SubTagList("includepath")
  @NotNull
  List<PhingDomIncludePathTask> getIncludePathTasks();

  @SubTagList("input")
  @NotNull
  List<PhingDomInputTask> getInputTasks();

  @SubTagList("ioncubeencoder")
  @NotNull
  List<PhingDomIoncubeEncoderTask> getIoncubeEncoderTasks();

  @SubTagList("ioncubelicense")
  @NotNull
  List<PhingDomIoncubeLicenseTask> getIoncubeLicenseTasks();

  @SubTagList("jsmin")
  @NotNull
  List<PhingDomJsMinTask> getJsMinTasks();

  @SubTagList("jsllint")
  @NotNull
  List<PhingDomJslLintTask> getJslLintTasks();

  /**
   * The getters run in model class-name order, not tag order; the order does not change which tags
   * a list holds.
   */
  @SubTagList("phpmd")
  @NotNull
  List<PhingDomPHPMDTask> getPHPMDTasks();

  @SubTagList("phpunitreport")
  @NotNull
  List<PhingDomPHPUnitReportTask> getPHPUnitReportTasks();

  /**
   * phpunit and phpunitreport match separately, so neither list picks up the other's tags.
   */
  @SubTagList("phpunit")
  @NotNull
  List<PhingDomPHPUnitTask> getPHPUnitTasks();

  @SubTagList("packageaspath")
  @NotNull
  List<PhingDomPackageAsPathTask> getPackageAsPathTasks();

  /**
   * parallel and sequential hold tasks of their own, and those nested tasks are children of them,
   * not of this element.
   */
  @SubTagList("parallel")
  @NotNull
  List<PhingDomParallelTask> getParallelTasks();

  @SubTagList("patch")
  @NotNull
  List<PhingDomPatchTask> getPatchTasks();

  @SubTagList("pearpkg2")
  @NotNull
  List<PhingDomPearPackage2Task> getPearPackage2Tasks();

  @SubTagList("pearpkg")
  @NotNull
  List<PhingDomPearPackageTask> getPearPackageTasks();

  @SubTagList("pharpackage")
  @NotNull
  List<PhingDomPharPackageTask> getPharPackageTasks();

  /**
   * phingcall and phing are separate names, so each list holds only its own tag.
   */
  @SubTagList("phingcall")
  @NotNull
  List<PhingDomPhingCallTask> getPhingCallTasks();

  @SubTagList("phing")
  @NotNull
  List<PhingDomPhingTask> getPhingTasks();

  @SubTagList("phkpackage")
  @NotNull
  List<PhingDomPhkPackageTask> getPhkPackageTasks();

  @SubTagList("phpcodesniffer")
  @NotNull
  List<PhingDomPhpCodeSnifferTask> getPhpCodeSnifferTasks();

  @SubTagList("phpdepend")
  @NotNull
  List<PhingDomPhpDependTask> getPhpDependTasks();

  /**
   * phpdoc2, phpdocext and phpdoc each map to their own documentor model.
   */
  @SubTagList("phpdoc2")
  @NotNull
  List<PhingDomPhpDocumentor2Task> getPhpDocumentor2Tasks();

  @SubTagList("phpdocext")
  @NotNull
  List<PhingDomPhpDocumentorExternalTask> getPhpDocumentorExternalTasks();

  @SubTagList("phpdoc")
  @NotNull
  List<PhingDomPhpDocumentorTask> getPhpDocumentorTasks();

  /**
   * The php tag maps to the eval task model, whose class name does not follow the tag.
   */
  @SubTagList("php")
  @NotNull
  List<PhingDomPhpEvalTask> getPhpEvalTasks();

  @SubTagList("phplint")
  @NotNull
  List<PhingDomPhpLintTask> getPhpLintTasks();

  @SubTagList("phploc")
  @NotNull
  List<PhingDomPhpLocTask> getPhpLocTasks();

  @SubTagList("propertyprompt")
  @NotNull
  List<PhingDomPropertyPromptTask> getPropertyPromptTasks();

  /**
   * Property task models; a registered property files manager, if there is one, reads the
   * properties files they name.
   */
  @SubTagList("property")
  @NotNull
  List<PhingDomPropertyTask> getPropertyTasks();

  /**
   * XML tag names are case-sensitive, so this list matches rST only in that mixed case.
   */
  @SubTagList("rST")
  @NotNull
  List<PhingDomRSTTask> getRSTTasks();

  @SubTagList("reflexive")
  @NotNull
  List<PhingDomReflexiveTask> getReflexiveTasks();

  @SubTagList("replaceregexp")
  @NotNull
  List<PhingDomReplaceRegexpTask> getReplaceRegexpTasks();

  @SubTagList("resolvepath")
  @NotNull
  List<PhingDomResolvePathTask> getResolvePathTasks();

  @SubTagList("s3get")
  @NotNull
  List<PhingDomS3GetTask> getS3GetTasks();

  @SubTagList("s3put")
  @NotNull
  List<PhingDomS3PutTask> getS3PutTasks();

  @SubTagList("scp")
  @NotNull
  List<PhingDomScpTask> getScpTasks();

  @SubTagList("sequential")
  @NotNull
  List<PhingDomSequentialTask> getSequentialTasks();

  @SubTagList("simpletest")
  @NotNull
  List<PhingDomSimpleTestTask> getSimpleTestTasks();

  @SubTagList("tar")
  @NotNull
  List<PhingDomTarTask> getTarTasks();

  @SubTagList("touch")
  @NotNull
  List<PhingDomTouchTask> getTouchTasks();

  @SubTagList("trycatch")
  @NotNull
  List<PhingDomTryCatchTask> getTryCatchTasks();

  @SubTagList("tstamp")
  @NotNull
  List<PhingDomTstampTask> getTstampTasks();

  /**
   * typedef introduces custom tags named by the definition, and those custom tags have no getter
   * here.
   */
  @SubTagList("typedef")
  @NotNull
  List<PhingDomTypedefTask> getTypedefTasks();

  @SubTagList("untar")
  @NotNull
  List<PhingDomUntarTask> getUntarTasks();

  @SubTagList("unzip")
  @NotNull
  List<PhingDomUnzipTask> getUnzipTasks();

  @SubTagList("uptodate")
  @NotNull
  List<PhingDomUpToDateTask> getUpToDateTasks();

  @SubTagList("version")
  @NotNull
  List<PhingDomVersionTask> getVersionTasks();

  @SubTagList("warn")
  @NotNull
  List<PhingDomWarnTask> getWarnTasks();

  @SubTagList("xmllint")
  @NotNull
  List<PhingDomXmlLintTask> getXmlLintTasks();

  @SubTagList("xmlproperty")
  @NotNull
  List<PhingDomXmlPropertyTask> getXmlPropertyTasks();

  @SubTagList("xslt")
  @NotNull
  List<PhingDomXsltTask> getXsltTasks();

  @SubTagList("zendcodeanalyzer")
  @NotNull
  List<PhingDomZendCodeAnalyzerTask> getZendCodeAnalyzerTasks();

  @SubTagList("zendguardencode")
  @NotNull
  List<PhingDomZendGuardEncodeTask> getZendGuardEncodeTasks();

  @SubTagList("zendguardlicense")
  @NotNull
  List<PhingDomZendGuardLicenseTask> getZendGuardLicenseTasks();

  /**
   * zip and unzip are separate names, so an unzip tag never lands in this list.
   */
  @SubTagList("zip")
  @NotNull
  List<PhingDomZipTask> getZipTasks();
}

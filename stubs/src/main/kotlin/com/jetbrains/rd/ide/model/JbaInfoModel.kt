// Stand-in for the host's JBA account protocol model (generated model classes).
package com.jetbrains.rd.ide.model

import java.util.Date

class JbaUserModel(val id: String, val loginName: String, val email: String, val presentableName: String)

class JbaServiceConfigurationModel(val accountUrl: String, val signupUrl: String, val paymentMethodsUrl: String)

enum class LoginModeModel { AUTO, MANUAL }

abstract class LoginResultModel
class LoginResult_SuccessfulModel(val jbaUser: JbaUserModel) : LoginResultModel()
class LoginResult_FailedModel(val errorMessage: String) : LoginResultModel()

enum class LicenseKindModel { STANDARD, TRIAL, FREE }

enum class LicenseeTypeModel { UNKNOWN, COMPANY, INDIVIDUAL, STUDENT, OPENSOURCE, CLASSROOM }

class JbaLicenseModel(
  val licenseId: String,
  val jbaUser: JbaUserModel,
  val licenseKind: LicenseKindModel,
  val licenseeType: LicenseeTypeModel,
  val licensedTo: String,
  val expiresOn: Date,
)

abstract class LicenseListResultModel
class LicenseListResult_LicenseListModel(val licenses: List<JbaLicenseModel>) : LicenseListResultModel()
class LicenseListResult_LoginRequiredModel : LicenseListResultModel()
class LicenseListResult_RequestDeclinedModel(val errorCode: String, val message: String) : LicenseListResultModel()
class LicenseListResult_RequestFailedModel(val errorMessage: String) : LicenseListResultModel()

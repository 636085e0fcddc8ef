// Stand-in for the host's JBA account protocol model: its auth data and calls, answered by a connected client.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.getOrCreateExtension
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.Property

class JbaAuthDataModel(val jbaUser: JbaUserModel?, val idToken: String?)

class GetLicensesParams(val productCode: String)

class IssueTrialLicenseParams(val consentOptions: List<String>, val productCode: String)

class JbaInfoModel {
  val jbaAuthData: Property<JbaAuthDataModel?> = Property(null)
  val getServiceConfiguration: RdCall<Unit, JbaServiceConfigurationModel> = RdCall()
  val performLogin: RdCall<LoginModeModel, LoginResultModel> = RdCall()
  val getAvailableLicenses: RdCall<GetLicensesParams, LicenseListResultModel> = RdCall()
  val issueTrialLicense: RdCall<IssueTrialLicenseParams, LicenseListResultModel> = RdCall()
}

val IProtocol.jbaInfoModel: JbaInfoModel get() = getOrCreateExtension { JbaInfoModel() }

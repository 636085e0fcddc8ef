/*
 * Exposes account data and account operations for one client session by forwarding them to that
 * session's protocol model. Two reactive properties are derived from the model's auth data. Each
 * suspending method wraps its arguments in a params object, awaits the remote call and converts
 * the reply with fromModel. Instances are looked up per session through getInstance.
 */
package com.jetbrains.rdserver.jba

import com.intellij.ide.gdpr.Version
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.intellij.ui.JBAccountInfoService
import com.jetbrains.rd.ide.model.GetLicensesParams
import com.jetbrains.rd.ide.model.IssueTrialLicenseParams
import com.jetbrains.rd.ide.model.LoginParams
import com.jetbrains.rd.ide.model.RecordAgreementAcceptanceParams
import com.jetbrains.rd.ide.model.jbaInfoModel
import com.jetbrains.rd.platform.codeWithMe.jba.fromModel
import com.jetbrains.rd.platform.codeWithMe.jba.toModel
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.map
import com.jetbrains.rdserver.core.protocol

class BackendJbaInfoModelHost(private val session: ClientAppSession) {

    /**
     * Updates whenever the auth data changes; it is null when the auth data is null or carries no
     * user.
     */
    val userData: IPropertyView<JBAccountInfoService.JBAData?> = jbaInfoModel.jbaAuthData.map {
        it?.jbaUser?.fromModel()
    }

    /**
     * Follows the same auth data as userData, so the token and the user change together.
     */
    val idToken: IPropertyView<String?> = jbaInfoModel.jbaAuthData.map {
        it?.idToken
    }

    suspend fun getServiceConfiguration(): JBAccountInfoService.JbaServiceConfiguration {
        val config = jbaInfoModel.getServiceConfiguration.startSuspending(Unit)
        return config.fromModel()
    }

    suspend fun performLogin(loginMode: JBAccountInfoService.LoginMode, authProviderId: String?): JBAccountInfoService.LoginResult {
        val result = jbaInfoModel.performLogin.startSuspending(LoginParams(loginMode.toModel(), authProviderId))

        return result.fromModel()
    }

    suspend fun getAvailableLicenses(productCode: String): JBAccountInfoService.LicenseListResult {
        val result = jbaInfoModel.getAvailableLicenses.startSuspending(
            GetLicensesParams(productCode)
        )

        return result.fromModel()
    }

    /**
     * The params constructor takes the consent options before the product code, the reverse of
     * this method's order.
     */
    suspend fun issueTrialLicense(productCode: String, consentOptions: List<String>): JBAccountInfoService.LicenseListResult {
        val result = jbaInfoModel.issueTrialLicense.startSuspending(
            IssueTrialLicenseParams(consentOptions, productCode)
        )

        val clientResult = result.fromModel()
        return clientResult
    }

    /**
     * Sends the same params type as getAvailableLicenses but calls the dry-run endpoint.
     */
    suspend fun dryRunIssueTrialLicense(productCode: String): JBAccountInfoService.LicenseListResult {
        val result = jbaInfoModel.issueTrialLicenseDryRun.startSuspending(
            GetLicensesParams(productCode)
        )

        return result.fromModel()
    }

    suspend fun recordAgreementAcceptance(productCode: String, documentName: String, acceptedVersion: Version): JBAccountInfoService.AgreementAcceptanceResult {
        // The version is sent in its string form.
        val result = jbaInfoModel.recordAgreementAcceptance.startSuspending(
            RecordAgreementAcceptanceParams(productCode, documentName, acceptedVersion.toString())
        )

        return result.fromModel()
    }

    /**
     * This getter reads session.protocol on every access instead of storing the model.
     */
    private val jbaInfoModel get() = session.protocol.jbaInfoModel

    companion object {
        /**
         * The instance comes from the given session's service container, not from an
         * application-wide one.
         */
        fun getInstance(session: ClientAppSession): BackendJbaInfoModelHost = session.service()
    }
}

/*
 * Bridges account requests from the backend to the client over the session's protocol model.
 * Client-pushed auth data is exposed as derived property views, and each request is forwarded as a
 * suspending remote call whose reply is converted back to platform types.
 */
package com.jetbrains.rdserver.jba

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.intellij.ui.JBAccountInfoService
import com.jetbrains.rd.ide.model.GetLicensesParams
import com.jetbrains.rd.ide.model.IssueTrialLicenseParams
import com.jetbrains.rd.ide.model.JbaInfoModel
import com.jetbrains.rd.ide.model.jbaInfoModel
import com.jetbrains.rd.platform.codeWithMe.jba.fromModel
import com.jetbrains.rd.platform.codeWithMe.jba.toModel
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.map
import com.jetbrains.rdserver.core.protocol

class BackendJbaInfoModelHost(private val session: ClientAppSession) {
    /**
     * Re-read from the session protocol on every access rather than stored.
     */
    private val jbaInfoModel: JbaInfoModel get() = session.protocol.jbaInfoModel

    // Views over the auth data pushed by the client through the protocol
    val userData: IPropertyView<JBAccountInfoService.JBAData?> =
        jbaInfoModel.jbaAuthData.map { jbaAuthData -> jbaAuthData?.jbaUser?.fromModel() }

    /**
     * Null whenever no auth data is present, because the mapping passes the null through.
     */
    val idToken: IPropertyView<String?> =
        jbaInfoModel.jbaAuthData.map { jbaAuthData -> jbaAuthData?.idToken }

    /**
     * Suspends until the client answers, then converts the model reply with fromModel.
     */
    suspend fun getServiceConfiguration(): JBAccountInfoService.JbaServiceConfiguration {
        return jbaInfoModel.getServiceConfiguration.startSuspending(Unit).fromModel()
    }

    suspend fun performLogin(loginMode: JBAccountInfoService.LoginMode): JBAccountInfoService.LoginResult {
        return jbaInfoModel.performLogin.startSuspending(loginMode.toModel()).fromModel()
    }

    suspend fun getAvailableLicenses(productCode: String): JBAccountInfoService.LicenseListResult {
        return jbaInfoModel.getAvailableLicenses.startSuspending(GetLicensesParams(productCode)).fromModel()
    }

    suspend fun issueTrialLicense(productCode: String, consentOptions: List<String>): JBAccountInfoService.LicenseListResult {
        // The params constructor takes consent options first and product code second.
        return jbaInfoModel.issueTrialLicense.startSuspending(IssueTrialLicenseParams(consentOptions, productCode)).fromModel()
    }

    companion object {
        /**
         * Resolved as a service of the given session, so each session gets its own host.
         */
        fun getInstance(session: ClientAppSession): BackendJbaInfoModelHost = session.service()
    }
}

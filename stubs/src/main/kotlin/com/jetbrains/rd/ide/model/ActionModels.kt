// Stand-in for the host's action protocol models: registrations, update requests and their answers.
package com.jetbrains.rd.ide.model

data class ActionRegistrationModel(val actionId: String)

data class ActionTimestampSetModel(val timestamps: List<Any?>)

data class AsyncActionUpdateRequest(val actionId: String)

data class AsyncActionRearrangeRequest(val actionIds: List<String>)

data class PresentationModel(val text: String?, val enabled: Boolean, val visible: Boolean)

data class AsyncActionGroupExpandResponse(val children: List<ActionRegistrationModel>)

data class ActionIdAndPresentationModel(val id: String, val presentation: ActionRegistrationModel)

data class GroupIdAndChildrenModel(val id: String, val children: List<ActionRegistrationModel>)

package com.rs.dhb.tools.okhttp.response

/** A collaborator that an operation inbound is done for. */
data class CollaboratorModel(
    var collaborator_id: String? = null,
    var collaborator_name: String? = null,
    var contact: String? = null,
    var phone: String? = null
)

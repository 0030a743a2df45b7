/*
 * One row of a ContributionListResponse page: its index, user, value and a nullable canSurpass.
 */
package com.lorvedor.module.livestudio.bean.message

data class ContributionMember(
    var canSurpass: Boolean? = null,
    var index: Int = 0,
    var user: ContributionMemberUser? = null,
    var value: Long = 0
)

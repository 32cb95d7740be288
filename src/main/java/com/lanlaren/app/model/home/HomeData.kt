/*
 * Groups the home payload: user info, accounts, flow, notifications and rewards. Accounts,
 * notifications and rewards are lists, while user info and flow are single objects; every field is
 * declared non-null.
 */
package com.lanlaren.app.model.home

import com.lanlaren.app.model.JsonBean
import com.lanlaren.app.model.account.AccountBean
import com.lanlaren.app.model.flows.FlowsBean
import com.lanlaren.app.model.inbox.InboxBean

@JsonBean
data class HomeData(
    var user_info: UserInfo,
    var accounts: List<AccountBean>,
    var flow: FlowsBean,
    var notifications: List<InboxBean>,
    var rewards: List<RewardsBean>
)

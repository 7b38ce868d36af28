// Stand-in for the NetEase IM UIKit (yunxin kit, not served): a team member with its user and friend info.
package com.netease.yunxin.kit.chatkit.model

import com.netease.nimlib.sdk.team.model.TeamMember
import com.netease.yunxin.kit.corekit.im.model.FriendInfo
import com.netease.yunxin.kit.corekit.im.model.UserInfo

class UserInfoWithTeam @JvmOverloads constructor(var userInfo: UserInfo? = null, val teamInfo: TeamMember, var friendInfo: FriendInfo? = null)

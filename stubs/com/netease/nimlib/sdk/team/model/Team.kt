// Stand-in for the NetEase IM SDK (nimlib, not served): team models the in-tree kit pieces pass through.
package com.netease.nimlib.sdk.team.model

open class Team(val id: String, val name: String?)
open class TeamMember(val tid: String, val account: String)
open class CreateTeamResult(val team: Team?)
open class TeamInfoResult(val teamInfoList: List<Team>?)

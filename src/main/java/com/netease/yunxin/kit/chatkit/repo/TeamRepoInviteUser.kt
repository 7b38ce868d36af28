/*
 * Returns the given account list unchanged, null included, with no lookup.
 */
package com.netease.yunxin.kit.chatkit.repo

internal suspend fun inviteUser(accounts: List<String>?): List<String>? {
  return accounts
}

// Stand-in for the NetEase IM UIKit (yunxin kit, not served): collection and number helpers.
package com.netease.yunxin.kit.common.utils

fun <T> MutableCollection<T>.removeWhen(predicate: (T) -> Boolean): Boolean = removeAll { predicate(it) }

fun <K, V> MutableMap<K, V>.removeWhen(predicate: (K, V) -> Boolean): Boolean = entries.removeAll { predicate(it.key, it.value) }

fun String?.toIntOrDefault(default: Int): Int = toIntOrNull() ?: default

fun String?.toIntOrNull(): Int? = try { if (this == null) null else Integer.parseInt(this.trim()) } catch (e: NumberFormatException) { null }

package com.rs.dhb.tools.okhttp

import androidx.lifecycle.LifecycleOwner
import autodispose2.ObservableSubscribeProxy
import io.reactivex.rxjava3.core.Observable

/** Ends the subscription with the owner's lifecycle. */
fun <T> Observable<T>.bindLifecycle(owner: LifecycleOwner): ObservableSubscribeProxy<T> = autoDispose(owner)

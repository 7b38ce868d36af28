/*
 * Kotlin extensions that give Retrofit observables a standard pipeline. handleResponse routes
 * upstream failures through ApiErrorHandler.handleError, then unwraps each BaseResponse with
 * ResponseHandler. The scheduler helpers subscribe on the IO pool and deliver on the main thread,
 * and the autoDispose helpers end the subscription with an Android lifecycle. Because
 * onErrorResumeNext sits before flatMap, an ApiException raised by ResponseHandler reaches the
 * subscriber without passing through handleError.
 */
package com.rs.dhb.tools.okhttp

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import autodispose2.AutoDispose
import autodispose2.ObservableSubscribeProxy
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.rs.dhb.tools.okhttp.response.BaseResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Binds the observable chain to the lifecycle of [provider].
 */
inline fun <T> Observable<T>.autoDispose(provider: LifecycleOwner): ObservableSubscribeProxy<T> =
    this.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(provider)))

/**
 * Binds to [Lifecycle.Event.ON_DESTROY].
 */
inline fun <T> Observable<T>.autoDisposeOnDestroy(provider: LifecycleOwner): ObservableSubscribeProxy<T> =
    this.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(provider, Lifecycle.Event.ON_DESTROY)))

/**
 * Adapts an [Observable] of [BaseResponse] to one emitting the payload item.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Observable<BaseResponse<T>>.handleResponse(): Observable<T> =
    this.onErrorResumeNext(
        { t -> ApiErrorHandler.handleError(t) as Observable<BaseResponse<T>> }
    ).flatMap(ResponseHandler())

/**
 * With no event given, AutoDispose ends the subscription at the lifecycle event opposite to the
 * one current when subscribing, such as ON_STOP after subscribing in onStart.
 */
fun <T> Observable<BaseResponse<T>>.autoDisposeResponse(lifecycleOwner: LifecycleOwner): ObservableSubscribeProxy<T> =
    applyResponseSchedulers().autoDispose(lifecycleOwner)

/**
 * Unwrapping happens before observeOn, so it runs off the main thread; only the final item or
 * error is delivered on the main thread.
 */
fun <T> Observable<BaseResponse<T>>.applyResponseSchedulers(): Observable<T> =
    handleResponse().subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())

fun <T> Observable<T>.autoDisposeWithSchedulers(lifecycleOwner: LifecycleOwner): ObservableSubscribeProxy<T> =
    applySchedulers().autoDispose(lifecycleOwner)

fun <T> Observable<T>.applySchedulers(): Observable<T> =
    subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())

/** Subscribes so that an exception thrown by [onNext] goes to [onError] instead of crashing. */
fun <T> ObservableSubscribeProxy<T>.safeSubscribeBy(onNext: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
    subscribe({ try { onNext(it) } catch (e: Exception) { onError(e) } }, onError)

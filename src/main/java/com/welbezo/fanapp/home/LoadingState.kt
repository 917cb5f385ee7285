package com.welbezo.fanapp.home

/**
 * Each load is in exactly one of three states; Failed carries only a message string, not the
 * underlying error.
 */
sealed interface LoadingState<out T> {

  class Loading<T> : LoadingState<T>

  data class Loaded<T>(val data: T) : LoadingState<T>

  data class Failed<T>(val message: String) : LoadingState<T>

  /**
   * A container object that includes a [LoadingState] of data type [T].
   */
  interface Include<out T> {

    val loadingState: LoadingState<T>
  }

  /**
   * A handler object that can receive updates to a [LoadingState] of data type [T].
   */
  interface Handler<T> {

    fun onLoadingStateChanged(state: LoadingState<T>)
  }
}

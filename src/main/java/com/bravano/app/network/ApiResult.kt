/*
 * Represents a call's outcome: either a typed value, or a failure with a code and display text.
 */
package com.bravano.app.network

sealed interface ApiResult<out T> {
    data class Success<T>(val value: T) : ApiResult<T>
    /**
     * Failure extends ApiResult<Nothing>, so one instance fits a result of any type.
     */
    data class Failure(val code: String, val userMessage: String) : ApiResult<Nothing>
}

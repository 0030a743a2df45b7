package com.talteren.network.jetpackmvvm

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs [block] in the view model's scope and hands its result to [success] on the main thread,
 * or the failure, mapped by [ExceptionMapper], to [error]. With [isShowDialog] the screen is told
 * to show its loading state for the time of the request.
 */
fun <T> BaseViewModel.request(
    block: suspend () -> T,
    success: (T) -> Unit,
    error: (AppException) -> Unit = {},
    isShowDialog: Boolean = false
): Job = requestScope.launch {
    if (isShowDialog) uiChange().loadingEvent().value = true
    val result = runCatching { block() }
    if (isShowDialog) uiChange().loadingEvent().value = false
    result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
    result.onSuccess(success).onFailure { error(ExceptionMapper.toAppException(it)) }
}

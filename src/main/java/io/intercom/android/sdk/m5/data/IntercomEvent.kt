/*
 * Defines a closed set of event types so a when over them can be exhaustive; SoftReset and
 * CardUpdated carry no data, and each other case wraps one value.
 */
package io.intercom.android.sdk.m5.data

import android.app.Activity
import io.intercom.android.sdk.models.BaseResponse
import io.intercom.android.sdk.models.Conversation

sealed class IntercomEvent {
    data class NewConversation(val conversation: Conversation) : IntercomEvent()
    data class BaseResponseReceived(val baseResponse: BaseResponse) : IntercomEvent()
    data class AppEnteredForeground(val timestamp: Long) : IntercomEvent()
    data class AppEnteredBackground(val timestamp: Long) : IntercomEvent()
    object SoftReset : IntercomEvent()
    object CardUpdated : IntercomEvent()
    /**
     * These hold a strong reference to the Activity for as long as the event is retained.
     */
    data class ActivityPaused(val activity: Activity) : IntercomEvent()
    data class ActivityStopped(val activity: Activity) : IntercomEvent()
    data class ActivityReadyForViewAttachment(val activity: Activity) : IntercomEvent()
}

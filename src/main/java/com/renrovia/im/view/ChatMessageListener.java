/*
 * Callbacks through which a chat view passes message actions to its host: click with the clicked
 * view, recall, resend, send failure, delete and read, each with the message entity;
 * onMessageRecall also gets a Kotlin no-argument callback.
 */
package com.renrovia.im.view;

import android.view.View;

import com.lorvedor.sdk.im.entity.EVIMMessageEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface ChatMessageListener {

    void onMessageClick(View view, EVIMMessageEntity messageEntity);

    void onMessageRecall(EVIMMessageEntity messageEntity, Function0<Unit> callback);

    void onMessageResend(EVIMMessageEntity messageEntity);

    void onMessageSendFailed(EVIMMessageEntity messageEntity);

    void onMessageDelete(EVIMMessageEntity messageEntity);

    void onMessageRead(EVIMMessageEntity messageEntity);

}

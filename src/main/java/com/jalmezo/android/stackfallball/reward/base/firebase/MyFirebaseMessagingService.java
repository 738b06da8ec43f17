/*
 * Receives Firebase Cloud Messaging events and writes them to LogUtil. onMessageReceived logs the
 * sender. For messages with a data payload it also dumps every field, and it logs the body of any
 * notification part. onNewToken passes each new registration token to sendRegistrationToServer.
 */
package com.jalmezo.android.stackfallball.reward.base.firebase;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.jalmezo.android.stackfallball.reward.base.util.LogUtil;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "LKFirebaseMessagingService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        LogUtil.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            LogUtil.d(TAG, "received data Message: " + remoteMessage.getData() );
            
            // Only messages with a non-empty data map get the full field dump. Notification-only
            // messages log just their body below.
            logRemoteMessage(remoteMessage);
        }

        // Check if message contains a notification payload.
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        // getNotification returns null for a data-only message, so the body is logged only when a
        // notification part exists.
        if (notification != null) {
            LogUtil.d(TAG, "Message Notification Body: " + notification.getBody());
        }
    }

    @Override
    public void onNewToken(String token) {
        // The token value itself stays out of the log and is only passed on.
        LogUtil.d(TAG, "Refreshed token received");

        sendRegistrationToServer(token);
    }

    public final void sendRegistrationToServer(String token) {
    }

    /**
     * 输出RemoteMessage的相关参数
     * @param remoteMessage
     */
    public final void logRemoteMessage(RemoteMessage remoteMessage){
        // Each getter's value is joined into the log text with string concatenation, so a null
        // field prints as "null".
        LogUtil.d(TAG, "Short lived task is done.");
        LogUtil.d(TAG,"remoteMessage getCollapseKey: "+remoteMessage.getCollapseKey());
        LogUtil.d(TAG,"remoteMessage getFrom: "+remoteMessage.getFrom());
        LogUtil.d(TAG,"remoteMessage getMessageId: "+remoteMessage.getMessageId());
        LogUtil.d(TAG,"remoteMessage getMessageType: "+remoteMessage.getMessageType());
        LogUtil.d(TAG,"remoteMessage getTo: "+remoteMessage.getTo());
        LogUtil.d(TAG,"remoteMessage getData: "+remoteMessage.getData());
        LogUtil.d(TAG,"remoteMessage getNotification: "+remoteMessage.getNotification());
        LogUtil.d(TAG,"remoteMessage getOriginalPriority: "+remoteMessage.getOriginalPriority());
        LogUtil.d(TAG,"remoteMessage getPriority: "+remoteMessage.getPriority());
        LogUtil.d(TAG,"remoteMessage getSentTime: "+remoteMessage.getSentTime());
        LogUtil.d(TAG,"remoteMessage getTtl: "+remoteMessage.getTtl());
    }
}

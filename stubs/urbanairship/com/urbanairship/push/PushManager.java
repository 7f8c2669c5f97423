/*
 * Stand-in for the push SDK's PushManager: push on/off, registration with the push service, and,
 * for the service's side, deliverPush() and openNotification(). No network: registration gives the
 * device a random push id when it has none.
 */
package com.urbanairship.push;

import java.util.Map;
import java.util.UUID;

import com.urbanairship.UAirship;

public class PushManager
{
    private final PushPreferences preferences = new PushPreferences();
    private PushReceiver receiver;
    private String lastMessage;
    private Map<String, String> lastExtras;

    public PushPreferences getPreferences()
    {
        return preferences;
    }

    public void setReceiver(PushReceiver receiver)
    {
        this.receiver = receiver;
    }

    public void enablePush()
    {
        preferences.setPushEnabled(true);
        if (!UAirship.shared().isFlying()) {
            receiver.onRegistrationFailed("Registration failed: UAirship is not flying (airshipconfig.properties needs an appKey and an appSecret)");
            return;
        }
        if (preferences.getPushId() == null) {
            preferences.setPushId(UUID.randomUUID().toString());
        }
        // The receiver is called before enablePush returns, whereas the SDK's registration
        // completes later, after the push service answers.
        receiver.onRegistrationSucceeded(preferences.getPushId());
    }

    public void disablePush()
    {
        preferences.setPushEnabled(false);
    }

    /**
     * The push service sends a push to this device; it arrives only while push is enabled.
     */
    public void deliverPush(String message, Map<String, String> extras)
    {
        if (preferences.isPushEnabled()) {
            lastMessage = message;
            lastExtras = extras;
            receiver.onPushReceived(message, extras);
        }
    }

    /**
     * The user opens the notification of the last push that arrived, if any did.
     */
    public void openNotification()
    {
        if (lastMessage != null) {
            receiver.onNotificationOpened(lastMessage, lastExtras);
        }
    }
}

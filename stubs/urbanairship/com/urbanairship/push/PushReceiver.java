/*
 * Stand-in for the push SDK's receiver of registration results, pushes and opened notifications.
 */
package com.urbanairship.push;

import java.util.Map;

public interface PushReceiver
{
    void onRegistrationSucceeded(String pushId);

    void onRegistrationFailed(String error);

    void onPushReceived(String message, Map<String, String> extras);

    void onNotificationOpened(String message, Map<String, String> extras);
}

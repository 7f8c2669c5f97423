/*
 * Stand-in for the push SDK's UAirship, which no registry we reach serves: take-off from the app's
 * airshipconfig.properties (found, as the app's resources are, through the thread's context class
 * loader) and the SDK's state until land(). No network.
 */
package com.urbanairship;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import com.urbanairship.push.PushManager;

public class UAirship
{
    private static UAirship shared = new UAirship();

    private final PushManager pushManager = new PushManager();
    private boolean flying;

    public static UAirship shared()
    {
        return shared;
    }

    /**
     * Flies when airshipconfig.properties holds both an appKey and an appSecret.
     */
    public static void takeOff()
    {
        // Unlike the SDK's takeOff, which takes the Application, this one takes no argument.
        Properties config = new Properties();
        try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream("airshipconfig.properties")) {
            if (in != null) {
                config.load(in);
            }
        } catch (IOException e) {
            System.err.println("UAirship: cannot read airshipconfig.properties: " + e);
        }
        shared.flying = !config.getProperty("appKey", "").isBlank() && !config.getProperty("appSecret", "").isBlank();
        if (!shared.flying) {
            System.err.println("UAirship: airshipconfig.properties needs an appKey and an appSecret to take off");
        }
    }

    /**
     * Ends this run of the SDK: the next one starts grounded, with new preferences.
     */
    public static void land()
    {
        shared = new UAirship();
    }

    public boolean isFlying()
    {
        return flying;
    }

    public PushManager getPushManager()
    {
        return pushManager;
    }
}

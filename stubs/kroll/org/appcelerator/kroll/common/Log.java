/*
 * Stand-in for the host runtime's Log: writes "D/tag: message" and "E/tag: message" lines to
 * standard error.
 */
package org.appcelerator.kroll.common;

public class Log
{
    public static void d(String tag, String msg)
    {
        // Titanium's Log writes to the Android log instead.
        System.err.println("D/" + tag + ": " + msg);
    }

    public static void e(String tag, String msg)
    {
        System.err.println("E/" + tag + ": " + msg);
    }
}

/*
 * Stand-in for the host runtime's TiConfig: LOGD turns debug logging on; here it is read from the
 * system property kroll.logd.
 */
package org.appcelerator.kroll.common;

public class TiConfig
{
    public static final boolean LOGD = Boolean.getBoolean("kroll.logd");
}

/*
 * Stand-in for the host runtime's KrollProxySupport: the Java side of a script object, as the Rhino
 * object (a Proxy) sees it.
 */
package org.appcelerator.kroll;

import org.mozilla.javascript.Function;

public interface KrollProxySupport
{
    void setProperty(String name, Object value);

    void onPropertyChanged(String name, Object value);

    void addEventListener(String eventName, Function listener);
}

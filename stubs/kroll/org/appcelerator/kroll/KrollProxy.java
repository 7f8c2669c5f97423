/*
 * Stand-in for the host runtime's KrollProxy: the Java side of a script object. It keeps the
 * proxy's properties and event listeners, and fireEvent(name, data) calls those listeners.
 */
package org.appcelerator.kroll;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

public class KrollProxy implements KrollProxySupport
{
    private final Map<String, Object> properties = new HashMap<>();
    private final Map<String, List<Function>> listeners = new HashMap<>();
    private Scriptable rhinoObject;

    /**
     * Builds the Java side of rhinoObject. This runtime keeps no creation URL, and no proxy here
     * takes creation arguments.
     */
    public static KrollProxySupport createProxy(Class<? extends KrollProxy> proxyClass, Scriptable rhinoObject,
            Object[] args, String creationUrl)
    {
        try {
            KrollProxy proxy = proxyClass.getDeclaredConstructor().newInstance();
            proxy.rhinoObject = rhinoObject;
            return proxy;
        } catch (ReflectiveOperationException e) {
            throw Context.throwAsScriptRuntimeEx(e);
        }
    }

    public void setProperty(String name, Object value)
    {
        properties.put(name, value);
    }

    /**
     * Called after a property is assigned from script; a proxy that reacts to one overrides this.
     */
    public void onPropertyChanged(String name, Object value)
    {
    }

    public void addEventListener(String eventName, Function listener)
    {
        listeners.computeIfAbsent(eventName, name -> new ArrayList<>()).add(listener);
    }

    /**
     * Calls each listener of eventName with an event object holding data's fields and type.
     */
    public void fireEvent(String eventName, Map<String, ?> data)
    {
        Context cx = Context.enter();
        try {
            Scriptable scope = ScriptableObject.getTopLevelScope(rhinoObject);
            Scriptable event = toJsObject(cx, scope, data);
            // The event gets type only, while script in Titanium also finds source on every event.
            event.put("type", event, eventName);
            for (Function listener : listeners.getOrDefault(eventName, List.of())) {
                listener.call(cx, scope, rhinoObject, new Object[] { event });
            }
        } finally {
            Context.exit();
        }
    }

    private static Scriptable toJsObject(Context cx, Scriptable scope, Map<String, ?> map)
    {
        Scriptable object = cx.newObject(scope);
        map.forEach((key, value) -> object.put(key, object, value instanceof Map
                ? toJsObject(cx, scope, (Map<String, ?>) value) : Context.javaToJS(value, scope)));
        return object;
    }
}

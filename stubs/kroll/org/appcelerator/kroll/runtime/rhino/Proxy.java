/*
 * Stand-in for the host runtime's Proxy: the Rhino object of a script object, linked to its Java
 * side (a KrollProxySupport). Rhino's instance-id get and put go to getInstanceIdValue(int,
 * Scriptable) and setInstanceIdValue(int, Scriptable, Object) with the object the lookup started
 * from.
 */
package org.appcelerator.kroll.runtime.rhino;

import org.appcelerator.kroll.KrollProxySupport;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.IdScriptableObject;
import org.mozilla.javascript.Scriptable;

public abstract class Proxy extends IdScriptableObject
{
    protected boolean isModule;
    private KrollProxySupport proxy;

    /**
     * A new instance of cls whose parent scope is scope.
     */
    static <T extends Proxy> T create(Class<T> cls, Scriptable scope)
    {
        try {
            T object = cls.getDeclaredConstructor().newInstance();
            object.setParentScope(scope);
            return object;
        } catch (ReflectiveOperationException e) {
            throw Context.throwAsScriptRuntimeEx(e);
        }
    }

    public KrollProxySupport getProxy()
    {
        return proxy;
    }

    public Scriptable getRhinoObject()
    {
        return this;
    }

    protected abstract KrollProxySupport createProxy(String creationUrl, Object[] args);

    protected abstract int getMaxPrototypeId();

    /**
     * Builds a new script object of this class in scope, with its Java side.
     */
    protected Object jsConstructor(Scriptable scope, Object[] args)
    {
        Proxy object = create(getClass(), scope);
        object.proxy = object.createProxy(null, args);
        return object;
    }

    public void setProperty(String name, Object value)
    {
        proxy.setProperty(name, value);
    }

    public void onPropertyChanged(String name, Object value)
    {
        proxy.onPropertyChanged(name, value);
    }

    @Override
    public Object get(String name, Scriptable start)
    {
        int info = findInstanceIdInfo(name);
        return info != 0 ? getInstanceIdValue(info & 0xFFFF, start) : super.get(name, start);
    }

    @Override
    public void put(String name, Scriptable start, Object value)
    {
        int info = findInstanceIdInfo(name);
        if (info != 0) {
            setInstanceIdValue(info & 0xFFFF, start, value);
        } else {
            super.put(name, start, value);
        }
    }

    protected Object getInstanceIdValue(int id, Scriptable start)
    {
        return getInstanceIdValue(id);
    }

    protected void setInstanceIdValue(int id, Scriptable start, Object value)
    {
        setInstanceIdValue(id, value);
    }
}

/*
 * Stand-in for the host runtime's KrollModulePrototype: the prototype that every module's own
 * prototype chains to. Its shared instance carries addEventListener for script.
 */
package org.appcelerator.kroll;

import org.appcelerator.kroll.runtime.rhino.KrollGeneratedBindings;
import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.IdFunctionObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

public class KrollModulePrototype extends Proxy
{
    private static final String CLASS_TAG = "KrollModule";
    private static final int Id_addEventListener = 1;

    private static KrollModulePrototype krollModulePrototype;

    public static KrollModulePrototype getProxyPrototype()
    {
        return krollModulePrototype;
    }

    public static void dispose()
    {
        krollModulePrototype = null;
    }

    public KrollModulePrototype()
    {
        super();
        if (krollModulePrototype == null && getClass().equals(KrollModulePrototype.class)) {
            krollModulePrototype = this;
            KrollGeneratedBindings.registerUsedPrototypeClass(getClass());
        }
    }

    protected KrollProxySupport createProxy(String creationUrl, Object[] args)
    {
        return KrollProxy.createProxy(KrollModule.class, getRhinoObject(), args, creationUrl);
    }

    protected int getMaxPrototypeId()
    {
        return Id_addEventListener;
    }

    protected int findPrototypeId(String s)
    {
        return s.equals("addEventListener") ? Id_addEventListener : 0;
    }

    @Override
    protected void initPrototypeId(int id)
    {
        if (id != Id_addEventListener) {
            super.initPrototypeId(id);
            return;
        }
        initPrototypeMethod(CLASS_TAG, id, "addEventListener", 2);
    }

    /**
     * addEventListener(name, fn) registers fn with the Java side of the object it is called on.
     */
    @Override
    public Object execIdCall(IdFunctionObject f, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        if (!f.hasTag(CLASS_TAG)) {
            return super.execIdCall(f, cx, scope, thisObj, args);
        }
        ((Proxy) thisObj).getProxy().addEventListener(Context.toString(args[0]), (Function) args[1]);
        return Undefined.instance;
    }

    public String getClassName()
    {
        return CLASS_TAG;
    }
}

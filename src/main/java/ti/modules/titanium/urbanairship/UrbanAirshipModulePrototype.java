/*
 * Binds a push-notification module to the Rhino JavaScript engine, exposing its methods and
 * properties to scripts and forwarding each one to an UrbanAirshipModule Java proxy. A method call
 * resolves its name through findPrototypeId and initPrototypeId. execIdCall then walks thisObj up
 * to an instance of this class and dispatches by numeric id to a wrapper. The wrapper converts
 * arguments with TypeConverter, calls the proxy and converts the result back. Property reads and
 * writes take a parallel path: findInstanceIdInfo maps a name to an id, and getInstanceIdValue or
 * setInstanceIdValue call the matching getter_ or setter_ method. The first instance of exactly
 * this class becomes a static shared prototype that later instances chain to, until dispose clears
 * it.
 */
package ti.modules.titanium.urbanairship;

import org.appcelerator.kroll.KrollModulePrototype;
import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.KrollProxySupport;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.kroll.runtime.rhino.KrollGeneratedBindings;
import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.appcelerator.kroll.runtime.rhino.TypeConverter;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.IdFunctionObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

public class UrbanAirshipModulePrototype
        extends KrollModulePrototype
{
    /**
     * Read once, when the class loads, from TiConfig.LOGD. When it is false, every Log.d call
     * below is skipped, but error logging with Log.e still happens.
     */
    private static final boolean DBG = TiConfig.LOGD;
    private static final String TAG = "UrbanAirshipModulePrototype";
    /**
     * Serves three purposes. It is the tag given to every prototype method in initPrototypeMethod.
     * execIdCall tests for it to tell this class's functions from inherited ones. getClassName
     * returns it as the script-visible class name.
     */
    private static final String CLASS_TAG = "UrbanAirshipModule";

    /**
     * The shared prototype instance. The constructor sets it and dispose clears it. getPrototype
     * compares against it to decide where each instance's chain leads.
     */
    private static UrbanAirshipModulePrototype urbanAirshipModulePrototype;

    /**
     * Returns null before the first instance of this exact class is built, and again after dispose
     * until a new one is constructed.
     */
    public static UrbanAirshipModulePrototype getProxyPrototype()
    {
        return urbanAirshipModulePrototype;
    }

    public static void dispose() {
        if (DBG) {
            Log.d(TAG, "dispose()");
        }
        // Only drops the static reference. The next construction of this exact class then claims
        // the shared slot again and re-registers the class with KrollGeneratedBindings.
        urbanAirshipModulePrototype = null;
    }

    public UrbanAirshipModulePrototype()
    {
        super();
        // The exact-class comparison keeps subclass instances from claiming the shared slot. The
        // null check makes the first qualifying instance win, so later instances leave the field
        // and the registration untouched.
        if (urbanAirshipModulePrototype == null && getClass().equals(UrbanAirshipModulePrototype.class)) {
            urbanAirshipModulePrototype = this;
            KrollGeneratedBindings.registerUsedPrototypeClass(getClass());
        }
        isModule = true;
        // Every instance, shared or not, gets these three constants, each mapped to a fixed
        // event-name string.
        putConst("EVENT_URBAN_AIRSHIP_ERROR", this, "UrbanAirship_Error");
        putConst("EVENT_URBAN_AIRSHIP_CALLBACK", this, "UrbanAirship_Callback");
        putConst("EVENT_URBAN_AIRSHIP_SUCCESS", this, "UrbanAirship_Success");
    }

    @Override
    public Scriptable getPrototype() {
        // Builds a two-level chain. The shared instance points at the parent module prototype, and
        // every other instance points at the shared one, so a lookup that misses on an instance
        // tries the shared prototype and then the parent. After dispose, a non-shared instance
        // returns null here.
        if (this == urbanAirshipModulePrototype) {
            return KrollModulePrototype.getProxyPrototype();
        } else {
            return urbanAirshipModulePrototype;
        }
    }

    protected Class<? extends Proxy> getParent() {
        return KrollModulePrototype.class;
    }

    /**
     * Creates the Java-side UrbanAirshipModule for this Rhino object, passing the constructor
     * arguments and creation URL through unchanged.
     */
    protected KrollProxySupport createProxy(String creationUrl, Object[] args) {
        return KrollProxy.createProxy(UrbanAirshipModule.class, getRhinoObject(), args, creationUrl);
    }

    /**
     * Method wrappers share one shape. thisObj is cast to Proxy to reach the Java module, and any
     * Throwable, including a ClassCastException from that cast, is rethrown into script by
     * throwAsScriptRuntimeEx. Rhino's throwAsScriptRuntimeEx always throws, so the trailing
     * Undefined return exists only to satisfy the compiler.
     */
    public Object getAlias(Context context, Scriptable thisObj, Object[] args)
    {
        if (DBG) {
            Log.d(TAG, "getAlias()");
        }

        try {
            UrbanAirshipModule proxy = (UrbanAirshipModule) ((Proxy) thisObj).getProxy();
            {
                // The String goes back to script as is. A null from the module reaches JavaScript
                // as null, not undefined.
                String result = proxy.getAlias();
                return result;
            }
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }

        return Undefined.instance;
    }

    /**
     * Takes the tags as separate arguments, not as one array. The tags property setter below
     * expects a JS array instead.
     */
    public void setTags(Context context, Scriptable thisObj, Object[] args)
    {
        if (DBG) {
            Log.d(TAG, "setTags()");
        }

        try {
            UrbanAirshipModule proxy = (UrbanAirshipModule) ((Proxy) thisObj).getProxy();
            // Every argument from index 0 on is a tag, so setTags("a", "b") passes a two-element
            // array and a call with no arguments passes an empty one.
            int _argLength0 = args.length;
            Object[] _arg0 = new Object[_argLength0];
            for ( int _i0 = 0; _i0 < _argLength0; _i0++) {
                // Each element is converted on its own. A nested JS array passed as one argument
                // therefore becomes one converted element, not a flattened list.
                _arg0[_i0] = TypeConverter.jsObjectToJavaObject(args[_i0], this);
            }
            proxy.setTags(_arg0);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    /**
     * Boolean setter wrappers follow one pattern. They first check that at least one argument is
     * present; extra arguments are ignored. They then require a real Boolean, so 1 or "true" is
     * rejected here even though jsObjectToJavaBoolean could convert it. The rejection is logged
     * with Log.e and thrown, so script sees an error.
     */
    public void setVibrateEnabled(Context context, Scriptable thisObj, Object[] args)
    {
        if (DBG) {
            Log.d(TAG, "setVibrateEnabled()");
        }

        try {
            UrbanAirshipModule proxy = (UrbanAirshipModule) ((Proxy) thisObj).getProxy();
            // Fires for a call with no arguments. For example, setVibrateEnabled() reports
            // "Expected 1 but got 0".
            if (args.length < 1) {
                throw new IllegalArgumentException("setVibrateEnabled: Invalid number of arguments. Expected 1 but got " + args.length);
            }
            if (!(args[0] instanceof Boolean)) {
                String msg = "Invalid value, expected type Boolean, got: " + args[0];
                Log.e(TAG, msg);
                throw new IllegalArgumentException(msg);
            }
            // Runs only after the instanceof check has passed, so by this point the conversion
            // only unwraps a Boolean.
            boolean _arg0 = TypeConverter.jsObjectToJavaBoolean(args[0], thisObj);
            proxy.setVibrateEnabled(_arg0);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    /**
     * Same count and strict Boolean checks as setVibrateEnabled, then forwards to the module's
     * sound flag.
     */
    public void setSoundEnabled(Context context, Scriptable thisObj, Object[] args)
    {
        if (DBG) {
            Log.d(TAG, "setSoundEnabled()");
        }

        try {
            UrbanAirshipModule proxy = (UrbanAirshipModule) ((Proxy) thisObj).getProxy();
            if (args.length < 1) {
                throw new IllegalArgumentException("setSoundEnabled: Invalid number of arguments. Expected 1 but got " + args.length);
            }
            if (!(args[0] instanceof Boolean)) {
                String msg = "Invalid value, expected type Boolean, got: " + args[0];
                Log.e(TAG, msg);
                throw new IllegalArgumentException(msg);
            }
            boolean _arg0 = TypeConverter.jsObjectToJavaBoolean(args[0], thisObj);
            proxy.setSoundEnabled(_arg0);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    /**
     * Same count and strict Boolean checks as setVibrateEnabled, then forwards to the module's
     * show-on-app-click flag.
     */
    public void setShowOnAppClick(Context context, Scriptable thisObj, Object[] args)
    {
        if (DBG) {
            Log.d(TAG, "setShowOnAppClick()");
        }

        try {
            UrbanAirshipModule proxy = (UrbanAirshipModule) ((Proxy) thisObj).getProxy();
            if (args.length < 1) {
                throw new IllegalArgumentException("setShowOnAppClick: Invalid number of arguments. Expected 1 but got " + args.length);
            }
            if (!(args[0] instanceof Boolean)) {
                String msg = "Invalid value, expected type Boolean, got: " + args[0];
                Log.e(TAG, msg);
                throw new IllegalArgumentException(msg);
            }
            boolean _arg0 = TypeConverter.jsObjectToJavaBoolean(args[0], thisObj);
            proxy.setShowOnAppClick(_arg0);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    /**
     * Same count and strict Boolean checks as setVibrateEnabled, then forwards to the module's
     * push flag.
     */
    public void setPushEnabled(Context context, Scriptable thisObj, Object[] args)
    {
        if (DBG) {
            Log.d(TAG, "setPushEnabled()");
        }

        try {
            UrbanAirshipModule proxy = (UrbanAirshipModule) ((Proxy) thisObj).getProxy();
            if (args.length < 1) {
                throw new IllegalArgumentException("setPushEnabled: Invalid number of arguments. Expected 1 but got " + args.length);
            }
            if (!(args[0] instanceof Boolean)) {
                String msg = "Invalid value, expected type Boolean, got: " + args[0];
                Log.e(TAG, msg);
                throw new IllegalArgumentException(msg);
            }
            boolean _arg0 = TypeConverter.jsObjectToJavaBoolean(args[0], thisObj);
            proxy.setPushEnabled(_arg0);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    /**
     * The primitive boolean is autoboxed to Boolean on return, which Rhino passes to script as a
     * JS boolean.
     */
    public Object getShowOnAppClick(Context context, Scriptable thisObj, Object[] args)
    {
        if (DBG) {
            Log.d(TAG, "getShowOnAppClick()");
        }

        try {
            UrbanAirshipModule proxy = (UrbanAirshipModule) ((Proxy) thisObj).getProxy();
            {
                boolean result = proxy.getShowOnAppClick();
                return result;
            }
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }

        return Undefined.instance;
    }

    /**
     * The module hands back a Java Object[], which is converted to a new JS array so that script
     * can index it and read its length.
     */
    public Object getTags(Context context, Scriptable thisObj, Object[] args)
    {
        if (DBG) {
            Log.d(TAG, "getTags()");
        }

        try {
            UrbanAirshipModule proxy = (UrbanAirshipModule) ((Proxy) thisObj).getProxy();
            {
                Object[] result = proxy.getTags();
                return TypeConverter.javaObjectArrayToJsArray(result, this);
            }
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }

        return Undefined.instance;
    }

    /**
     * Unlike the Boolean setters, there is no type check. Any first argument, a number or an
     * object included, is turned into a String by jsObjectToJavaString before it reaches the
     * module.
     */
    public void setPushId(Context context, Scriptable thisObj, Object[] args)
    {
        if (DBG) {
            Log.d(TAG, "setPushId()");
        }

        try {
            UrbanAirshipModule proxy = (UrbanAirshipModule) ((Proxy) thisObj).getProxy();
            if (args.length < 1) {
                throw new IllegalArgumentException("setPushId: Invalid number of arguments. Expected 1 but got " + args.length);
            }
            String _arg0 = TypeConverter.jsObjectToJavaString(args[0], thisObj);
            proxy.setPushId(_arg0);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    public Object getSoundEnabled(Context context, Scriptable thisObj, Object[] args)
    {
        if (DBG) {
            Log.d(TAG, "getSoundEnabled()");
        }

        try {
            UrbanAirshipModule proxy = (UrbanAirshipModule) ((Proxy) thisObj).getProxy();
            {
                boolean result = proxy.getSoundEnabled();
                return result;
            }
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }

        return Undefined.instance;
    }

    /**
     * Read-only from script: no setIsFlying method exists, and the isFlying property write is
     * handled apart from the setters, in setInstanceIdValue.
     */
    public Object getIsFlying(Context context, Scriptable thisObj, Object[] args)
    {
        if (DBG) {
            Log.d(TAG, "getIsFlying()");
        }

        try {
            UrbanAirshipModule proxy = (UrbanAirshipModule) ((Proxy) thisObj).getProxy();
            {
                boolean result = proxy.getIsFlying();
                return result;
            }
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }

        return Undefined.instance;
    }

    public Object getPushEnabled(Context context, Scriptable thisObj, Object[] args)
    {
        if (DBG) {
            Log.d(TAG, "getPushEnabled()");
        }

        try {
            UrbanAirshipModule proxy = (UrbanAirshipModule) ((Proxy) thisObj).getProxy();
            {
                boolean result = proxy.getPushEnabled();
                return result;
            }
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }

        return Undefined.instance;
    }

    /**
     * Validates only the argument count, then converts the first argument to a String in the same
     * way as setPushId.
     */
    public void setAlias(Context context, Scriptable thisObj, Object[] args)
    {
        if (DBG) {
            Log.d(TAG, "setAlias()");
        }

        try {
            UrbanAirshipModule proxy = (UrbanAirshipModule) ((Proxy) thisObj).getProxy();
            if (args.length < 1) {
                throw new IllegalArgumentException("setAlias: Invalid number of arguments. Expected 1 but got " + args.length);
            }
            String _arg0 = TypeConverter.jsObjectToJavaString(args[0], thisObj);
            proxy.setAlias(_arg0);
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }
    }

    public Object getVibrateEnabled(Context context, Scriptable thisObj, Object[] args)
    {
        if (DBG) {
            Log.d(TAG, "getVibrateEnabled()");
        }

        try {
            UrbanAirshipModule proxy = (UrbanAirshipModule) ((Proxy) thisObj).getProxy();
            {
                boolean result = proxy.getVibrateEnabled();
                return result;
            }
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }

        return Undefined.instance;
    }

    /**
     * The push id String is returned as is, so a null from the module reaches script as null.
     */
    public Object getPushId(Context context, Scriptable thisObj, Object[] args)
    {
        if (DBG) {
            Log.d(TAG, "getPushId()");
        }

        try {
            UrbanAirshipModule proxy = (UrbanAirshipModule) ((Proxy) thisObj).getProxy();
            {
                String result = proxy.getPushId();
                return result;
            }
        } catch (Throwable t) {
            Context.throwAsScriptRuntimeEx(t);
        }

        return Undefined.instance;
    }

    /**
     * Property getters run from getInstanceIdValue on the instance that method resolved. They
     * reach the module through getProxy() on this object, not through a thisObj cast. They have no
     * try/catch, so any exception from the module propagates unchanged instead of becoming a
     * script runtime error.
     */
    public Boolean getter_vibrateEnabled()
    {
        if (DBG) {
            Log.d(TAG, "get vibrateEnabled");
        }

        UrbanAirshipModule proxy = (UrbanAirshipModule) getProxy();
        boolean result = proxy.getVibrateEnabled();
        return result;
    }

    public void setter_vibrateEnabled(Object value)
    {
        if (DBG) {
            Log.d(TAG, "set vibrateEnabled");
        }
        UrbanAirshipModule proxy = (UrbanAirshipModule) getProxy();
        // Property setters only log a non-Boolean value and do not reject it. The value still
        // passes through jsObjectToJavaBoolean and reaches the module, unlike the
        // setVibrateEnabled method, which throws.
        if (!(value instanceof Boolean)) {
            String msg = "Invalid value, expected type Boolean, got: " + value;
            Log.e(TAG, msg);
        }
        boolean _arg0 = TypeConverter.jsObjectToJavaBoolean(value, this);
        proxy.setVibrateEnabled(_arg0);
    }

    /**
     * Returns a fresh JS array built from the module's Object[] on every read, so two reads of
     * tags give two distinct array objects.
     */
    public Scriptable getter_tags()
    {
        if (DBG) {
            Log.d(TAG, "get tags");
        }

        UrbanAirshipModule proxy = (UrbanAirshipModule) getProxy();
        Object[] result = proxy.getTags();
        return TypeConverter.javaObjectArrayToJsArray(result, this);
    }

    public void setter_tags(Object value)
    {
        if (DBG) {
            Log.d(TAG, "set tags");
        }
        UrbanAirshipModule proxy = (UrbanAirshipModule) getProxy();
        // null is accepted without a log message. Any other value that is not Scriptable is
        // logged, and the cast just below then throws ClassCastException for it.
        if (!(value instanceof Scriptable) && value != null) {
            String msg = "Invalid value, expected type Scriptable, got: " + value;
            Log.e(TAG, msg);
        }
        // Expects the whole tag list as a single JS array. The setTags method, by contrast, takes
        // each tag as a separate argument.
        Object[] _arg0 = TypeConverter.jsArrayToJavaObjectArray((Scriptable)value, this);
        proxy.setTags(_arg0);
    }

    public Boolean getter_isFlying()
    {
        if (DBG) {
            Log.d(TAG, "get isFlying");
        }

        // Backs the read side of isFlying. There is no setter_isFlying counterpart.
        UrbanAirshipModule proxy = (UrbanAirshipModule) getProxy();
        boolean result = proxy.getIsFlying();
        return result;
    }

    public String getter_pushId()
    {
        if (DBG) {
            Log.d(TAG, "get pushId");
        }

        UrbanAirshipModule proxy = (UrbanAirshipModule) getProxy();
        String result = proxy.getPushId();
        return result;
    }

    public void setter_pushId(Object value)
    {
        if (DBG) {
            Log.d(TAG, "set pushId");
        }
        UrbanAirshipModule proxy = (UrbanAirshipModule) getProxy();
        // No type check: whatever is assigned is converted to a String before it reaches the
        // module.
        String _arg0 = TypeConverter.jsObjectToJavaString(value, this);
        proxy.setPushId(_arg0);
    }

    public String getter_alias()
    {
        if (DBG) {
            Log.d(TAG, "get alias");
        }

        UrbanAirshipModule proxy = (UrbanAirshipModule) getProxy();
        String result = proxy.getAlias();
        return result;
    }

    public void setter_alias(Object value)
    {
        if (DBG) {
            Log.d(TAG, "set alias");
        }
        UrbanAirshipModule proxy = (UrbanAirshipModule) getProxy();
        // Same unchecked String conversion as setter_pushId.
        String _arg0 = TypeConverter.jsObjectToJavaString(value, this);
        proxy.setAlias(_arg0);
    }

    public Boolean getter_showOnAppClick()
    {
        if (DBG) {
            Log.d(TAG, "get showOnAppClick");
        }

        UrbanAirshipModule proxy = (UrbanAirshipModule) getProxy();
        boolean result = proxy.getShowOnAppClick();
        return result;
    }

    public void setter_showOnAppClick(Object value)
    {
        if (DBG) {
            Log.d(TAG, "set showOnAppClick");
        }
        UrbanAirshipModule proxy = (UrbanAirshipModule) getProxy();
        if (!(value instanceof Boolean)) {
            String msg = "Invalid value, expected type Boolean, got: " + value;
            Log.e(TAG, msg);
        }
        // As in setter_vibrateEnabled, a non-Boolean value is logged and then converted anyway.
        boolean _arg0 = TypeConverter.jsObjectToJavaBoolean(value, this);
        proxy.setShowOnAppClick(_arg0);
    }

    public Boolean getter_soundEnabled()
    {
        if (DBG) {
            Log.d(TAG, "get soundEnabled");
        }

        UrbanAirshipModule proxy = (UrbanAirshipModule) getProxy();
        boolean result = proxy.getSoundEnabled();
        return result;
    }

    public void setter_soundEnabled(Object value)
    {
        if (DBG) {
            Log.d(TAG, "set soundEnabled");
        }
        UrbanAirshipModule proxy = (UrbanAirshipModule) getProxy();
        if (!(value instanceof Boolean)) {
            String msg = "Invalid value, expected type Boolean, got: " + value;
            Log.e(TAG, msg);
        }
        // As in setter_vibrateEnabled, a non-Boolean value is logged and then converted anyway.
        boolean _arg0 = TypeConverter.jsObjectToJavaBoolean(value, this);
        proxy.setSoundEnabled(_arg0);
    }

    public Boolean getter_pushEnabled()
    {
        if (DBG) {
            Log.d(TAG, "get pushEnabled");
        }

        UrbanAirshipModule proxy = (UrbanAirshipModule) getProxy();
        boolean result = proxy.getPushEnabled();
        return result;
    }

    public void setter_pushEnabled(Object value)
    {
        if (DBG) {
            Log.d(TAG, "set pushEnabled");
        }
        UrbanAirshipModule proxy = (UrbanAirshipModule) getProxy();
        if (!(value instanceof Boolean)) {
            String msg = "Invalid value, expected type Boolean, got: " + value;
            Log.e(TAG, msg);
        }
        // As in setter_vibrateEnabled, a non-Boolean value is logged and then converted anyway.
        boolean _arg0 = TypeConverter.jsObjectToJavaBoolean(value, this);
        proxy.setPushEnabled(_arg0);
    }

    // Prototype Method IDs
    private static final int
        Id_constructor = 1,
        Id_getAlias = 2,
        Id_setTags = 3,
        Id_setVibrateEnabled = 4,
        Id_setSoundEnabled = 5,
        Id_setShowOnAppClick = 6,
        Id_setPushEnabled = 7,
        Id_getShowOnAppClick = 8,
        Id_getTags = 9,
        Id_setPushId = 10,
        Id_getSoundEnabled = 11,
        Id_getIsFlying = 12,
        Id_getPushEnabled = 13,
        Id_setAlias = 14,
        Id_getVibrateEnabled = 15,
        Id_getPushId = 16;
    /**
     * Must equal the highest prototype method id, which is 16 (Id_getPushId). Rhino sizes its
     * per-id slots from getMaxPrototypeId, so a new method needs a new id and a bump here.
     */
    public static final int MAX_PROTOTYPE_ID = 16;

    protected int getMaxPrototypeId()
    {
        return MAX_PROTOTYPE_ID;
    }

    /**
     * Maps a method name to its id without hashing. It branches on length, then on the first
     * character, and for length 17 also on the last character, which yields one candidate name X.
     * Trace for "getShowOnAppClick": length 17, first char 'g', charAt(16) is 'k', so X is
     * "getShowOnAppClick" and id is 8. Names of other lengths, such as 10, match no case and
     * return 0.
     */
    protected int findPrototypeId(String s)
    {
        int id = 0;
        String X = null;
        switch (s.length()) {
            case 7:
                switch (s.charAt(0)) {
                    case 'g':
                        X="getTags";id=Id_getTags;
                        break;
                    case 's':
                        X="setTags";id=Id_setTags;
                        break;
                }
                break;
            case 8:
                switch (s.charAt(0)) {
                    case 'g':
                        X="getAlias";id=Id_getAlias;
                        break;
                    case 's':
                        X="setAlias";id=Id_setAlias;
                        break;
                }
                break;
            case 9:
                switch (s.charAt(0)) {
                    case 'g':
                        X="getPushId";id=Id_getPushId;
                        break;
                    case 's':
                        X="setPushId";id=Id_setPushId;
                        break;
                }
                break;
            case 11:
                switch (s.charAt(0)) {
                    case 'c':
                        X="constructor";id=Id_constructor;
                        break;
                    case 'g':
                        X="getIsFlying";id=Id_getIsFlying;
                        break;
                }
                break;
            case 14:
                switch (s.charAt(0)) {
                    case 'g':
                        X="getPushEnabled";id=Id_getPushEnabled;
                        break;
                    case 's':
                        X="setPushEnabled";id=Id_setPushEnabled;
                        break;
                }
                break;
            case 15:
                switch (s.charAt(0)) {
                    case 'g':
                        X="getSoundEnabled";id=Id_getSoundEnabled;
                        break;
                    case 's':
                        X="setSoundEnabled";id=Id_setSoundEnabled;
                        break;
                }
                break;
            case 17:
                switch (s.charAt(0)) {
                    case 'g':
                        // At length 17 the first character only separates get from set. The final
                        // letters 'd' (Enabled) and 'k' (Click) then separate the vibrate name
                        // from the show-on-app-click name.
                        switch (s.charAt(16)) {
                            case 'd':
                                X="getVibrateEnabled";id= Id_getVibrateEnabled;
                                break;
                            case 'k':
                                X="getShowOnAppClick";id= Id_getShowOnAppClick;
                                break;
                        }
                        break;
                    case 's':
                        switch (s.charAt(16)) {
                            case 'd':
                                X="setVibrateEnabled";id= Id_setVibrateEnabled;
                                break;
                            case 'k':
                                X="setShowOnAppClick";id= Id_setShowOnAppClick;
                                break;
                        }
                        break;
                }
                break;
        }
        // The switch only narrows the name to a candidate, so the full comparison is what confirms
        // the match. For example, "getTagz" picks candidate "getTags" and is reset to 0 here. The
        // reference test X!=s skips equals when the very same String instance was passed.
        if (X!=null && X!=s && !X.equals(s)) id = 0;
        return id;
    }

    /**
     * Called lazily by Rhino for each id that findPrototypeId returned. Arity becomes the
     * function's declared length: 0 for the getters and constructor, 1 for each setter. Ids
     * outside this class go to the parent prototype.
     */
    @Override
    protected void initPrototypeId(int id)
    {
        String name;
        int arity;
        switch (id) {
            case Id_constructor:  arity = 0; name = "constructor";  break;
            case Id_getAlias:  arity = 0; name = "getAlias";  break;
            case Id_setTags:  arity = 1; name = "setTags";  break;
            case Id_setVibrateEnabled:  arity = 1; name = "setVibrateEnabled";  break;
            case Id_setSoundEnabled:  arity = 1; name = "setSoundEnabled";  break;
            case Id_setShowOnAppClick:  arity = 1; name = "setShowOnAppClick";  break;
            case Id_setPushEnabled:  arity = 1; name = "setPushEnabled";  break;
            case Id_getShowOnAppClick:  arity = 0; name = "getShowOnAppClick";  break;
            case Id_getTags:  arity = 0; name = "getTags";  break;
            case Id_setPushId:  arity = 1; name = "setPushId";  break;
            case Id_getSoundEnabled:  arity = 0; name = "getSoundEnabled";  break;
            case Id_getIsFlying:  arity = 0; name = "getIsFlying";  break;
            case Id_getPushEnabled:  arity = 0; name = "getPushEnabled";  break;
            case Id_setAlias:  arity = 1; name = "setAlias";  break;
            case Id_getVibrateEnabled:  arity = 0; name = "getVibrateEnabled";  break;
            case Id_getPushId:  arity = 0; name = "getPushId";  break;
            default: super.initPrototypeId(id);  return;
        }
        initPrototypeMethod(CLASS_TAG, id, name, arity);
    }

    /**
     * Rhino routes every call on an id function here. The tag check sends functions registered by
     * parent prototypes back to the parent's execIdCall, so only this class's own ids reach the
     * switch.
     */
    @Override
    public Object execIdCall(IdFunctionObject f, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        if (!f.hasTag(CLASS_TAG)) {
            return super.execIdCall(f, cx, scope, thisObj, args);
        }

        // Bypass wrappers
        while (thisObj !=null && !(thisObj instanceof UrbanAirshipModulePrototype)) {
            // Climbs the prototype chain until it finds an instance of this class. If none exists,
            // thisObj ends as null, and the wrapper's (Proxy) cast of null followed by getProxy()
            // fails with a NullPointerException that the wrapper rethrows as a script error.
            thisObj = thisObj.getPrototype();
        }

        int id = f.methodId();
        switch (id) {
            case Id_constructor: {
                // The constructor case skips thisObj and builds from scope and args alone.
                return jsConstructor(scope, args);
            }
            case Id_getAlias: {
                return getAlias(cx, thisObj, args);
            }
            case Id_setTags: {
                // The void setter wrappers return nothing, so the dispatcher supplies undefined as
                // the script-visible result.
                setTags(cx, thisObj, args);
                return Undefined.instance;
            }
            case Id_setVibrateEnabled: {
                setVibrateEnabled(cx, thisObj, args);
                return Undefined.instance;
            }
            case Id_setSoundEnabled: {
                setSoundEnabled(cx, thisObj, args);
                return Undefined.instance;
            }
            case Id_setShowOnAppClick: {
                setShowOnAppClick(cx, thisObj, args);
                return Undefined.instance;
            }
            case Id_setPushEnabled: {
                setPushEnabled(cx, thisObj, args);
                return Undefined.instance;
            }
            case Id_getShowOnAppClick: {
                return getShowOnAppClick(cx, thisObj, args);
            }
            case Id_getTags: {
                return getTags(cx, thisObj, args);
            }
            case Id_setPushId: {
                setPushId(cx, thisObj, args);
                return Undefined.instance;
            }
            case Id_getSoundEnabled: {
                return getSoundEnabled(cx, thisObj, args);
            }
            case Id_getIsFlying: {
                return getIsFlying(cx, thisObj, args);
            }
            case Id_getPushEnabled: {
                return getPushEnabled(cx, thisObj, args);
            }
            case Id_setAlias: {
                setAlias(cx, thisObj, args);
                return Undefined.instance;
            }
            case Id_getVibrateEnabled: {
                return getVibrateEnabled(cx, thisObj, args);
            }
            case Id_getPushId: {
                return getPushId(cx, thisObj, args);
            }
        }
        // Reached only for a CLASS_TAG-tagged id that has no case above. This means an id was
        // added to initPrototypeId without a matching dispatch case.
        throw new IllegalArgumentException(String.valueOf(id));
    }

    // INSTANCE DESCRIPTORS
    private static final int
            Id_vibrateEnabled = 1,
            Id_tags = 2,
            Id_isFlying = 3,
            Id_pushId = 4,
            Id_alias = 5,
            Id_showOnAppClick = 6,
            Id_soundEnabled = 7,
            Id_pushEnabled = 8;

    protected int getMaxInstanceId() {
        return MAX_INSTANCE_ID;
    }
    /**
     * Must equal the highest instance id, which is 8 (Id_pushEnabled). It is the instance-side
     * counterpart of MAX_PROTOTYPE_ID.
     */
    public static final int MAX_INSTANCE_ID = 8;

    /**
     * Resolves a property name to an id, using the same candidate-then-verify scheme as
     * findPrototypeId. Most property names have a unique length, so length alone picks the
     * candidate. Only length 14 needs the first character, to tell showOnAppClick ('s') from
     * vibrateEnabled ('v').
     */
    protected int findInstanceIdInfo(String s)
    {
        int id = 0;
        String X = null;
        switch (s.length()) {
            case 4:
                X="tags";id= Id_tags;
                break;
            case 5:
                X="alias";id= Id_alias;
                break;
            case 6:
                X="pushId";id= Id_pushId;
                break;
            case 8:
                X="isFlying";id= Id_isFlying;
                break;
            case 11:
                X="pushEnabled";id= Id_pushEnabled;
                break;
            case 12:
                X="soundEnabled";id= Id_soundEnabled;
                break;
            case 14:
                switch (s.charAt(0)) {
                    case 's':
                        X="showOnAppClick";id= Id_showOnAppClick;
                        break;
                    case 'v':
                        X="vibrateEnabled";id= Id_vibrateEnabled;
                        break;
                }
                break;
        }
        // Rejects a same-length name that differs from the candidate. For example, "aliaz" has
        // length 5, gets candidate "alias", fails equals and resolves to 0.
        if (X!=null && X!=s && !X.equals(s)) id = 0;
        if (id == 0) return id;
        // A 0 is returned bare so that Rhino treats the name as an ordinary property. A match is
        // packed with the PERMANENT attribute, which in Rhino means script cannot delete the
        // property.
        return instanceIdInfo(PERMANENT, id);
    }

    /**
     * Finds the nearest instance of this class on start's prototype chain so that the getter reads
     * that object's module. If there is none, it falls back to this prototype.
     */
    protected Object getInstanceIdValue(int id, Scriptable start)
    {
        UrbanAirshipModulePrototype proxy = this;
        while (start != null && !(start instanceof UrbanAirshipModulePrototype)) {
            start = start.getPrototype();
        }
        if (start instanceof UrbanAirshipModulePrototype) {
            proxy = (UrbanAirshipModulePrototype) start;
        }

        // Each case returns the getter's value directly. Booleans and Strings go back as Java
        // objects, and tags goes back as a new JS array.
        switch (id) {
            case Id_vibrateEnabled:  return proxy.getter_vibrateEnabled();
            case Id_tags:  return proxy.getter_tags();
            case Id_isFlying:  return proxy.getter_isFlying();
            case Id_pushId:  return proxy.getter_pushId();
            case Id_alias:  return proxy.getter_alias();
            case Id_showOnAppClick:  return proxy.getter_showOnAppClick();
            case Id_soundEnabled:  return proxy.getter_soundEnabled();
            case Id_pushEnabled:  return proxy.getter_pushEnabled();
        }
        throw new IllegalArgumentException(String.valueOf(id));
    }

    /**
     * Rhino uses this id-to-name table when it enumerates or describes instance properties. It
     * must mirror findInstanceIdInfo exactly, or a property would resolve under one name and be
     * listed under another.
     */
    protected String getInstanceIdName(int id)
    {
        switch (id) {
            case Id_vibrateEnabled: return "vibrateEnabled";
            case Id_tags: return "tags";
            case Id_isFlying: return "isFlying";
            case Id_pushId: return "pushId";
            case Id_alias: return "alias";
            case Id_showOnAppClick: return "showOnAppClick";
            case Id_soundEnabled: return "soundEnabled";
            case Id_pushEnabled: return "pushEnabled";
        }
        throw new IllegalArgumentException(String.valueOf(id));
    }

    /**
     * Uses the same prototype-chain search as getInstanceIdValue to choose the target instance,
     * then routes the value to that instance's setter_ method.
     */
    protected void setInstanceIdValue(int id, Scriptable start, Object value)
    {
        UrbanAirshipModulePrototype proxy = this;
        while (start != null && !(start instanceof UrbanAirshipModulePrototype)) {
            start = start.getPrototype();
        }
        if (start instanceof UrbanAirshipModulePrototype) {
            proxy = (UrbanAirshipModulePrototype) start;
        }

        switch (id) {
            case Id_vibrateEnabled: {
                proxy.setter_vibrateEnabled(value);
                break;
            }
            case Id_tags: {
                proxy.setter_tags(value);
                break;
            }
            // isFlying has no setter_ method. An assignment is instead stored with setProperty and
            // announced through onPropertyChanged, and the module's getIsFlying is never involved
            // in it.
            case Id_isFlying: {
                proxy.setProperty("isFlying", value);
                proxy.onPropertyChanged("isFlying", value);
                break;
            }
            case Id_pushId: {
                proxy.setter_pushId(value);
                break;
            }
            case Id_alias: {
                proxy.setter_alias(value);
                break;
            }
            case Id_showOnAppClick: {
                proxy.setter_showOnAppClick(value);
                break;
            }
            case Id_soundEnabled: {
                proxy.setter_soundEnabled(value);
                break;
            }
            case Id_pushEnabled: {
                proxy.setter_pushEnabled(value);
                break;
            }
            // Reached only for an id that findInstanceIdInfo never returns. Rhino calls this
            // method only with ids that lookup produced.
            default: throw new IllegalArgumentException(String.valueOf(id));
        }
    }

    /**
     * Reports CLASS_TAG as the Rhino class name, the same tag that marks this class's prototype
     * methods.
     */
    public String getClassName()
    {
        return CLASS_TAG;
    }
}

/*
 * Stand-in for the host runtime's TypeConverter: converts values between script and Java.
 */
package org.appcelerator.kroll.runtime.rhino;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

public class TypeConverter
{
    /**
     * Script strings become Java Strings and undefined becomes null; other values pass as they are.
     */
    public static Object jsObjectToJavaObject(Object value, Scriptable scope)
    {
        if (value instanceof CharSequence) {
            return value.toString();
        }
        return Undefined.isUndefined(value) ? null : value;
    }

    public static boolean jsObjectToJavaBoolean(Object value, Scriptable scope)
    {
        return Context.toBoolean(value);
    }

    public static String jsObjectToJavaString(Object value, Scriptable scope)
    {
        return value == null || Undefined.isUndefined(value) ? null : Context.toString(value);
    }

    public static Object[] jsArrayToJavaObjectArray(Scriptable array, Scriptable scope)
    {
        Object[] elements = Context.getCurrentContext().getElements(array);
        for (int i = 0; i < elements.length; i++) {
            elements[i] = jsObjectToJavaObject(elements[i], scope);
        }
        return elements;
    }

    public static Scriptable javaObjectArrayToJsArray(Object[] array, Scriptable scope)
    {
        return Context.getCurrentContext().newArray(ScriptableObject.getTopLevelScope(scope), array);
    }
}

/*
 * Stand-in for the host runtime's KrollGeneratedBindings: the registry of native module bindings
 * (module id to prototype class, filled by each module's bootstrap) and of the prototype classes
 * in use, which the runtime disposes when it ends.
 */
package org.appcelerator.kroll.runtime.rhino;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class KrollGeneratedBindings
{
    private static final Map<String, Class<? extends Proxy>> externalBindings = new HashMap<>();
    private static final Set<Class<? extends Proxy>> usedPrototypeClasses = new LinkedHashSet<>();

    public static void addExternalBinding(String id, Class<? extends Proxy> prototypeClass)
    {
        externalBindings.put(id, prototypeClass);
    }

    public static Class<? extends Proxy> getExternalBinding(String id)
    {
        return externalBindings.get(id);
    }

    public static void registerUsedPrototypeClass(Class<? extends Proxy> prototypeClass)
    {
        usedPrototypeClasses.add(prototypeClass);
    }

    /**
     * Calls the static dispose() of each prototype class registered since the last call.
     */
    public static void disposeUsedPrototypes() throws ReflectiveOperationException
    {
        for (Class<? extends Proxy> prototypeClass : usedPrototypeClasses) {
            prototypeClass.getMethod("dispose").invoke(null);
        }
        usedPrototypeClasses.clear();
    }
}

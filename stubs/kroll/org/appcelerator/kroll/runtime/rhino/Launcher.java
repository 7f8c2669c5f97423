/*
 * Stand-in for the host app, and no more of it than this module needs: it loads the module's
 * native library, bootstraps the module, gives script require() and print(), runs the app folder's
 * app.js, and disposes the used prototypes at the end. The app folder's files are the app's
 * resources, found through the thread's context class loader.
 *
 * Usage: Launcher APP_FOLDER
 */
package org.appcelerator.kroll.runtime.rhino;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.appcelerator.kroll.KrollModulePrototype;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.LambdaFunction;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

import ti.urbanairship.UrbanAirshipBootstrap;

public class Launcher
{
    private final Map<String, Object> modules = new HashMap<>();
    private final Context cx;
    private final ScriptableObject scope;

    public Launcher(File appFolder) throws IOException
    {
        System.loadLibrary("ti.urbanairship");
        new UrbanAirshipBootstrap().bootstrap();
        Thread.currentThread().setContextClassLoader(
                new URLClassLoader(new URL[] { appFolder.toURI().toURL() }, Launcher.class.getClassLoader()));
        cx = Context.enter();
        scope = cx.initStandardObjects();
        newPrototype(KrollModulePrototype.class).setPrototype(ScriptableObject.getObjectPrototype(scope));
        scope.put("require", scope, new LambdaFunction(scope, "require", 1,
                (cx, scope, thisObj, args) -> require(Context.toString(args[0]))));
        scope.put("print", scope, new LambdaFunction(scope, "print", 1, (cx, scope, thisObj, args) -> {
            StringBuilder line = new StringBuilder();
            for (Object arg : args) {
                line.append(line.length() > 0 ? " " : "").append(Context.toString(arg));
            }
            System.out.println(line);
            return Undefined.instance;
        }));
    }

    /**
     * The module object of id, built through the binding that its bootstrap registered, once.
     */
    private Object require(String id)
    {
        Object module = modules.get(id);
        if (module == null) {
            Class<? extends Proxy> binding = KrollGeneratedBindings.getExternalBinding(id);
            if (binding == null) {
                throw ScriptRuntime.throwError(cx, scope, "Requested module not found: " + id);
            }
            module = newPrototype(binding).jsConstructor(scope, ScriptRuntime.emptyArgs);
            modules.put(id, module);
        }
        return module;
    }

    private Proxy newPrototype(Class<? extends Proxy> prototypeClass)
    {
        Proxy prototype = Proxy.create(prototypeClass, scope);
        prototype.activatePrototypeMap(prototype.getMaxPrototypeId());
        return prototype;
    }

    public Object eval(String source, String sourceName)
    {
        return cx.evaluateString(scope, source, sourceName, 1, null);
    }

    public void dispose() throws ReflectiveOperationException
    {
        KrollGeneratedBindings.disposeUsedPrototypes();
        Context.exit();
    }

    public static void main(String[] args) throws Exception
    {
        File appJs = new File(args[0], "app.js");
        Launcher launcher = new Launcher(new File(args[0]));
        try {
            launcher.eval(Files.readString(appJs.toPath()), appJs.getPath());
        } finally {
            launcher.dispose();
        }
    }
}

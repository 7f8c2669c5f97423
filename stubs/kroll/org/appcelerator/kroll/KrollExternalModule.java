/*
 * Stand-in for the host runtime's KrollExternalModule: the type of a native module's bootstrap
 * class, which the host calls once before any script requires the module.
 */
package org.appcelerator.kroll;

public interface KrollExternalModule
{
    void bootstrap();
}

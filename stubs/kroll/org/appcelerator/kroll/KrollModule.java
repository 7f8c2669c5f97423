/*
 * Stand-in for the host runtime's KrollModule: the Java base class of a module object.
 */
package org.appcelerator.kroll;

/**
 * Empty here, unlike Titanium's KrollModule, which adds members of its own.
 */
public class KrollModule extends KrollProxy
{
}

/*
 * Implements KrollExternalModule by passing each bootstrap call to a native method.
 */
package ti.urbanairship;

import org.appcelerator.kroll.KrollExternalModule;

public class UrbanAirshipBootstrap implements KrollExternalModule
{

	public UrbanAirshipBootstrap()
	{
		super();	
	}
	
	public void bootstrap()
	{
		nativeBootstrap();
	}
	
	/**
	 * Throws UnsatisfiedLinkError if no loaded native library defines it.
	 */
	private native void nativeBootstrap();
	
}

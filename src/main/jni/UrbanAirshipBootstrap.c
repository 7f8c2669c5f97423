/*
 * JNI side of ti.urbanairship.UrbanAirshipBootstrap: registers the module's binding, the id
 * "ti.urbanairship" bound to its prototype class, with the runtime's KrollGeneratedBindings.
 */
#include <jni.h>

JNIEXPORT void JNICALL
Java_ti_urbanairship_UrbanAirshipBootstrap_nativeBootstrap(JNIEnv *env, jobject thiz)
{
	jclass bindings, prototype;
	jmethodID addExternalBinding;
	jstring id;

	/* Each step that fails leaves a Java exception pending, which bootstrap() then throws. */
	if ((bindings = (*env)->FindClass(env, "org/appcelerator/kroll/runtime/rhino/KrollGeneratedBindings")) == NULL
			|| (addExternalBinding = (*env)->GetStaticMethodID(env, bindings, "addExternalBinding",
					"(Ljava/lang/String;Ljava/lang/Class;)V")) == NULL
			|| (prototype = (*env)->FindClass(env, "ti/modules/titanium/urbanairship/UrbanAirshipModulePrototype")) == NULL
			|| (id = (*env)->NewStringUTF(env, "ti.urbanairship")) == NULL) {
		return;
	}
	(*env)->CallStaticVoidMethod(env, bindings, addExternalBinding, id, prototype);
}

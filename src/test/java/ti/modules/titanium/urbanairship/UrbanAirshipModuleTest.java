/*
 * Drives the module as an app's script would, through a Launcher built on a temporary app folder.
 * start() grounds the SDK with land(), writes the config file and builds the Launcher; stop()
 * disposes of it. Each test runs source through js(), which first requires the module as UA and
 * returns the result as a string, so one assertion compares one space-joined string built in
 * script. Pushes and opened notifications are driven from Java through the SDK's PushManager
 * between js() calls. Those calls share one script scope, so variables such as events survive from
 * one call to the next.
 */
package ti.modules.titanium.urbanairship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

import org.appcelerator.kroll.runtime.rhino.Launcher;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.RhinoException;

import com.urbanairship.UAirship;
import com.urbanairship.push.PushManager;

/**
 * Each test runs script in the launcher's runtime, as an app's app.js would, on an app folder whose
 * airshipconfig.properties has both keys unless the test says otherwise.
 */
public class UrbanAirshipModuleTest
{
    /** Records every event of the module's three in events. */
    private static final String LISTEN = "var events = [];"
            + "[UA.EVENT_URBAN_AIRSHIP_SUCCESS, UA.EVENT_URBAN_AIRSHIP_ERROR, UA.EVENT_URBAN_AIRSHIP_CALLBACK]"
            + ".forEach(function (name) { UA.addEventListener(name, function (e) { events.push(e); }); });";

    /**
     * A fresh folder for each test, deleted afterwards, so a config written by one test never
     * reaches another.
     */
    @Rule
    public TemporaryFolder app = new TemporaryFolder();

    private Launcher launcher;

    @Before
    public void start() throws IOException
    {
        // Runs first so every test starts with a new, grounded SDK and empty preferences. The
        // module's constructor then takes off again against this test's config.
        UAirship.land();
        // Both keys are present, so take-off succeeds.
        // registrationFiresErrorWhenTheConfigLacksAKey overwrites the file before the module is
        // first required.
        writeConfig("appKey = key\nappSecret = secret\n");
        // The module itself is constructed only when script first requires it, and that is when
        // take-off reads the file.
        launcher = new Launcher(app.getRoot());
    }

    @After
    public void stop() throws ReflectiveOperationException
    {
        // A test that replaces launcher disposes of the old one itself, so this call always ends
        // the current one.
        launcher.dispose();
    }

    private void writeConfig(String config) throws IOException
    {
        Files.writeString(app.getRoot().toPath().resolve("airshipconfig.properties"), config);
    }

    /** Runs source with UA bound to the module, and gives its value as a string. */
    private String js(String source)
    {
        // Every call evaluates in the same scope, so UA and earlier variables persist within a
        // test. Context.toString renders the result, so true becomes "true".
        return Context.toString(launcher.eval("var UA = require('ti.urbanairship');" + source, "test.js"));
    }

    private static PushManager pushService()
    {
        // Looked up on every call because land() in start() replaces the shared UAirship.
        return UAirship.shared().getPushManager();
    }

    @Test
    public void requireGivesOneModuleWithTheEventConstants()
    {
        // Checks the three constants, and that a second require returns the very same object.
        assertEquals("UrbanAirship_Success UrbanAirship_Error UrbanAirship_Callback true",
                js("[UA.EVENT_URBAN_AIRSHIP_SUCCESS, UA.EVENT_URBAN_AIRSHIP_ERROR, UA.EVENT_URBAN_AIRSHIP_CALLBACK,"
                        + " UA === require('ti.urbanairship')].join(' ')"));
    }

    @Test
    public void aliasByMethodAndProperty()
    {
        // Method and property forms share one value: 'jane' set by setAlias is read by getAlias,
        // then UA.alias = 'jo' is seen by both forms.
        assertEquals("jane jo jo", js("UA.setAlias('jane'); var a = UA.getAlias(); UA.alias = 'jo';"
                + " a + ' ' + UA.alias + ' ' + UA.getAlias()"));
    }

    @Test
    public void tagsTakeAnyNumberOfArgumentsAndComeBackAsAnArray()
    {
        // setTags takes separate arguments while UA.tags takes an array. getTags gives a real
        // array joining to a,b,c, and setTags() with no arguments leaves zero tags.
        assertEquals("true a,b,c x,y 0", js("UA.setTags('a', 'b', 'c'); var t = UA.getTags(); UA.tags = ['x', 'y'];"
                + " var p = UA.tags.join(); UA.setTags(); Array.isArray(t) + ' ' + t + ' ' + p + ' ' + UA.getTags().length"));
    }

    @Test
    public void turningPushOnRegistersTheDevice()
    {
        // Before enabling, push is off and pushId is null. Enabling turns push on and leaves a
        // non-empty id, and assigning pushEnabled = false turns it off again.
        assertEquals("false true true true false", js("var a = UA.getPushEnabled() + ' ' + (UA.pushId == null);"
                + " UA.setPushEnabled(true); a += ' ' + UA.pushEnabled + ' ' + (UA.getPushId().length > 0);"
                + " UA.pushEnabled = false; a + ' ' + UA.getPushEnabled()"));
    }

    @Test
    public void soundAndVibrateAreSdkPreferences()
    {
        assertEquals("true true false", js("UA.setSoundEnabled(true); UA.vibrateEnabled = true;"
                + " var a = UA.soundEnabled + ' ' + UA.getVibrateEnabled(); UA.setVibrateEnabled(false); a + ' ' + UA.vibrateEnabled"));
        // Checks that the value reached the SDK's own preferences, not only a script-side copy.
        assertTrue(pushService().getPreferences().isSoundEnabled());
    }

    @Test
    public void showOnAppClickByMethodAndProperty()
    {
        // Starts false, and the property and method forms read and write the same field.
        assertEquals("false true false", js("var a = UA.showOnAppClick; UA.setShowOnAppClick(true);"
                + " a += ' ' + UA.showOnAppClick; UA.showOnAppClick = false; a + ' ' + UA.getShowOnAppClick()"));
    }

    @Test
    public void registrationKeepsAPushIdThatIsSet()
    {
        // An id set before enabling is kept through registration, and a later assignment replaces
        // it.
        assertEquals("abc def", js("UA.setPushId('abc'); UA.setPushEnabled(true); var a = UA.pushId;"
                + " UA.pushId = 'def'; a + ' ' + UA.getPushId()"));
    }

    @Test
    public void assigningIsFlyingDoesNotChangeWhatIsRead()
    {
        // Reads true after take-off, and stays true after false is assigned.
        assertEquals("true true", js("var a = UA.getIsFlying(); UA.isFlying = false; a + ' ' + UA.isFlying"));
    }

    @Test
    public void methodsRefuseWhatPropertiesLogAndConvert()
    {
        // The method form throws a script error naming the expected argument count when the
        // argument is missing.
        RhinoException missing = assertThrows(RhinoException.class, () -> js("UA.setPushEnabled()"));
        assertTrue(missing.getMessage(), missing.getMessage().contains("Expected 1 but got 0"));
        // The method form refuses a number where a boolean is expected.
        RhinoException notBoolean = assertThrows(RhinoException.class, () -> js("UA.setSoundEnabled(1)"));
        assertTrue(notBoolean.getMessage(), notBoolean.getMessage().contains("expected type Boolean"));
        // The property form converts instead: 1 becomes true, so the two reads are false and then
        // true.
        assertEquals("false true", js("var a = UA.soundEnabled; UA.soundEnabled = 1; a + ' ' + UA.soundEnabled"));
    }

    @Test
    public void afterDisposeTheNextInstanceClaimsTheSharedPrototype() throws Exception
    {
        // Requiring the module once makes its prototype exist before dispose.
        js("UA");
        UrbanAirshipModulePrototype first = UrbanAirshipModulePrototype.getProxyPrototype();
        launcher.dispose();
        assertNull(UrbanAirshipModulePrototype.getProxyPrototype());

        // A new launcher on the same folder builds a different prototype, and the module works
        // again through it.
        launcher = new Launcher(app.getRoot());
        assertEquals("jo", js("UA.setAlias('jo'); UA.getAlias()"));
        assertNotNull(UrbanAirshipModulePrototype.getProxyPrototype());
        assertNotSame(first, UrbanAirshipModulePrototype.getProxyPrototype());
    }

    @Test
    public void registrationFiresSuccessWithThePushId()
    {
        // With a good config, enabling push fires exactly one success event, and its pushId equals
        // the module's pushId.
        assertEquals("1 UrbanAirship_Success true", js(LISTEN + "UA.setPushEnabled(true);"
                + " events.length + ' ' + events[0].type + ' ' + (events[0].pushId == UA.pushId)"));
    }

    @Test
    public void registrationFiresErrorWhenTheConfigLacksAKey() throws IOException
    {
        // Written before the first require, so take-off reads a config without appSecret. isFlying
        // is then false, and enabling push fires one error with a non-empty message.
        writeConfig("appKey = key\n");
        assertEquals("false 1 UrbanAirship_Error true", js(LISTEN + "UA.setPushEnabled(true); UA.isFlying + ' '"
                + " + events.length + ' ' + events[0].type + ' ' + (events[0].error.length > 0)"));
    }

    @Test
    public void aPushReachesListenersOnlyWhilePushIsEnabled()
    {
        // Clearing events after enabling drops the success event, so only the push is counted
        // next.
        js(LISTEN + "UA.setPushEnabled(true); events.length = 0;");
        // The listener has already run when the next js() reads events.
        pushService().deliverPush("Hello", Map.of("article", "42"));
        assertEquals("1 UrbanAirship_Callback Hello 42 false", js("events.length + ' ' + events[0].type + ' '"
                + " + events[0].message + ' ' + events[0].payload.article + ' ' + events[0].clicked"));

        // With push off, the second push is dropped and no event is recorded.
        js("UA.pushEnabled = false; events.length = 0;");
        pushService().deliverPush("Hello again", Map.of());
        assertEquals("0", js("events.length"));
    }

    @Test
    public void anOpenedNotificationFiresOnlyWhileShowOnAppClickIsOn()
    {
        // A push must arrive first, because opening acts on the last push delivered.
        js(LISTEN + "UA.setPushEnabled(true); UA.showOnAppClick = true;");
        pushService().deliverPush("Hello", Map.of("article", "42"));
        // Clearing after the push leaves only the open event to count.
        js("events.length = 0;");
        pushService().openNotification();
        assertEquals("1 Hello 42 true", js("events.length + ' ' + events[0].message + ' ' + events[0].payload.article"
                + " + ' ' + events[0].clicked"));

        // With the flag off, opening again fires nothing.
        js("UA.setShowOnAppClick(false); events.length = 0;");
        pushService().openNotification();
        assertEquals("0", js("events.length"));
    }
}

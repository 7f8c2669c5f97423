/*
 * Connects the push SDK to script. The constructor calls takeOff if the SDK is not yet flying,
 * keeps its PushManager and installs a receiver. That receiver turns registration results,
 * arriving pushes and opened notifications into this module's three events. Each getter and setter
 * pair reads or writes one SDK preference through the kept PushManager. The exception is
 * showOnAppClick, a field of the module that the receiver reads each time a notification is
 * opened.
 */
package ti.modules.titanium.urbanairship;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.appcelerator.kroll.KrollModule;

import com.urbanairship.UAirship;
import com.urbanairship.push.PushManager;
import com.urbanairship.push.PushReceiver;

/**
 * The module's Java side. Its settings are the push SDK's preferences, except showOnAppClick,
 * which is the module's own; the SDK's registration results and pushes come back as events.
 */
public class UrbanAirshipModule extends KrollModule
{
    /**
     * Script sees these names as constants on the module object. A success event carries pushId,
     * an error event carries error, and a callback event carries message, payload and clicked.
     */
    public static final String EVENT_URBAN_AIRSHIP_SUCCESS = "UrbanAirship_Success";
    public static final String EVENT_URBAN_AIRSHIP_ERROR = "UrbanAirship_Error";
    public static final String EVENT_URBAN_AIRSHIP_CALLBACK = "UrbanAirship_Callback";

    /**
     * Fetched once, after take-off, so every accessor works on the PushManager of the UAirship
     * that was shared when this module was built.
     */
    private final PushManager pushManager;
    /**
     * Starts false, so opened notifications fire nothing until script turns it on. It is held only
     * in this object, not among the SDK's preferences.
     */
    private boolean showOnAppClick;

    public UrbanAirshipModule()
    {
        super();
        // The result of takeOff is not checked here, and the module is built either way;
        // getIsFlying is how script learns whether it flew.
        if (!UAirship.shared().isFlying()) {
            UAirship.takeOff();
        }
        pushManager = UAirship.shared().getPushManager();
        // Each callback calls fireEvent on this module, so only listeners added to it from script
        // receive them; for example, pushId abc becomes an event whose pushId is abc.
        pushManager.setReceiver(new PushReceiver() {
            public void onRegistrationSucceeded(String pushId)
            {
                // Map.of throws NullPointerException for a null value, so a null pushId or error
                // ends the callback with that exception and fires nothing.
                fireEvent(EVENT_URBAN_AIRSHIP_SUCCESS, Map.of("pushId", pushId));
            }

            public void onRegistrationFailed(String error)
            {
                fireEvent(EVENT_URBAN_AIRSHIP_ERROR, Map.of("error", error));
            }

            public void onPushReceived(String message, Map<String, String> extras)
            {
                // clicked false marks a push that has just arrived. The extras map is passed on as
                // the payload, and a null message or extras throws here, as Map.of does.
                fireEvent(EVENT_URBAN_AIRSHIP_CALLBACK, Map.of("message", message, "payload", extras, "clicked", false));
            }

            public void onNotificationOpened(String message, Map<String, String> extras)
            {
                // The flag is read when the notification is opened, not when the push arrived. The
                // setting in force at the moment of opening decides, and when it is off the open
                // fires no event.
                if (showOnAppClick) {
                    fireEvent(EVENT_URBAN_AIRSHIP_CALLBACK, Map.of("message", message, "payload", extras, "clicked", true));
                }
            }
        });
    }

    public String getAlias()
    {
        return pushManager.getPreferences().getAlias();
    }

    public void setAlias(String alias)
    {
        pushManager.getPreferences().setAlias(alias);
    }

    public Object[] getTags()
    {
        // Collection.toArray returns a new Object[] of the tag strings in the set's iteration
        // order, which script receives as an array.
        return pushManager.getPreferences().getTags().toArray();
    }

    public void setTags(Object[] tags)
    {
        // A LinkedHashSet keeps first-seen order and drops repeats, so a, b, a becomes a, b.
        // String.valueOf turns 1 into "1" and null into "null". An empty array stores an empty
        // set, and a null array throws at the loop.
        Set<String> tagSet = new LinkedHashSet<>();
        for (Object tag : tags) {
            tagSet.add(String.valueOf(tag));
        }
        pushManager.getPreferences().setTags(tagSet);
    }

    public boolean getPushEnabled()
    {
        return pushManager.getPreferences().isPushEnabled();
    }

    /**
     * Turning push on registers the device with the push service.
     */
    public void setPushEnabled(boolean enabled)
    {
        // Push is switched through enablePush and disablePush rather than the preference setter,
        // so turning it on also starts registration and its success or error event.
        if (enabled) {
            pushManager.enablePush();
        } else {
            pushManager.disablePush();
        }
    }

    public boolean getSoundEnabled()
    {
        return pushManager.getPreferences().isSoundEnabled();
    }

    public void setSoundEnabled(boolean enabled)
    {
        pushManager.getPreferences().setSoundEnabled(enabled);
    }

    public boolean getVibrateEnabled()
    {
        return pushManager.getPreferences().isVibrateEnabled();
    }

    public void setVibrateEnabled(boolean enabled)
    {
        pushManager.getPreferences().setVibrateEnabled(enabled);
    }

    /**
     * Read when the user opens a notification: only while it is on does that fire the callback.
     */
    public boolean getShowOnAppClick()
    {
        return showOnAppClick;
    }

    public void setShowOnAppClick(boolean showOnAppClick)
    {
        this.showOnAppClick = showOnAppClick;
    }

    public String getPushId()
    {
        return pushManager.getPreferences().getPushId();
    }

    public void setPushId(String pushId)
    {
        pushManager.getPreferences().setPushId(pushId);
    }

    public boolean getIsFlying()
    {
        // Asks the SDK on every read, and there is no setter, so assigning isFlying from script
        // leaves what is read unchanged.
        return UAirship.shared().isFlying();
    }
}

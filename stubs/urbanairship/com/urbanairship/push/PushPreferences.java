/*
 * Stand-in for the push SDK's preferences, held in memory.
 */
package com.urbanairship.push;

import java.util.LinkedHashSet;
import java.util.Set;

public class PushPreferences
{
    private boolean pushEnabled;
    private boolean soundEnabled;
    private boolean vibrateEnabled;
    private String alias;
    private Set<String> tags = new LinkedHashSet<>();
    private String pushId;

    public boolean isPushEnabled()
    {
        return pushEnabled;
    }

    public void setPushEnabled(boolean pushEnabled)
    {
        this.pushEnabled = pushEnabled;
    }

    public boolean isSoundEnabled()
    {
        return soundEnabled;
    }

    public void setSoundEnabled(boolean soundEnabled)
    {
        this.soundEnabled = soundEnabled;
    }

    public boolean isVibrateEnabled()
    {
        return vibrateEnabled;
    }

    public void setVibrateEnabled(boolean vibrateEnabled)
    {
        this.vibrateEnabled = vibrateEnabled;
    }

    public String getAlias()
    {
        return alias;
    }

    public void setAlias(String alias)
    {
        this.alias = alias;
    }

    public Set<String> getTags()
    {
        return tags;
    }

    public void setTags(Set<String> tags)
    {
        this.tags = tags;
    }

    public String getPushId()
    {
        return pushId;
    }

    public void setPushId(String pushId)
    {
        this.pushId = pushId;
    }
}

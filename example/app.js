var UA = require('ti.urbanairship');

UA.addEventListener(UA.EVENT_URBAN_AIRSHIP_SUCCESS, function (e) {
    print(e.type + ': registered, pushId ' + e.pushId);
});
UA.addEventListener(UA.EVENT_URBAN_AIRSHIP_ERROR, function (e) {
    print(e.type + ': ' + e.error);
});
UA.addEventListener(UA.EVENT_URBAN_AIRSHIP_CALLBACK, function (e) {
    print(e.type + ': "' + e.message + '", payload ' + JSON.stringify(e.payload) + ', clicked ' + e.clicked);
});

print('isFlying: ' + UA.getIsFlying());

UA.setAlias('jane');
print('alias: ' + UA.getAlias());
UA.alias = 'jane.doe';
print('alias by property: ' + UA.alias);

UA.setTags('news', 'sports', 'weather');
print('tags: ' + UA.getTags().join(', '));
UA.tags = ['music', 'films'];
print('tags by property: ' + UA.tags.join(', '));

UA.setSoundEnabled(true);
UA.vibrateEnabled = true;
print('sound: ' + UA.soundEnabled + ', vibrate: ' + UA.getVibrateEnabled());

UA.showOnAppClick = true;
print('showOnAppClick: ' + UA.getShowOnAppClick());

UA.setPushEnabled(true);
print('pushEnabled: ' + UA.pushEnabled + ', pushId: ' + UA.getPushId());

try {
    UA.setVibrateEnabled('yes');
} catch (e) {
    print('setVibrateEnabled(\'yes\') refused: ' + e);
}

// The push service's side, from the push SDK stand-in: a push arrives, and the user opens it.
var pushManager = Packages.com.urbanairship.UAirship.shared().getPushManager();
pushManager.deliverPush('Hello from the push service', java.util.Map.of('article', '42'));
pushManager.openNotification();

/*
 * Runs under AndroidFxTestRunner with AndroidTestSupport's setup and checks the DialerService that
 * Services.get hands out on Android. With CALL_PHONE granted, call must start an ACTION_CALL
 * intent for a tel: URI with FLAG_ACTIVITY_NEW_TASK set. Without the permission, no activity other
 * than a permission request may start, and the activity's last permission request must name
 * CALL_PHONE.
 */
package com.gluonhq.charm.down.plugins.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.gluonhq.charm.down.Services;
import com.gluonhq.charm.down.plugins.DialerService;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AndroidFxTestRunner.class)
public class DialerServiceTest extends AndroidTestSupport {

    @Test
    public void callsTheNumber() {
        // The permission is granted before the service is fetched and called.
        grant(Manifest.permission.CALL_PHONE);
        // orElseThrow(AssertionError::new) turns a missing service into a test failure.
        DialerService dialer = Services.get(DialerService.class).orElseThrow(AssertionError::new);
        assertTrue(dialer instanceof AndroidDialerService);

        dialer.call("0901234567");

        Intent call = shadowOf(application).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number passes unchanged after the "tel:" scheme.
        assertEquals("tel:0901234567", call.getData().toString());
        // The mask is tested bit by bit, so other flags may be set as well.
        assertTrue((call.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void withoutCallPermissionNothingStarts() {
        Services.get(DialerService.class).orElseThrow(AssertionError::new).call("0901234567");
        // startedBesidesPermissionRequests drains every started intent except permission requests,
        // so an empty list means no call was started.
        assertEquals(List.of(), startedBesidesPermissionRequests());
        // Only the first permission of the last request is checked.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }
}

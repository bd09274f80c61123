/*
 * Checks that the main page name handed to GlobalServiceUtil ends up in the tap target of the
 * foreground notification posted by MainService. The test builds the service itself and registers
 * its binder so the app's bind connects to it. It then clears the started-service log, so the next
 * started service found is the one sent by readyMainPage.
 */
package com.jx.metronome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class MainServiceTest {

    @Test
    public void readyMainPage_notificationTapOpensMainPage() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<MainService> service = Robolectric.buildService(MainService.class).create();
        // Robolectric does not run a real bind; this links bindService for MainService to the
        // binder of the service created above.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MainService.class), service.get().onBind(new Intent()));
        GlobalServiceUtil.getInstance().createAndBindService(app);
        // Delivers the service connection posted by the bind.
        shadowMainLooper().idle();
        shadowOf(app).clearStartedServices();

        // MainActivity hands in its own name; any page of the app works the same way
        String mainPage = ListenToneActivity.class.getName();
        GlobalServiceUtil.getInstance().readyMainPage(app, mainPage);
        Intent sent = shadowOf(app).getNextStartedService();
        assertNotNull("readyMainPage reaches the service", sent);
        // The intent is run through onStartCommand by hand, because Robolectric only records
        // started services.
        service.withIntent(sent).startCommand(0, 1);

        // The notification posted under id 0x204 must carry a content intent that opens the page
        // handed in above.
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0x204);
        assertNotNull(shown.contentIntent);
        assertEquals(mainPage, shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        service.destroy();
    }
}

/*
 * Checks under Robolectric that the app runs through AppyWedlugMetry and that, once started, it
 * asks for the com.yandex.metrica.IMetricaService service.
 */
package com.brasanex.minecraft_fnaf_games_mod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void appStartsThroughItsApplicationClassAndActivatesAnalytics() throws InterruptedException {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppyWedlugMetry);
        // The analytics SDK activates on its own threads, then asks for its service
        Intent service = null;
        // Polls 200 times at 50 ms, about 10 s, since the request comes from other threads; if
        // none arrives, service stays null and the assertion throws a NullPointerException
        // instead.
        for (int i = 0; i < 200 && service == null; i++) {
            Thread.sleep(50);
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertEquals("com.yandex.metrica.IMetricaService", service.getAction());
    }
}

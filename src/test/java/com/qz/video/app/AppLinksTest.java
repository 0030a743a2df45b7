/*
 * Checks the router on the hot link. A URL with a query opens the home tabs activity, keeps the
 * full URL readable through AppLinks.getRawUrl and turns its query into string extras, while an
 * unknown path under the same scheme resolves to null. The home activity is registered with the
 * shadow package manager before resolving.
 */
package com.qz.video.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.github.mzule.activityrouter.router.Routers;
import com.qz.flavor.activity.HomeTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppLinksTest {

    @Test
    public void hotLinkOpensTheHomeTabsAndKeepsItsRawUrl() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityInfo home = new ActivityInfo();
        home.name = HomeTabActivity.class.getName();
        home.packageName = app.getPackageName();
        shadowOf(app.getPackageManager()).addOrUpdateActivity(home);

        String url = AppLinks.hotUrl + "?from=push";
        Intent intent = Routers.resolve(app, url);

        assertEquals(home.name, intent.getComponent().getClassName());
        assertEquals(url, AppLinks.getRawUrl(intent));
        // The query "?from=push" arrives as the extra "from" with the value "push".
        assertEquals("push", intent.getStringExtra("from"));
        assertNull(Routers.resolve(app, AppLinks.scheme + "no/such/page"));
    }
}

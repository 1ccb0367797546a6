/*
 * Asks the package manager for every MAIN/LAUNCHER activity, expects four, and starts each one
 * with a copy of the launcher intent aimed at its class. Each started screen must show an AdView
 * banner. The test then walks the window's view tree, collects the button labels, and prints the
 * display, the expression line and the keys, so the run's output lists what each entry shows at
 * start.
 */
package com.example.asus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.example.asus.discalculator2.R;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: each launcher entry of the manifest, started as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void startsEveryLauncherEntry() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> entries = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0);
        // One launcher entry is expected for each of the four versions.
        assertEquals(4, entries.size());
        for (ResolveInfo entry : entries) {
            String name = entry.activityInfo.name;
            // Copying the launcher intent keeps its action and category, so each activity receives
            // what a launcher would send.
            Intent intent = new Intent(launcher).setClassName(entry.activityInfo.packageName, name);
            Activity activity = Robolectric.buildActivity(
                    Class.forName(name).asSubclass(Activity.class), intent).setup().get();

            View banner = activity.findViewById(R.id.adView);
            // isShown holds only if the view and every ancestor are visible and attached to the
            // window.
            assertTrue(banner instanceof AdView && banner.isShown());
            List<String> keys = new ArrayList<>();
            collectKeys(activity.getWindow().getDecorView(), keys);
            System.out.println(activity.getClass().getName() + " is up: display \""
                    + ((TextView) activity.findViewById(R.id.edit)).getText() + "\", expression \""
                    + ((TextView) activity.findViewById(R.id.view)).getText() + "\", keys " + keys);
        }
    }

    /**
     * A Button is recorded and not searched further; any other ViewGroup is searched child by
     * child, so labels come out in layout order.
     */
    private static void collectKeys(View view, List<String> keys) {
        if (view instanceof Button) {
            keys.add(((Button) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectKeys(((ViewGroup) view).getChildAt(i), keys);
            }
        }
    }
}

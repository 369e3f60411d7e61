/*
 * Resolves the entry activity through the package manager by its fixed package and class name.
 * This requires it to be declared and exported, so another app can open it. The test then launches
 * the resolved class and expects it to be finishing right after setup.
 */
package uni.UNI5BC8E51.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    @Test
    public void signInAppOpensTheCallbackPageByItsFixedNameAndItCloses() throws Exception {
        Intent intent = new Intent().setClassName("uni.UNI5BC8E51", "uni.UNI5BC8E51.wxapi.WXEntryActivity");
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertTrue(info.activityInfo.exported);

        // The class is loaded from the resolved name, so a manifest entry pointing at another
        // class would fail the next check.
        Class<? extends Activity> page = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(page, intent).setup().get();
        assertEquals(WXEntryActivity.class, activity.getClass());
        assertTrue(activity.isFinishing());
    }
}

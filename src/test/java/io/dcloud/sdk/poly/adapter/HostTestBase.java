package io.dcloud.sdk.poly.adapter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import io.dcloud.sdk.core.module.BaseAdLoader;

import org.robolectric.Robolectric;

/** What the adapter tests share: a shown activity, listeners that note calls, the host's load. */
public abstract class HostTestBase {
    /**
     * After setup() the activity is resumed and its content is attached, so adding a view there
     * fires attach callbacks at once.
     */
    protected final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    protected final ViewGroup content = activity.findViewById(android.R.id.content);
    /**
     * Load calls are noted apart from interaction calls so a test can check each list on its own.
     */
    protected final Calls load = new Calls(false);
    protected final Calls calls = new Calls(false);

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The host's part: init, set the load listener and load, as the host does. */
    protected <T extends BaseAdLoader> T loaded(T loader, String appId) {
        // The listener is set before load, and idling lets the posted result reach it before
        // returning.
        loader.init(activity, appId, null);
        loader.setLoadListener(load.listener(BaseAdLoader.LoadListener.class));
        loader.load();
        idle();
        return loader;
    }
}

/*
 * Runs one adapter from start to finish under Robolectric, doing the host's part. System
 * properties pick the adapter class and fill the slot, and reflection builds the adapter. The test
 * then sets a load listener, calls init and load, and drains the main looper so posted callbacks
 * arrive. A failed load ends the run. A loaded ad is then shown, or each entry it returned is
 * rendered and its view added to the content, while a printing Calls notes every listener call.
 */
package io.dcloud.sdk.poly.adapter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.StandInAd;

import io.dcloud.sdk.core.api.AdLoader;
import io.dcloud.sdk.core.api.DrawAd;
import io.dcloud.sdk.core.api.FullScreenVideoAd;
import io.dcloud.sdk.core.api.InterstitialAd;
import io.dcloud.sdk.core.api.RewardVideoAd;
import io.dcloud.sdk.core.api.SplashAd;
import io.dcloud.sdk.core.entry.DCloudAdSlot;
import io.dcloud.sdk.core.module.BaseAdLoader;
import io.dcloud.sdk.core.module.FeedAdEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The example: it does the host's part for one adapter, chosen by -Dnetwork and -Dkind, with
 * -DappId, -DslotId and optionally -Dwidth, -Dheight, -Dcount, -Dorientation and -Decpm (the
 * price the bd stand-in quotes), and prints each step and every listener call. The README gives
 * the command; the plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    /**
     * Each key is the network and the kind joined by one space, and each value is a class name
     * under io.dcloud.sdk.poly.adapter. Both csj interstitial and csj fullscreen map to
     * CSJFullScreenVideoAd. Map.of takes at most ten pairs, and this map already holds ten.
     */
    private static final Map<String, String> ADAPTERS = Map.of(
            "bd feed", "bd.BDFlowAdLoader", "bd interstitial", "bd.BDInterstitialAd", "bd reward", "bd.BDRewardAd",
            "bd splash", "bd.BDSplashAd", "csj feed", "csj.CSJFlowAdLoader", "csj draw", "csj.CSJDrawAdLoader",
            "csj interstitial", "csj.CSJFullScreenVideoAd", "csj fullscreen", "csj.CSJFullScreenVideoAd",
            "csj reward", "csj.CSJRewardAd", "csj splash", "csj.CSJSplashAd");

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void run() throws Exception {
        String kind = System.getProperty("kind");
        // An unset property becomes the text null inside the key. For example, -Dnetwork=csj
        // without -Dkind looks up "csj null", finds nothing and throws below.
        String adapter = ADAPTERS.get(System.getProperty("network") + " " + kind);
        if (adapter == null) {
            throw new IllegalArgumentException("-Dnetwork and -Dkind name no adapter; choose one of " + ADAPTERS.keySet());
        }
        StandInAd.ecpmLevel = System.getProperty("ecpm", "");
        // Integer.getInteger falls back to its default when a property is unset or not an integer,
        // so an unset slot is 0 by 0, asks for one ad and has orientation 1.
        DCloudAdSlot slot = new DCloudAdSlot().setSlotId(System.getProperty("slotId", ""))
                .setWidth(Integer.getInteger("width", 0)).setHeight(Integer.getInteger("height", 0))
                .setCount(Integer.getInteger("count", 1)).setOrientation(Integer.getInteger("orientation", 1));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        BaseAdLoader loader = (BaseAdLoader) Class.forName("io.dcloud.sdk.poly.adapter." + adapter)
                .getConstructor(DCloudAdSlot.class, Activity.class).newInstance(slot, activity);
        System.out.println("adapter " + loader.getClass().getSimpleName() + ", slot " + slot.getSlotId());

        List<FeedAdEntry> entries = new ArrayList<>();
        boolean[] loaded = {false};
        loader.setLoadListener(new BaseAdLoader.LoadListener() {
            @Override
            public void onLoaded(List<FeedAdEntry> list) {
                loaded[0] = true;
                // Full-screen kinds call onLoaded with a null list, as the adapter tests expect,
                // so entries stays empty and the render loop does nothing for them.
                if (list != null) {
                    entries.addAll(list);
                }
                System.out.println("load success: bidding ECPM " + loader.getBiddingECPM() + ", " + entries.size() + " entries");
            }

            @Override
            public void onFailed(int code, String msg) {
                System.out.println("load failed: " + code + " " + msg);
            }
        });
        System.out.println("init with app id " + System.getProperty("appId", ""));
        loader.init(activity, System.getProperty("appId", ""), null);
        System.out.println("load");
        loader.load();
        // Answers are posted to the main looper, so the listener hears nothing until the looper is
        // drained here. A failed or unanswered load leaves loaded false and ends the run.
        idle();
        if (!loaded[0]) {
            return;
        }

        Calls calls = new Calls(true);
        // Splash is picked by type and the rest by kind, because one class serves both csj
        // interstitial and csj fullscreen. Feed and draw match no branch.
        if (loader instanceof SplashAd) {
            System.out.println("showIn the activity's content");
            ((SplashAd) loader).setSplashAdInteractionListener(calls.listener(AdLoader.SplashAdInteractionListener.class));
            ((SplashAd) loader).showIn(content);
        } else if (kind.equals("interstitial")) {
            System.out.println("show");
            ((InterstitialAd) loader).setInterstitialAdListener(calls.listener(AdLoader.InterstitialAdListener.class));
            ((InterstitialAd) loader).show(activity);
        } else if (kind.equals("fullscreen")) {
            System.out.println("show");
            ((FullScreenVideoAd) loader).setFullScreenVideoAdInteractionListener(calls.listener(AdLoader.FullScreenVideoAdInteractionListener.class));
            ((FullScreenVideoAd) loader).show(activity);
        } else if (kind.equals("reward")) {
            System.out.println("show");
            ((RewardVideoAd) loader).setRewardVideoAdInteractionListener(calls.listener(AdLoader.RewardVideoAdInteractionListener.class));
            ((RewardVideoAd) loader).show(activity);
        }
        // Draw entries get DrawAdListener, a subtype of the feed listener, so video events such as
        // onStart are noted too.
        Class<? extends AdLoader.FeedAdInteractionListener> feedListener =
                kind.equals("draw") ? DrawAd.DrawAdListener.class : AdLoader.FeedAdInteractionListener.class;
        for (FeedAdEntry entry : entries) {
            System.out.println("render entry for slot " + entry.getSlotId());
            entry.setFeedAdInteractionListener(calls.listener(feedListener));
            entry.render();
            // Render success arrives from a posted task, so the looper is drained before the view
            // is asked for. A null view is not added.
            idle();
            View view = entry.getExpressAdView(activity);
            if (view != null) {
                System.out.println("add the ad view to the activity's content");
                // Attaching the view to the shown activity's window is what makes the entry report
                // onShow.
                content.addView(view);
            }
        }
        // Drains callbacks posted by show, such as an interstitial's exposure, so they print
        // before the run ends.
        idle();
    }
}

/*
 * Runs each csj adapter through the host's load path, first resetting the SDK's static init flag
 * so CSJInit really initialises again. Slots ask for two ads, so the feed and draw loaders hand
 * back two entries each. The tests cover the listener call order and how a full-screen ad handles
 * a replaced listener. They also cover init failure, empty lists, validity near expiry and after
 * show, the order of the show checks, and feed entries that are attached or destroyed.
 */
package io.dcloud.sdk.poly.adapter.csj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import io.dcloud.sdk.core.api.AdLoader;
import io.dcloud.sdk.core.api.DrawAd;
import io.dcloud.sdk.core.entry.DCloudAdSlot;
import io.dcloud.sdk.core.module.BaseAdLoader;
import io.dcloud.sdk.core.module.FeedAdEntry;
import io.dcloud.sdk.poly.adapter.Calls;
import io.dcloud.sdk.poly.adapter.HostTestBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CSJAdaptersTest extends HostTestBase {
    /** Each test starts as a fresh app process does: the SDK is not initialised yet. */
    @Before
    public void freshSdk() throws Exception {
        // initSuccess is a private static field, so it is set through reflection with a null
        // target. Left true, CSJInit.init would succeed at once and the init-failure test could
        // not reach 4000.
        Field initSuccess = TTAdSdk.class.getDeclaredField("initSuccess");
        initSuccess.setAccessible(true);
        initSuccess.set(null, false);
    }

    private static DCloudAdSlot slot(String slotId) {
        // A count of 2 is why entries() insists on exactly two entries.
        return new DCloudAdSlot().setSlotId(slotId).setCount(2);
    }

    @SuppressWarnings("unchecked")
    private List<FeedAdEntry> entries(BaseAdLoader loader) {
        loaded(loader, "5001");
        List<FeedAdEntry> entries = (List<FeedAdEntry>) load.args.get(0)[0];
        assertEquals(2, entries.size());
        return entries;
    }

    private FeedAdEntry feedEntry() {
        FeedAdEntry entry = entries(new CSJFlowAdLoader(slot("9001"), activity)).get(0);
        entry.setFeedAdInteractionListener(calls.listener(AdLoader.FeedAdInteractionListener.class));
        return entry;
    }

    @Test
    public void feedAdsRenderShowClickAndCloseOnDislike() {
        FeedAdEntry entry = feedEntry();
        assertEquals("9001", entry.getSlotId());
        entry.render();
        idle();
        assertEquals("[onRenderSuccess]", calls.take());
        View view = entry.getExpressAdView(activity);
        content.addView(view);
        assertEquals("[onShow]", calls.take());
        ((CSJFeedAdEntry) entry).onAdClicked(view, 1);
        ((CSJFeedAdEntry) entry).onSelected(0, "not interested", false);
        assertNull(view.getParent());
        assertEquals("[onClicked, onClosed[not interested]]", calls.take());
    }

    @Test
    public void drawAdListenerHearsVideoEvents() {
        FeedAdEntry entry = entries(new CSJDrawAdLoader(slot("9005"), activity)).get(1);
        entry.setFeedAdInteractionListener(calls.listener(DrawAd.DrawAdListener.class));
        entry.render();
        idle();
        // Draw entries report onStart before onRenderSuccess, and only a DrawAdListener records
        // it.
        assertEquals("[onStart, onRenderSuccess]", calls.take());
        ((CSJDrawAdEntry) entry).onVideoAdPaused();
        ((CSJDrawAdEntry) entry).onVideoAdContinuePlay();
        ((CSJDrawAdEntry) entry).onVideoAdComplete();
        assertEquals("[onPause, onResume, onEnd]", calls.take());
    }

    @Test
    public void fullScreenVideoReportsToTheListenerSetLast() {
        CSJFullScreenVideoAd ad = loaded(new CSJFullScreenVideoAd(slot("9006"), activity), "5001");
        assertEquals("[onLoaded[null]]", load.take());
        Calls first = new Calls(false);
        ad.setFullScreenVideoAdInteractionListener(first.listener(AdLoader.FullScreenVideoAdInteractionListener.class));
        // Setting the interstitial listener after the full-screen one replaces it; the first
        // listener must hear nothing.
        ad.setInterstitialAdListener(calls.listener(AdLoader.InterstitialAdListener.class));
        ad.show(activity);
        // Show reports nothing until the looper is drained.
        assertEquals("[]", calls.take());
        idle();
        ad.onAdVideoBarClick();
        ad.onSkippedVideo();
        ad.onVideoComplete();
        ad.onAdClose();
        assertEquals("[onShow, onClick, onSkip, onVideoPlayEnd, onClose]", calls.take());
        assertEquals("[]", first.take());
    }

    @Test
    public void rewardVideoShowsRewardsEndsAndReportsVideoError() {
        CSJRewardAd ad = loaded(new CSJRewardAd(slot("9007"), activity), "5001");
        assertEquals("[onLoaded[null]]", load.take());
        ad.setRewardVideoAdInteractionListener(calls.listener(AdLoader.RewardVideoAdInteractionListener.class));
        ad.show(activity);
        idle();
        ad.onRewardVerify(true, 10, "coin", 0, "");
        ad.onSkippedVideo();
        ad.onVideoComplete();
        ad.onAdClose();
        // A video error after close still reaches the listener as onShowError -5100.
        ad.onVideoError();
        assertEquals("[onShow, onReward[{\"provider\":\"csj\",\"isValid\":true}], onSkip, onVideoPlayEnd, onClose, "
                + "onShowError[-5100, ad show failed]]", calls.take());
    }

    @Test
    public void splashShowsInContainerClicksSkipsAndClosesAtCountdownEnd() {
        CSJSplashAd ad = loaded(new CSJSplashAd(slot("9008"), activity), "5001");
        assertEquals("[onLoaded[null]]", load.take());
        ad.setSplashAdInteractionListener(calls.listener(AdLoader.SplashAdInteractionListener.class));
        FrameLayout container = new FrameLayout(activity);
        content.addView(container);
        ad.showIn(container);
        idle();
        // The splash view the SDK returns is placed directly in the host's container.
        assertSame(ad.splashAd.getSplashView(), container.getChildAt(0));
        ad.onAdClicked(container.getChildAt(0), 1);
        ad.onAdSkip();
        ad.onAdTimeOver();
        assertEquals("[onShow, onClick, onSkip, onClose]", calls.take());
    }

    @Test
    public void sdkInitFailureReachesLoadFailAndNoRequestIsMade() {
        // An empty app id makes SDK init fail, and that failure reaches the load listener as 4000.
        loaded(new CSJRewardAd(slot("9007"), activity), "");
        assertEquals("[onFailed[4000, app id is empty]]", load.take());
    }

    @Test
    public void emptyAdListFails() {
        // Both loaders implement the SDK's express listener, so the empty list is handed to them
        // directly and each reports -20001.
        for (BaseAdLoader loader : new BaseAdLoader[]{new CSJFlowAdLoader(slot("9001"), activity), new CSJDrawAdLoader(slot("9005"), activity)}) {
            loader.setLoadListener(load.listener(BaseAdLoader.LoadListener.class));
            ((com.bytedance.sdk.openadsdk.TTAdNative.NativeExpressAdListener) loader).onNativeExpressAdLoad(Collections.emptyList());
        }
        assertEquals("[onFailed[-20001, no ad returned], onFailed[-20001, no ad returned]]", load.take());
    }

    @Test
    public void validityNearExpiryAndAfterShow() {
        long now = System.currentTimeMillis();
        CSJFullScreenVideoAd fullScreen = new CSJFullScreenVideoAd(slot("9006"), activity);
        // The constructor argument is the ad's expiry time in milliseconds. With the same 500 ms
        // left, the full-screen ad is already invalid while the reward ad is still valid, so the
        // two adapters use different margins before expiry.
        fullScreen.onFullScreenVideoCached(new TTFullScreenVideoAd(now + 500));
        assertFalse(fullScreen.isValid());
        CSJRewardAd reward = new CSJRewardAd(slot("9007"), activity);
        reward.onRewardVideoCached(new TTRewardVideoAd(now + 500));
        assertTrue(reward.isValid());
        reward.show(activity);
        idle();
        assertFalse(reward.isValid());
    }

    @Test
    public void showChecksRunInOrder() {
        CSJRewardAd ad = new CSJRewardAd(slot("9007"), activity);
        ad.setRewardVideoAdInteractionListener(calls.listener(AdLoader.RewardVideoAdInteractionListener.class));
        // Shows before caching, then after caching an ad that expired 1 ms earlier, and both
        // report -5008. The expired ad given null reports -5014, so the container check comes
        // first. onAdShow is called directly to mark the ad shown, and the expired, shown ad then
        // reports -5006, so the shown check comes before the expiry check.
        ad.show(activity);
        ad.onRewardVideoCached(new TTRewardVideoAd(System.currentTimeMillis() - 1));
        ad.show(activity);
        ad.show(null);
        ad.onAdShow();
        ad.show(activity);
        assertEquals("[onShowError[-5008, ad not ready or expired], onShowError[-5008, ad not ready or expired], "
                + "onShowError[-5014, no activity or container to show the ad in], onShow, onShowError[-5006, ad already shown]]", calls.take());

        CSJSplashAd splash = new CSJSplashAd(slot("9008"), activity);
        splash.setSplashAdInteractionListener(calls.listener(AdLoader.SplashAdInteractionListener.class));
        // A splash that has not loaded reports -5008, and once loaded, a null container reports
        // -5014.
        splash.showIn(content);
        loaded(splash, "5001");
        splash.showIn(null);
        assertEquals("[onShowError[-5008, ad not ready or expired], onShowError[-5014, no activity or container to show the ad in]]", calls.take());
    }

    @Test
    public void attachedFeedViewIsNotHandedOutOrRenderedAgain() {
        FeedAdEntry entry = feedEntry();
        entry.render();
        idle();
        content.addView(entry.getExpressAdView(activity));
        calls.take();
        assertNull(entry.getExpressAdView(activity));
        entry.render();
        // There is no idle() after the second render, so all three calls here are made
        // synchronously.
        assertEquals("[onShowError, onRenderFail, onShowError]", calls.take());
    }

    @Test
    public void destroyedFeedEntryGivesNoViewAndFailsToRender() {
        FeedAdEntry entry = feedEntry();
        entry.destroy();
        assertNull(entry.getExpressAdView(activity));
        entry.render();
        // After destroy the null view is handed out without an onShowError, unlike an attached
        // view, and render reports only onRenderFail.
        assertEquals("[onRenderFail]", calls.take());
    }
}

/*
 * Drives each bd adapter through the host's init-and-load path and checks, through Calls, the
 * exact order of listener calls. The tests cover feed rendering and exposure, interstitial bidding
 * prices taken from StandInAd.ecpmLevel, reward and splash events, and the order of the show
 * checks. They also check load failure codes and the rule that an attached feed view is never
 * handed out again.
 */
package io.dcloud.sdk.poly.adapter.bd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.StandInAd;

import io.dcloud.sdk.core.api.AdLoader;
import io.dcloud.sdk.core.entry.DCloudAdSlot;
import io.dcloud.sdk.core.module.BaseAdLoader;
import io.dcloud.sdk.core.module.FeedAdEntry;
import io.dcloud.sdk.poly.adapter.HostTestBase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BDAdaptersTest extends HostTestBase {
    /**
     * ecpmLevel is static, so a price set by one test would carry into later ones without this
     * reset.
     */
    @After
    public void quoteNothing() {
        StandInAd.ecpmLevel = "";
    }

    private static DCloudAdSlot slot(String slotId) {
        return new DCloudAdSlot().setSlotId(slotId);
    }

    /**
     * load.args.get(0)[0] is the first argument of the first load-listener call. It holds the
     * entry list only if that call was onLoaded, and a failed load would instead give an Integer
     * and a ClassCastException.
     */
    @SuppressWarnings("unchecked")
    private FeedAdEntry feedEntry() {
        loaded(new BDFlowAdLoader(slot("9001"), activity), "5001");
        List<FeedAdEntry> entries = (List<FeedAdEntry>) load.args.get(0)[0];
        assertEquals(1, entries.size());
        FeedAdEntry entry = entries.get(0);
        entry.setFeedAdInteractionListener(calls.listener(AdLoader.FeedAdInteractionListener.class));
        return entry;
    }

    @Test
    public void feedAdRendersShowsClicksAndClosesOnDislike() {
        FeedAdEntry entry = feedEntry();
        assertEquals("9001", entry.getSlotId());
        entry.render();
        // Nothing is reported yet, because render success is posted to the main looper and only
        // the following idle() delivers it.
        assertEquals("[]", calls.take());
        idle();
        assertEquals("[onRenderSuccess]", calls.take());
        View view = entry.getExpressAdView(activity);
        content.addView(view);
        // Adding the view attaches it to the shown activity's window, and that attachment produces
        // onShow.
        assertEquals("[onShow]", calls.take());
        ((BDFeedAdEntry) entry).onAdClick();
        ((BDFeedAdEntry) entry).onDislikeItemClick("not interested");
        assertNull(view.getParent());
        assertEquals("[onClicked, onClosed[not interested]]", calls.take());
    }

    @Test
    public void interstitialLoadsWithQuotedEcpmShowsAndReportsBidding() {
        StandInAd.ecpmLevel = "35";
        BDInterstitialAd ad = loaded(new BDInterstitialAd(slot("9002"), activity), "5001");
        assertEquals("[onLoaded[null]]", load.take());
        assertEquals(35, ad.getBiddingECPM());
        ad.setInterstitialAdListener(calls.listener(AdLoader.InterstitialAdListener.class));
        ad.show(activity);
        idle();
        ad.onAdClick();
        ad.onAdClose();
        assertEquals("[onShow, onClick, onClose]", calls.take());
        // The test expects biddingSuccess to pass its second price on as the notice, here "38",
        // and biddingFail to set the notice "202".
        ad.biddingSuccess(40, 38);
        assertEquals("38", ad.expressAd.getBiddingNotice());
        ad.biddingFail(40, 38);
        assertEquals("202", ad.expressAd.getBiddingNotice());
    }

    @Test
    public void rewardVideoShowsRewardsAndEnds() {
        BDRewardAd ad = loaded(new BDRewardAd(slot("9003"), activity), "5001");
        assertEquals("[onLoaded[null]]", load.take());
        ad.setRewardVideoAdInteractionListener(calls.listener(AdLoader.RewardVideoAdInteractionListener.class));
        ad.show(activity);
        idle();
        ad.onRewardVerify(true);
        ad.onAdSkip(0.5f);
        ad.playCompletion();
        ad.onAdClose(1f);
        assertEquals("[onShow, onReward[{\"provider\":\"bd\",\"isValid\":true}], onSkip, onVideoPlayEnd, onClose]", calls.take());
    }

    @Test
    public void splashShowsInContainerClicksAndCloses() {
        BDSplashAd ad = loaded(new BDSplashAd(slot("9004"), activity), "5001");
        assertEquals("[onLoaded[null]]", load.take());
        ad.setSplashAdInteractionListener(calls.listener(AdLoader.SplashAdInteractionListener.class));
        FrameLayout container = new FrameLayout(activity);
        content.addView(container);
        ad.showIn(container);
        idle();
        assertEquals(1, container.getChildCount());
        ad.onAdClick();
        ad.onAdDismissed();
        assertEquals("[onShow, onClick, onClose]", calls.take());
    }

    @Test
    public void ecpmFractionTruncatesAndEmptyOrUnparsableGivesMinusOne() {
        // Each row is a quote and the bidding ECPM it should give: "12.5" gives 12 because the
        // fraction is dropped, while an empty or unparsable quote gives -1. The quote is passed as
        // the assertion message so that a failure names the row.
        String[][] quotes = {{"12.5", "12"}, {"", "-1"}, {"high", "-1"}};
        for (String[] quote : quotes) {
            StandInAd.ecpmLevel = quote[0];
            BDInterstitialAd ad = loaded(new BDInterstitialAd(slot("9002"), activity), "5001");
            assertEquals(quote[0], Integer.parseInt(quote[1]), ad.getBiddingECPM());
        }
    }

    @Test
    public void showChecksRunInOrderAndAShownAdIsNoLongerValid() {
        // The expected errors fix the order of the checks. An unloaded splash given null reports
        // -5014 rather than -5008, so the missing-container check comes first. A shown ad is no
        // longer valid yet reports -5006, so the already-shown check comes before the readiness
        // check -5008.
        BDInterstitialAd ad = new BDInterstitialAd(slot("9002"), activity);
        ad.setInterstitialAdListener(calls.listener(AdLoader.InterstitialAdListener.class));
        ad.show(activity);
        loaded(ad, "5001");
        assertTrue(ad.isValid());
        ad.show(null);
        ad.show(activity);
        idle();
        assertFalse(ad.isValid());
        ad.show(activity);
        assertEquals("[onShowError[-5008, ad not ready or expired], onShowError[-5014, no activity or container to show the ad in], "
                + "onShow, onShowError[-5006, ad already shown]]", calls.take());

        BDSplashAd splash = new BDSplashAd(slot("9004"), activity);
        splash.setSplashAdInteractionListener(calls.listener(AdLoader.SplashAdInteractionListener.class));
        splash.showIn(content);
        splash.showIn(null);
        assertEquals("[onShowError[-5008, ad not ready or expired], onShowError[-5014, no activity or container to show the ad in]]", calls.take());
    }

    @Test
    public void loadBeforeStartOrWithoutAnAdReachesLoadFail() {
        // An empty app id reaches onFailed with 10001, and an empty place id reaches it with 10002
        // from the feed loader. The reward adapter reports that same refusal as -1.
        loaded(new BDInterstitialAd(slot("9002"), activity), "");
        loaded(new BDFlowAdLoader(slot(""), activity), "5001");
        loaded(new BDRewardAd(slot(""), activity), "5001");
        assertEquals("[onFailed[10001, sdk not started with an app id], onFailed[10002, no ad for an empty ad place id], "
                + "onFailed[-1, no ad for an empty ad place id]]", load.take());
    }

    @Test
    public void emptyResponseListOrFailedVideoDownloadFails() {
        // The SDK callbacks are called directly without a load: an empty response list gives
        // -200000, and a failed video download gives -1 with the SDK's message.
        BDFlowAdLoader loader = new BDFlowAdLoader(slot("9001"), activity);
        loader.setLoadListener(load.listener(BaseAdLoader.LoadListener.class));
        loader.onNativeLoad(Collections.emptyList());
        BDInterstitialAd interstitial = new BDInterstitialAd(slot("9002"), activity);
        interstitial.setLoadListener(load.listener(BaseAdLoader.LoadListener.class));
        interstitial.onVideoDownloadFailed();
        assertEquals("[onFailed[-200000, no ad], onFailed[-1, 缓存物料失败]]", load.take());
    }

    @Test
    public void attachedFeedViewIsNotHandedOutOrRenderedAgain() {
        FeedAdEntry entry = feedEntry();
        entry.render();
        idle();
        View view = entry.getExpressAdView(activity);
        content.addView(view);
        // Drops the render and exposure calls so that only the calls from reuse are checked.
        calls.take();
        assertNull(entry.getExpressAdView(activity));
        entry.render();
        idle();
        assertSame(view, ((BDFeedAdEntry) entry).adView);
        // Refusing the attached view and rendering again must leave adView as the same view and
        // report these three calls in order.
        assertEquals("[onShowError, onRenderFail, onShowError]", calls.take());
    }
}

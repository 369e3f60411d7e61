/*
 * Wraps one express ad from the SDK and bridges its callbacks to the app's listener. The loader
 * stores the SDK ad via setAdEntry. render registers this object as interaction listener and asks
 * the SDK to render. getExpressAdView hands out the ad's view and registers this object for
 * dislike callbacks. The view is kept in adView so later calls can tell whether it is already
 * attached, and so a dislike can detach it.
 */
package io.dcloud.sdk.poly.adapter.csj;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import io.dcloud.sdk.core.entry.DCloudAdSlot;
import io.dcloud.sdk.core.module.FeedAdEntry;
import io.dcloud.sdk.core.util.MainHandlerUtil;

public class CSJFeedAdEntry extends FeedAdEntry implements TTNativeExpressAd.AdInteractionListener, TTAdDislike.DislikeInteractionCallback {

    /**
     * Typed as Object; every method checks for TTNativeExpressAd before using it, so null or any
     * other value is treated as no ad.
     */
    public Object adEntry;
    public View adView;

    public CSJFeedAdEntry(DCloudAdSlot slot, Activity activity) {
        super(slot, activity);
    }

    @Override
    public void destroy() {
        if (adEntry instanceof TTNativeExpressAd) {
            ((TTNativeExpressAd) adEntry).destroy();
        }
        // After this, getExpressAdView returns null and render reports a render failure.
        adEntry = null;
    }


    @Override
    public View getExpressAdView(Activity activity) {
        // A view that already has a parent is refused with onShowError, since Android does not
        // allow adding a view that already has a parent to a second one.
        if (null != adView && adView.getParent() != null) {
            if (getListener() != null) {
                getListener().onShowError();
            }
            return null;
        } else {
            if (adEntry instanceof TTNativeExpressAd) {
                ((TTNativeExpressAd) adEntry).setDislikeCallback(activity, this);
                adView = ((TTNativeExpressAd) adEntry).getExpressAdView();
                return adView;
            } else {
                return null;
            }
        }
    }

    @Override
    public String getType() {
        return "csj";
    }

    @Override
    public void onAdClicked(View view, int type) {
        setClick();
        if (getListener() != null) {
            getListener().onClicked();
        }
    }

    @Override
    public void onAdDismiss() {

    }

    @Override
    public void onAdShow(View view, int type) {
        setShow();
        if (getListener() != null) {
            getListener().onShow();
        }
    }

    @Override
    public void render() {
        // Rendering is refused the same way once the view is attached, and the listener hears both
        // a render failure and a show error.
        if (null != adView && adView.getParent() != null) {
            if (getListener() != null) {
                getListener().onRenderFail();
                getListener().onShowError();
            }
            return;
        }
        if (adEntry instanceof TTNativeExpressAd) {

            ((TTNativeExpressAd) adEntry).setExpressInteractionListener(this);
            ((TTNativeExpressAd) adEntry).render();
        } else {
            if (getListener() != null) {
                getListener().onRenderFail();
            }
        }

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onRenderFail(View view, String message, int code) {
        if (getListener() != null) {
            getListener().onRenderFail();
        }
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // Success is posted to the main thread's handler, so the listener runs on the main thread
        // whatever thread the SDK used.
        MainHandlerUtil.getMainHandler().post(()->{
            renderSuccess();
        });

    }


    private void renderSuccess() {
        if (getListener() != null) {
            getListener().onRenderSuccess();
        }
    }

    @Override
    public void onSelected(int position, String reason, boolean enforce) {
        // A dislike selection removes the ad view from its parent before reporting onClosed with
        // the reason.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        if (getListener() != null) {
            getListener().onClosed(reason);
        }
    }

    @Override
    public void onShow() {

    }

    public void setAdEntry(Object adEntry) {
        this.adEntry = adEntry;
    }
}

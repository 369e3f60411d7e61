/*
 * Wraps one express feed ad response from the ad SDK as a FeedAdEntry and passes its callbacks on
 * to the entry's listener. The loader hands the response in through setAdEntry. render then
 * registers this object for dislike and interaction events and asks the SDK to draw the ad. The
 * drawn view arrives in onAdRenderSuccess, is kept in adView and is later returned by
 * getExpressAdView. Exposure and click mark the entry as shown or clicked before the listener
 * hears of it, and a dislike choice detaches the view and reports a close.
 */
package io.dcloud.sdk.poly.adapter.bd;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.ExpressResponse;

import io.dcloud.sdk.core.entry.DCloudAdSlot;
import io.dcloud.sdk.core.module.FeedAdEntry;
import io.dcloud.sdk.core.util.MainHandlerUtil;

public class BDFeedAdEntry extends FeedAdEntry implements ExpressResponse.ExpressDislikeListener, ExpressResponse.ExpressInteractionListener {
    /**
     * Set only in onAdRenderSuccess, so it stays null until a render succeeds; render and
     * getExpressAdView both refuse a view that already has a parent.
     */
    public View adView;
    public ExpressResponse expressResponse;

    public BDFeedAdEntry(DCloudAdSlot slot, Activity activity) {
        super(slot, activity);
    }

    @Override
    public void destroy() {

    }

    @Override
    public View getExpressAdView(Activity context) {
        // a view that is already attached elsewhere cannot be shown again
        if (adView == null || adView.getParent() == null) return adView;
        // Only an attached view reaches this point, so the caller gets null and the listener hears
        // a show error.
        if (getListener() != null) {
            getListener().onShowError();
        }
        return null;
    }

    @Override
    public String getType() {
        return "bd";
    }

    @Override
    public void onAdClick() {
        setClick();
        if (getListener() != null) {
            getListener().onClicked();
        }
    }

    @Override
    public void onAdExposed() {
        setShow();
        if (getListener() != null) {
            getListener().onShow();
        }
    }

    @Override
    public void onAdRenderFail(View view, String message, int code) {
        if (getListener() != null) {
            getListener().onRenderFail();
        }
    }

    @Override
    public void onAdRenderSuccess(View view, float width, float height) {
        this.adView = view;
        // The listener is notified through the main handler, so onRenderSuccess runs on the main
        // thread and adView is already set by then.
        MainHandlerUtil.getMainHandler().post(() -> {
            notifyRenderSuccess();
        });
    }

    private void notifyRenderSuccess() {
        if (getListener() != null) {
            getListener().onRenderSuccess();
        }
    }

    @Override
    public void onAdUnionClick() {
    }

    @Override
    public void onDislikeItemClick(String reason) {
        // Detaching the view lets this entry pass the attachment checks in render and
        // getExpressAdView again.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        if (getListener() != null) {
            getListener().onClosed(reason);
        }
    }

    @Override
    public void onDislikeWindowClose() {
    }

    @Override
    public void onDislikeWindowShow() {
    }

    @Override
    public void render() {
        // An attached view means the entry was already rendered and placed, so a render failure
        // and a show error are both reported instead of a second render.
        if (adView != null && adView.getParent() != null) {
            if (getListener() != null) {
                getListener().onRenderFail();
                getListener().onShowError();
            }
            return;
        }
        // setAdEntry must have run first; the listeners are registered before render so that the
        // SDK's render callbacks reach this object.
        expressResponse.setAdDislikeListener(this);
        expressResponse.setInteractionListener(this);
        expressResponse.render();
    }

    public void setAdEntry(ExpressResponse expressResponse) {
        this.expressResponse = expressResponse;
    }
}

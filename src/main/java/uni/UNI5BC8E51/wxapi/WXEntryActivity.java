package uni.UNI5BC8E51.wxapi;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

/**
 * 微信回调页面（固定类名）
 */
public class WXEntryActivity extends AbsWXCallbackActivity {
}

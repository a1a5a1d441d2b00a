// Stand-in for the Umeng share SDK's SHARE_MEDIA (com.umeng.socialize, not served by Maven
// Central): only the share targets the app names. The share itself is done by the app's
// BaseWebActivity.shareURL with a plain ACTION_SEND chooser.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}

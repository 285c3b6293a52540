// Stand-in for Umeng's SHARE_MEDIA (a service stand-in): only the platforms this app shares to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}

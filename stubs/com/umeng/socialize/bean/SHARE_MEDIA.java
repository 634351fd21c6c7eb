// Stand-in for Umeng share (com.umeng.socialize.bean): the sign-in / share platforms.
package com.umeng.socialize.bean;

/**
 * Only three platforms here; the real enum lists many more.
 */
public enum SHARE_MEDIA {
    WEIXIN, QQ, SINA
}

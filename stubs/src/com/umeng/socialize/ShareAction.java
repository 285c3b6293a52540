// Stand-in for Umeng's ShareAction (a service stand-in): there is no share service here, so
// share() hands the link to Android's share sheet.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public void share() {
        String title = web == null ? null : web.getTitle();
        StringBuilder text = new StringBuilder();
        if (web != null) {
            appendLine(text, web.getTitle());
            appendLine(text, web.getDescription());
            appendLine(text, web.getUrl());
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        // Here the platform only picks the chooser title and any app may take the share, whereas
        // Umeng's ShareAction sends it to the chosen platform.
        String chooserTitle = platform == SHARE_MEDIA.WEIXIN_CIRCLE ? "分享到微信朋友圈" : "分享到微信好友";
        activity.startActivity(Intent.createChooser(intent, chooserTitle));
    }

    private static void appendLine(StringBuilder text, String line) {
        if (line == null || line.isEmpty()) {
            return;
        }
        if (text.length() > 0) {
            text.append('\n');
        }
        text.append(line);
    }
}

/*
 * Shows a bottom sheet that shares a title and URL given at construction to one of three targets.
 * The two WeChat buttons build the same web-page message, with the title, a fixed description
 * string and a compressed logo thumbnail, and differ only in the scene: chat session or timeline.
 * They send it through the wxApi of the hosting BaseActivity. The third button hands the title and
 * URL, as plain text, to the system share chooser. Every button dismisses the popup after it acts,
 * and the sheet slides in from the bottom edge and back out to it.
 */
package com.lanlaren.app.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.lanlaren.app.base.BaseActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import razerdp.basepopup.BasePopupWindow;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.Direction;
import razerdp.util.animation.TranslationConfig;
import unnamed.DrawableIds;
import unnamed.ViewIds;
import unnamed.LayoutResources;
import unnamed.ShareImageUtils;
import unnamed.StringIds;

public class SharePopupWindow extends BasePopupWindow {
    public Context context;
    public View weixinButton;
    public View friendButton;
    public View moreButton;

    public SharePopupWindow(Context context, String title, String url) {
        super(context);
        setUpShareViews(context, title, url);
    }

    /**
     * Runs once, from the constructor. The click listeners capture context, title and url, so each
     * popup instance always shares the one link it was built with. The buttons are looked up
     * before setContentView, which is called last with the inflated root.
     */
    public final void setUpShareViews(Context context, String title, String url) {
        this.context = context;
        View menuView = LayoutInflater.from(context).inflate(LayoutResources.popup_share, null);
        weixinButton = menuView.findViewById(ViewIds.share_weixin);
        friendButton = menuView.findViewById(ViewIds.share_friend);
        moreButton = menuView.findViewById(ViewIds.share_more);
        weixinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = url;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = title;
                msg.description = context.getString(StringIds.share_description2);
                // The logo is decoded from resources on each click and passed to compressThumb,
                // whose bytes become the message thumbnail.
                Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), DrawableIds.ic_logo_share);
                msg.thumbData = ShareImageUtils.compressThumb(thumb, true);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.message = msg;
                // WXSceneSession targets a chat. The friend button below builds the same message
                // but uses WXSceneTimeline instead.
                req.scene = SendMessageToWX.Req.WXSceneSession;
                // The request is sent only when the host is a BaseActivity with a non-null wxApi.
                // Otherwise nothing is sent, but dismiss() still runs.
                if (context != null && context instanceof BaseActivity && ((BaseActivity) context).wxApi != null) {
                    ((BaseActivity) context).wxApi.sendReq(req);
                }
                SharePopupWindow.this.dismiss();
            }
        });
        friendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = url;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = title;
                msg.description = context.getString(StringIds.share_description2);
                Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), DrawableIds.ic_logo_share);
                msg.thumbData = ShareImageUtils.compressThumb(thumb, true);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                if (context != null && context instanceof BaseActivity && ((BaseActivity) context).wxApi != null) {
                    ((BaseActivity) context).wxApi.sendReq(req);
                }
                SharePopupWindow.this.dismiss();
            }
        });
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // The body is the title, a line break, then the URL; for example, title "Rates"
                // with URL u gives "Rates", a newline, and then u.
                shareIntent.putExtra(Intent.EXTRA_TEXT, title + "\n" + url);
                shareIntent.setType("text/plain");
                // An empty chooser title lets the system show its own picker among the apps that
                // accept text/plain.
                context.startActivity(Intent.createChooser(shareIntent, ""));
                SharePopupWindow.this.dismiss();
            }
        });
        setContentView(menuView);
    }

    @Override
    public Animation onCreateDismissAnimation() {
        // Dismiss slides the content from its resting place down past the bottom edge, and the
        // show animation below is the exact reverse.
        return AnimationHelper.asAnimation().withTranslation(new TranslationConfig()
                .from(Direction.IDLE)
                .to(Direction.BOTTOM)
        ).toDismiss();
    }

    @Override
    public Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withTranslation(new TranslationConfig()
                .from(Direction.BOTTOM)
                .to(Direction.IDLE)).toShow();
    }

}

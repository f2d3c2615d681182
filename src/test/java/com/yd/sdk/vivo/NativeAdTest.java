package com.yd.sdk.vivo;

import static com.oo.Host.idle;
import static com.oo.Host.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oo.Host;
import com.oo.YdActivity;
import com.oo.sdk.proxy.INativeAd;
import com.oo.sdk.utils.IdentifierGetter;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.view.NativeVideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

/** Each loaded native response is rendered by its material mode, mark, ad type and app status. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {
    private YdActivity game;
    private INativeAd nativeAd;

    @Before
    public void setUp() {
        game = Host.game();
        nativeAd = ProxyAd.getInstance().getNativeProxyAd();
        nativeAd.initNative(game);
    }

    /**
     * The title carries the material mode, so each layout's text can be told apart.
     */
    private static NativeResponse response(int materialMode, int adType, int appStatus) {
        NativeResponse response = new NativeResponse();
        response.materialMode = materialMode;
        response.adType = adType;
        response.appStatus = appStatus;
        response.title = "title " + materialMode;
        response.imgDimensions = new int[]{1280, 720};
        // Three images are given, so layouts that use more than one have them.
        response.imgUrl = Arrays.asList("file:///a.png", "file:///b.png", "file:///c.png");
        return response;
    }

    /** Loads and shows one response; returns the rendered ad. */
    private View render(NativeResponse response) {
        // VivoNativeAd keeps offered responses in a static queue. A load takes them in order, so
        // each render loads exactly the response it offered.
        VivoNativeAd.offer(response);
        nativeAd.loadNative();
        // The load answers through a post to the main looper, which idle(0) runs.
        idle(0);
        nativeAd.showNative(null);
        idle(0);
        ViewGroup container = view(game.getWindow().getDecorView(), "ll_container");
        // Each show replaces the previous ad, so the container never holds more than one child.
        assertEquals(1, container.getChildCount());
        return container.getChildAt(0);
    }

    private static String text(View ad, String id) {
        TextView view = view(ad, id);
        // Any text view that is not VISIBLE reads as "gone", whether it is INVISIBLE or GONE.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "gone";
    }

    private static int visibility(View ad, String id) {
        return ((View) view(ad, id)).getVisibility();
    }

    private int background(View ad) {
        // This is the drawable resource the install button's background was created from, compared
        // below with named drawables.
        return shadowOf(((View) view(ad, "btn_install")).getBackground()).getCreatedFromResId();
    }

    @Test
    public void eachMaterialModeRendersItsLayoutAndAnswersATap() {
        // Material mode -1 shows the description. With no mark text or tag, the default mark text
        // is shown.
        NativeResponse none = response(-1, 2, 0);
        none.desc = "desc";
        View ad = render(none);
        assertEquals("desc", text(ad, "tv_desc"));
        assertEquals("广告", text(ad, "tv_ad_mark_text"));

        NativeResponse tiny = response(3, 2, 0);
        tiny.adMarkText = "mark";
        // Mode 3 shows adMarkText as the mark.
        assertEquals("mark", text(render(tiny), "tv_ad_mark_text"));

        NativeResponse video = response(4, 2, 0);
        video.adTag = "tag";
        ad = render(video);
        // Mode 4 renders a video view and takes its mark from adTag.
        assertTrue(view(ad, "nvv_video") instanceof NativeVideoView);
        assertEquals("tag", text(ad, "tv_ad_mark_text"));
        ((View) view(ad, "btn_install")).performClick();
        assertTrue(ShadowLog.getLogsForTag("ydsdk").stream().anyMatch(l -> l.msg.startsWith("onClick")));

        // Mode 1 with app status 1 shows the app title and the open button, and gives the second
        // image a width.
        ad = render(response(1, 2, 1));
        assertEquals("title 1", text(ad, "tv_app_title"));
        assertEquals(IdentifierGetter.getDrawableIdentifier(game, "bg_open_btn"), background(ad));
        assertTrue(((View) view(ad, "iv_image2")).getLayoutParams().width > 0);
    }

    @Test
    public void largeImageFollowsAdTypeAppStatusAndMark() {
        // Ad type 1 hides the app info. A logo bitmap shows the mark logo instead of the mark
        // text.
        NativeResponse website = response(2, 1, 0);
        website.adLogo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        View ad = render(website);
        assertEquals(View.GONE, visibility(ad, "ll_app_info"));
        assertEquals("title 2", text(ad, "tv_title"));
        assertEquals(View.VISIBLE, visibility(ad, "iv_ad_mark_logo"));
        assertEquals("gone", text(ad, "tv_ad_mark_text"));

        // Ad type 8 shows the app title in place of the title and has no install button.
        ad = render(response(2, 8, 0));
        assertEquals("gone", text(ad, "tv_title"));
        assertEquals("title 2", text(ad, "tv_app_title"));
        assertEquals(View.GONE, visibility(ad, "btn_install"));

        // Ad type 2 with status 0 gets the install button, and a mark URL shows the mark logo. Ad
        // type 9 with status 2 gets the detail button.
        NativeResponse install = response(2, 2, 0);
        install.adMarkUrl = "file:///mark.png";
        ad = render(install);
        assertEquals(IdentifierGetter.getDrawableIdentifier(game, "bg_install_btn"), background(ad));
        assertEquals(View.VISIBLE, visibility(ad, "iv_ad_mark_logo"));
        assertEquals(IdentifierGetter.getDrawableIdentifier(game, "bg_detail_btn"), background(render(response(2, 9, 2))));
    }

    @Test
    public void noQueuedAdAnswersNoAdAndKeepsTheLastOne() {
        // The first render empties the queue, so the next load answers onNoAD.
        View ad = render(response(3, 2, 0));
        nativeAd.loadNative();
        idle(0);
        assertTrue(ShadowLog.getLogsForTag("ydsdk").stream().anyMatch(l -> l.msg.startsWith("onNoAD")));
        // The earlier ad stays in place, unchanged.
        nativeAd.showNative(null);
        assertEquals("title 3", text(ad, "tv_title"));
    }
}

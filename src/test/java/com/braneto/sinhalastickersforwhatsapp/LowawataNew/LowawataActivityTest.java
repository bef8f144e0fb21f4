/*
 * Checks two Lowawata screens. The blog activity loads its page, shows the footer banner and
 * handles its forward and back menu items. The post activity fills its title, date, author,
 * toolbar title, HTML body and featured image from the extras of the intent that starts it. The
 * featured image comes from StubServers, so that test starts them first.
 */
package com.braneto.sinhalastickersforwhatsapp.LowawataNew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneto.sinhalastickersforwhatsapp.R;
import com.braneto.sinhalastickersforwhatsapp.StubServers;
import com.braneto.sinhalastickersforwhatsapp.TestSupport;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LowawataActivityTest {
    @Test
    public void showsTheLowawataPage() {
        LowawataActivity lowawata = Robolectric.buildActivity(LowawataActivity.class).setup().get();
        assertEquals("https://stickers.example/lowawata/", shadowOf((WebView) lowawata.findViewById(R.id.blogWebview)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, lowawata.findViewById(R.id.bihidora_footer_banner_ad).getVisibility());
        // With no page history, forward only shows a toast; back finishes the activity.
        shadowOf(lowawata).clickMenuItem(R.id.download_menu_forward);
        assertEquals("Can't go further.!", ShadowToast.getTextOfLatestToast());
        shadowOf(lowawata).clickMenuItem(R.id.download_menu_back);
        assertTrue(lowawata.isFinishing());
    }

    @Test
    public void showsThePostItsExtrasCarry() throws Exception {
        StubServers.start();
        // The body mixes markup, Sinhala text, % and #, so the check shows that it reaches
        // loadDataWithBaseURL exactly as given, with no escaping. The image URL is a path under
        // TestSupport.BASE.
        Intent post = new Intent().putExtra("post_title", "New year traditions").putExtra("post_date", "2020-11-20")
                .putExtra("post_author", "Lowawata").putExtra("post_body", "<p>Kiribath at dawn: 100% #1 කිරිබත්</p>")
                .putExtra("post_featured_image", TestSupport.BASE + "stub/feeds/lowawata.png");
        LowawataPostActivity screen = Robolectric.buildActivity(LowawataPostActivity.class, post).setup().get();
        assertEquals("New year traditions", ((TextView) screen.findViewById(R.id.post_post_title)).getText().toString());
        assertEquals("2020-11-20", ((TextView) screen.findViewById(R.id.post_post_date)).getText().toString());
        assertEquals("Lowawata", ((TextView) screen.findViewById(R.id.post_post_author)).getText().toString());
        // The post title is also used as the collapsing toolbar's title.
        assertEquals("New year traditions", ((CollapsingToolbarLayout) screen.findViewById(R.id.collapsing_toolbar_layout)).getTitle().toString());
        assertEquals("<p>Kiribath at dawn: 100% #1 කිරිබත්</p>", shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
        ImageView featured = screen.findViewById(R.id.post_post_featured_image);
        TestSupport.runUntil(() -> TestSupport.fitted(featured));
        // Once fitted, the decoded bitmap has exactly the view's width and height. The sizes are
        // compared as a WxH string so that both appear in a failure message.
        assertEquals(featured.getWidth() + "x" + featured.getHeight(), ((BitmapDrawable) featured.getDrawable()).getBitmap().getWidth()
                + "x" + ((BitmapDrawable) featured.getDrawable()).getBitmap().getHeight());
    }
}

/*
 * Checks that HomeActivity, once the app start has saved the remote settings, fills its category
 * list asynchronously with three titles in order.
 */
package com.braneto.sinhalastickersforwhatsapp.ui;

import static org.junit.Assert.assertEquals;

import android.widget.ListAdapter;
import android.widget.ListView;

import com.braneto.sinhalastickersforwhatsapp.R;
import com.braneto.sinhalastickersforwhatsapp.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @Test
    public void listsTheStickerCategories() throws Exception {
        TestSupport.startApp();
        ListView categories = Robolectric.buildActivity(HomeActivity.class).setup().get().findViewById(R.id.categoryLv);
        // The adapter is set only once the categories have arrived, so the looper is pumped until
        // it exists.
        TestSupport.runUntil(() -> categories.getAdapter() != null);
        ListAdapter titles = categories.getAdapter();
        // Three entries: Funny first and Festival last; the middle one is not checked.
        assertEquals(3, titles.getCount());
        assertEquals("Funny", titles.getItem(0));
        assertEquals("Festival", titles.getItem(2));
    }
}

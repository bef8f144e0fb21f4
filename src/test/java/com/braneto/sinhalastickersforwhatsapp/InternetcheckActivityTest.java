/*
 * Checks that the no-connection screen keeps the user on it when back is pressed, showing a toast
 * instead. Its retry button starts the stickers home and finishes the screen.
 */
package com.braneto.sinhalastickersforwhatsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.braneto.sinhalastickersforwhatsapp.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InternetcheckActivityTest {
    @Test
    public void retryOpensTheStickersHomeAndBackStays() {
        InternetcheckActivity check = Robolectric.buildActivity(InternetcheckActivity.class).setup().get();
        // Back is refused: the toast appears and the activity is not finishing, so only retry
        // leaves this screen.
        check.onBackPressed();
        assertEquals("Check your internet connection & Press Retry! ツ", ShadowToast.getTextOfLatestToast());
        assertFalse(check.isFinishing());
        check.findViewById(R.id.btn_retry).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
        assertTrue(check.isFinishing());
    }
}

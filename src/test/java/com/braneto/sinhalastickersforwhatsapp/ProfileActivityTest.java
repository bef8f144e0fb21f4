/*
 * Checks that ProfileActivity, opened while no FirebaseAuth user is signed in, shows an
 * add-account toast and finishes at once.
 */
package com.braneto.sinhalastickersforwhatsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
    @Test
    public void signedOutUsersAreAskedForAnAccount() {
        // Signing out first makes sure there is no current user, whatever ran before in the same
        // JVM.
        FirebaseAuth.getInstance().signOut();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals("PLEASE ADD ACCOUNT... ", ShadowToast.getTextOfLatestToast());
        assertTrue(profile.isFinishing());
    }
}

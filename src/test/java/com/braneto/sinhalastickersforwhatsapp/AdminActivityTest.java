/*
 * Starts AdminActivity through create, start and resume under Robolectric and runs the pending
 * main-thread work so that the loaded records are bound. It then reads each row of userListRv as
 * name, email and balance joined by single spaces, and checks that two expected rows are among
 * them.
 */
package com.braneto.sinhalastickersforwhatsapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdminActivityTest {
    @Test
    public void listsTheAmountRecords() {
        AdminActivity admin = Robolectric.buildActivity(AdminActivity.class).setup().get();
        // Runs the queued main-looper tasks; without this the rows may not be bound yet.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView users = admin.findViewById(R.id.userListRv);
        List<String> rows = new ArrayList<>();
        // Only the child views that RecyclerView has laid out are read, so the expected rows must
        // fit on screen.
        for (int i = 0; i < users.getChildCount(); i++) {
            View row = users.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.userNameTv)).getText() + " " + ((TextView) row.findViewById(R.id.userEmailTv)).getText()
                    + " " + ((TextView) row.findViewById(R.id.userBalanceTv)).getText());
        }
        assertTrue(rows.toString(), rows.contains("Kasun Silva kasun.silva@example.com 250.5"));
        assertTrue(rows.toString(), rows.contains("Dilani Fernando dilani.fernando@example.com 0"));
    }
}

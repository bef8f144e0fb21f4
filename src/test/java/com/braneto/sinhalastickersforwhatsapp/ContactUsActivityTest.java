/*
 * Signs in, fills in the contact form and sends it. It then checks that exactly one ServerResponse
 * is posted on the Otto bus, that a "Message Send" toast appears and that the message field is
 * cleared.
 */
package com.braneto.sinhalastickersforwhatsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.braneto.sinhalastickersforwhatsapp.Support.BusProvider;
import com.braneto.sinhalastickersforwhatsapp.Support.ServerResponse;
import com.squareup.otto.Subscribe;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The older contact form: support.php through Support.Communicator, the answer on Support's bus. */
@RunWith(RobolectricTestRunner.class)
public class ContactUsActivityTest {
    @Test
    public void formIsSentThenMessageSendShown() throws Exception {
        TestSupport.startApp();
        TestSupport.signIn();
        List<ServerResponse> answers = new ArrayList<>();
        // An anonymous subscriber collects every ServerResponse posted on the bus. It is
        // registered before the click so no answer is missed, and unregistered in finally so it
        // gets no events from later tests.
        Object support = new Object() {
            @Subscribe
            public void answer(ServerResponse response) {
                answers.add(response);
            }
        };
        BusProvider.getInstance().register(support);
        try {
            ContactUsActivity form = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
            EditText message = form.findViewById(R.id.support_input_message);
            message.setText("My reload did not arrive");
            form.findViewById(R.id.support_button).performClick();
            TestSupport.runUntil(() -> !answers.isEmpty());
            assertEquals(1, answers.size());

            // The toast and the cleared field are checked only after three seconds of main-looper
            // time, so any work the form posts with a delay has run by then.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals("Message Send", ShadowToast.getTextOfLatestToast());
            assertTrue(message.getText().toString().isEmpty());
        } finally {
            BusProvider.getInstance().unregister(support);
        }
    }
}

/*
 * Holds the recipient, subject and body given at construction and sends them as one plain-text
 * message when the task is executed. doInBackground builds the SMTP properties, opens a Session
 * whose Authenticator hands over the stored sender credentials, addresses the message from that
 * sender and sends it with Transport. A MessagingException is only printed, and the task yields
 * null whether or not the mail went out.
 */
package com.braneto.sinhalastickersforwhatsapp.OurActivities.Email;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends one mail in the background over SMTP, signed in with the EMAIL and PASSWORD that
 * SplashActivity keeps in the REMOTE_DATA preferences. The SMTP host and port are the system
 * properties mail.smtp.host and mail.smtp.port (smtp.gmail.com and 465 when unset).
 */
public class JavaMailAPI extends AsyncTask<Void, Void, Void> {

    private String recipientEmail, mSubject, mMessage, senderEmail, senderPassword;

    public JavaMailAPI(Context context, String recipientEmail, String mSubject, String mMessage) {
        this.recipientEmail = recipientEmail;
        this.mSubject = mSubject;
        this.mMessage = mMessage;
        SharedPreferences REMOTE_DATA = context.getSharedPreferences("REMOTE_DATA", Context.MODE_PRIVATE);
        senderEmail = REMOTE_DATA.getString("EMAIL", "");
        // Missing keys read as empty strings, and the values are read once here, so a later change
        // to the preferences does not reach a task that is already built.
        senderPassword = REMOTE_DATA.getString("PASSWORD", "");
    }

    @Override
    protected Void doInBackground(Void... params) {
        String port = System.getProperty("mail.smtp.port", "465");
        Properties props = new Properties();
        props.put("mail.smtp.host", System.getProperty("mail.smtp.host", "smtp.gmail.com"));
        // The same port string decides the SSL flag below: with mail.smtp.port set to 587 the flag
        // becomes false, and with the default 465 it is true.
        props.put("mail.smtp.port", port);
        props.put("mail.smtp.auth", "true");
        // Port 465 is SMTP over SSL.
        props.put("mail.smtp.ssl.enable", String.valueOf(port.equals("465")));

        Session session = Session.getInstance(props, new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(senderEmail, senderPassword);
            }
        });

        try {
            MimeMessage mm = new MimeMessage(session);
            mm.setFrom(new InternetAddress(senderEmail));
            mm.addRecipient(Message.RecipientType.TO, new InternetAddress(recipientEmail));
            mm.setSubject(mSubject);
            mm.setText(mMessage);
            Transport.send(mm);
        } catch (MessagingException e) {
            e.printStackTrace();
        }
        return null;
    }
}

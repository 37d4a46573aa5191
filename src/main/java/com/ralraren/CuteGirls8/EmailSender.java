/*
 * Packs one recipient, subject, body and attachment URI into an ACTION_SEND intent typed
 * image/jpeg, which the caller then starts.
 */
package com.ralraren.CuteGirls8;

import android.content.Intent;
import android.net.Uri;

/**
 * Builds send intents for an e-mail that carries one JPEG picture.
 */
public class EmailSender {

    public static Intent getEmailSenderIntent(String to, String title, String content, Uri file) {

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("image/jpeg");
        // EXTRA_EMAIL takes a String array, so the single recipient is wrapped in one.
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { to });
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        emailIntent.putExtra(Intent.EXTRA_TEXT, content);
        emailIntent.putExtra(Intent.EXTRA_STREAM, file);
        return emailIntent;
    }
}

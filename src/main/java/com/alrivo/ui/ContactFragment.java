/*
 * Builds the contact screen from inflated views. The address and info text become tappable, and
 * three buttons each leave the app through an implicit intent: two open web pages in a browser,
 * and one records an analytics page view and then opens an email chooser with the recipient and a
 * signature filled in. All of the wiring happens in onCreateView, which returns the view without
 * keeping it.
 */
package com.alrivo.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.google.android.apps.analytics.easytracking.EasyTracker;
import com.alrivo.R;

public class ContactFragment extends Fragment {
    GoogleAnalyticsTracker tracker = GoogleAnalyticsTracker.getInstance();

    private static final String VR_EMAIL = "sales@company.example";

    TextView   textInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact, container, false);
        TextView textAddress = (TextView) view.findViewById(R.id.text_address);
        TextView textInfo = (TextView) view.findViewById(R.id.text_info);
        // LinkMovementMethod makes spans already in the address text respond to taps. The info
        // text gets its links from Linkify on the next line instead.
        textAddress.setMovementMethod(LinkMovementMethod.getInstance());
        // Linkify.ALL scans the text for web URLs, email addresses, phone numbers and map
        // addresses, and turns each into a clickable span.
        Linkify.addLinks(textInfo, Linkify.ALL);

        view.findViewById(R.id.btn_youtube).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // startActivity throws ActivityNotFoundException when no installed app can view
                // this URI, and the click handler does not catch it.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.youtube.com/channel/CHANNEL_ID"));
                startActivity(browserIntent);
            }
        });

        view.findViewById(R.id.btn_blog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://company.example"));
                startActivity(browserIntent);
            }
        });

        view.findViewById(R.id.btn_contact_email).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EasyTracker tracker = EasyTracker.getTracker();
                // The page view is recorded before the chooser opens, so the tap is counted even
                // if the user backs out.
                tracker.trackPageView("/Android:Hit Contact VR Email");
                Intent i = new Intent(Intent.ACTION_SENDTO);
                // The order matters: setData below clears any type set earlier. The intent
                // therefore resolves on the mailto data alone, as ACTION_SENDTO expects.
                i.setType("message/rfc822");
                i.putExtra(Intent.EXTRA_SUBJECT, "");
                i.putExtra(Intent.EXTRA_EMAIL, new String[]{VR_EMAIL});
                i.putExtra(Intent.EXTRA_TEXT, "\n\nSent from VR Mobile for Android.");
                i.setData(Uri.parse("mailto: "));
                // NEW_TASK runs the chosen mail app in a task of its own.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The chooser asks the user to pick a mail app every time, instead of using a
                // saved default.
                startActivity(Intent.createChooser(i, "Send Email With..."));
            }
        });
        return view;
    }

}

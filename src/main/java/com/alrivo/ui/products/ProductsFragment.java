package com.alrivo.ui.products;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.alrivo.R;
import com.alrivo.ui.remote.ServerListActivity;

/**
 * Product overview. Buttons open the remote server list, two product pages, the demo and contact
 * email drafts, YouTube and the website. Most of them log a screen_view event first.
 */
public class ProductsFragment extends Fragment
{
	// -- MEMBER VARIABLES -------------------------------------------------------------------------

	private static final String VR_EMAIL = "sales@company.example";
	TextView textInfo;
	private Button buttonToMatch;
	private Button buttonToResize;


	// Firebase Analytics Instance
	private FirebaseAnalytics analytics;

	// -- ACTIVITY AND LIFECYCLE METHODS -----------------------------------------------------------

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Initialize Firebase Analytics
		if (getContext() != null) {
			analytics = FirebaseAnalytics.getInstance(getContext());
		} else {
			Log.e("FirebaseAnalytics", "Context is null in Products9500Fragment onCreate!");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Get the inflated fragment view from the layout file
		View view = inflater.inflate(R.layout.fragment_products, container, false);

		// Activate the links in the info view
		TextView text_info = (TextView) view.findViewById(R.id.text_info_products_overview);
		// Turns plain web addresses, email addresses and phone numbers in the text into links.
		Linkify.addLinks(text_info, Linkify.ALL);

		// React to when a button is clicked: Open remote server list
		((Button) view.findViewById(R.id.btn_remote_access))
				.setOnClickListener(v -> startActivity(new Intent(getActivity(), ServerListActivity.class)));

		// React to when a button is clicked: Open 9500 Product Page
		view.findViewById(R.id.btn_product_9500)
				.setOnClickListener(v -> startActivity(new Intent(getActivity(), Products9500Activity.class)));

		// Perform the same for the image
		view.findViewById(R.id.vr9500_pic)
				.setOnClickListener(v -> startActivity(new Intent(getActivity(), Products9500Activity.class)));

		// React to when a button is clicked: Open ObserVR Product Page
		view.findViewById(R.id.btn_product_observr)
				.setOnClickListener(v -> startActivity(new Intent(getActivity(), ProductsObservrActivity.class)));

		// Perform the same for the image
		view.findViewById(R.id.observr_pic)
				.setOnClickListener(v -> startActivity(new Intent(getActivity(), ProductsObservrActivity.class)));

		// Email Button for requesting 'Demo'
		view.findViewById(R.id.btn_product_email_demo)
			.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					// Log Screen View Event
					Bundle bundle = new Bundle();
					bundle.putString("screen_name", "VibrationVIEW Demo Software Download");
					bundle.putString("screen_class", "Android");
					analytics.logEvent("screen_view", bundle);


					// The draft carries no recipient, so the user picks who receives the download
					// link.
					String emailMessage = "To try Example Corporation's VibrationVIEW software, go to:" +
						"\n\nhttps://company.example/download-demo/" +
						"\n\nSent from VR Mobile for Android.";
					Intent MailIntent;
					final String subject="VibrationVIEW Demo Software Download Link";
					MailIntent = new Intent(android.content.Intent.ACTION_SENDTO);
					MailIntent.setType("text/plain");
					MailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
					MailIntent.putExtra(Intent.EXTRA_TEXT, emailMessage);
					// A mailto: URI restricts the chooser to apps that handle email.
					MailIntent.setData(Uri.parse("mailto: "));
					MailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// The chooser is shown on every tap, even if the user has a default mail app.
					startActivity(Intent.createChooser(MailIntent, "Send Email With..."));
				}
			});


		TextView addressView = (TextView)view.findViewById(R.id.text_address);
		TextView textInfoView = (TextView)view.findViewById(R.id.text_info);

		// Activate the links
		addressView.setMovementMethod(LinkMovementMethod.getInstance());
		Linkify.addLinks(textInfoView, Linkify.ALL);

		// React to when a button is clicked
		view.findViewById(R.id.btn_youtube)
			.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					// Log Screen View Event
					Bundle bundle = new Bundle();
					bundle.putString("screen_name", "YouTube");
					bundle.putString("screen_class", "Android");
					analytics.logEvent("screen_view", bundle);


					Intent intent;
					intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.youtube.com/channel/CHANNEL_ID"));
					startActivity(intent);
				}
			});

		// React to when a button is clicked
		view.findViewById(R.id.btn_blog)
			.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					// Unlike the other buttons, this one logs no analytics event.
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://company.example"));
					startActivity(intent);
				}
			});

		// React to when a button is clicked
		view.findViewById(R.id.btn_contact_email)
			.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					// Log Screen View Event
					Bundle bundle = new Bundle();
					bundle.putString("screen_name", "Contact");
					bundle.putString("screen_class", "Android");
					analytics.logEvent("screen_view", bundle);
					//opens email
					Intent intent = new Intent(Intent.ACTION_SENDTO);
					intent.setType("message/rfc822");
					intent.putExtra(Intent.EXTRA_SUBJECT, "");
					// EXTRA_EMAIL takes an array; the draft is addressed to VR_EMAIL with an empty
					// subject.
					intent.putExtra(Intent.EXTRA_EMAIL, new String[] {VR_EMAIL});
					intent.putExtra(Intent.EXTRA_TEXT, "\n\nSent from VR Mobile for Android.");
					intent.setData(Uri.parse("mailto: "));
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(Intent.createChooser(intent, "Send Email With..."));
				}
			});
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		buttonToMatch = view.findViewById(R.id.btn_product_email_demo);
		buttonToResize = view.findViewById(R.id.btn_contact_email);

		// Widths are 0 until layout has run, so the copy waits for the first global layout pass.
		buttonToMatch.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Remove listener to prevent multiple calls
				buttonToMatch.getViewTreeObserver().removeOnGlobalLayoutListener(this);

				// Get width after the layout is completed
				int width = buttonToMatch.getWidth();

				// Set the width of buttonToResize to match buttonToMatch
				ViewGroup.LayoutParams params = buttonToResize.getLayoutParams();
				// Params are null for a view without layout params; the width is then left
				// unchanged.
				if (params != null) {
					params.width = width;
					// This triggers a new layout. The listener has already been removed, so the
					// new pass does not run it again.
					buttonToResize.setLayoutParams(params);
				}
			}
		});
	}
}

/*
 * Builds a product detail page. Web addresses, email addresses and phone numbers in its info text
 * become tappable. Each of the three buttons logs a screen_view analytics event and then opens a
 * link read from string resources. The analytics instance is created in onCreate, which runs
 * before onCreateView, and the click handlers use the instance set there.
 */
package com.alrivo.ui.products;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.alrivo.R;

public class Products9500Fragment extends Fragment
{
	// -- MEMBER VARIABLES -------------------------------------------------------------------------
	private static final String VR_EMAIL = "sales@company.example";

	TextView textInfo;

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
		View view = (View)inflater.inflate(R.layout.fragment_products_9500, container, false);

		// Activate the links in the info view
		TextView text_info = (TextView)view.findViewById(R.id.text_info_9500);
		// Linkify scans the current text once, so text set later is not linked.
		Linkify.addLinks(text_info, Linkify.ALL);

		// React to when a button is clicked: Open website
		view.findViewById(R.id.btn_9500_weblink)
			.setOnClickListener(v ->
			{
				Bundle bundle = new Bundle();
				// screen_name and screen_class are the parameters of the standard screen_view
				// event, so each button shows up as its own screen in reports.
				bundle.putString("screen_name", "Vibration Controllers: View on Website");
				bundle.putString("screen_class", "Android");
				analytics.logEvent("screen_view", bundle);
				// Only this button writes a debug log line.
				Log.d("FirebaseAnalytics", "Logged screen view: Vibration Controllers: View on Website");

				// ACTION_VIEW on a parsed URI lets the system pick an app, such as a browser, to
				// open the link.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.str_product_page_9500_link)));
				startActivity(intent);
			});

		// React to when a button is clicked: Open 9700 manual
		view.findViewById(R.id.btn_9500_manual)
			.setOnClickListener(v ->
			{
				Bundle bundle = new Bundle();
				bundle.putString("screen_name", "VR9700 Manual");
				bundle.putString("screen_class", "Android");
				analytics.logEvent("screen_view", bundle);

				// Same log-then-open steps as above, using a different manual link.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.product_9500_manual_link)));
				startActivity(intent);
			});

		// React to when a button is clicked: Open 10500 manual
		view.findViewById(R.id.btn_10500_manual)
			.setOnClickListener(v ->
			{
				Bundle bundle = new Bundle();
				bundle.putString("screen_name", "VR10500 Manual");
				bundle.putString("screen_class", "Android");
				analytics.logEvent("screen_view", bundle);

				// Same steps again, using the second manual link.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.product_10500_manual_link)));
				startActivity(intent);
			});



		return view;
	}
}

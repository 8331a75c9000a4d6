package com.alrivo.ui.products;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.alrivo.R;

/**
 * Product page with a website link and a manual link. Each button logs a screen_view event before
 * opening its link.
 */
public class ProductsObservrFragment extends Fragment
{
	// -- MEMBER VARIABLES -------------------------------------------------------------------------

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
		View view = (View)inflater.inflate(R.layout.fragment_products_observr, container, false);

		// Activate the links in the info view
		TextView text_info = (TextView)view.findViewById(R.id.text_info_observr);
		// Makes links already marked up in the text clickable. Unlike Linkify, it does not detect
		// plain web addresses.
		text_info.setMovementMethod(LinkMovementMethod.getInstance());

		// React to when a button is clicked: Open website
		view.findViewById(R.id.btn_observr_weblink)
			.setOnClickListener(v ->
			{
				Bundle bundle = new Bundle();
				bundle.putString("screen_name", "ObserVR: View on Website");
				bundle.putString("screen_class", "Android");
				// Logged before startActivity, so the click is recorded even if opening the page
				// then fails.
				analytics.logEvent("screen_view", bundle);

				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.str_product_page_observr_link)));
				startActivity(intent);
			});

		// React to when a button is clicked: Open manual
		view.findViewById(R.id.btn_observr_manual)
			.setOnClickListener(v ->
			{
				Bundle bundle = new Bundle();
				// screen_name is what tells this event apart from the website event; screen_class
				// is the same.
				bundle.putString("screen_name", "ObserVR1000 Manual");
				bundle.putString("screen_class", "Android");
				analytics.logEvent("screen_view", bundle);

				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.observr_manual_link)));
				startActivity(intent);
			});

		return view;
	}
}

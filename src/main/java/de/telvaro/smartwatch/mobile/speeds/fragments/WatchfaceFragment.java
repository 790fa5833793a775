/*
 * Shows a watch preview image sized for the device screen and two buttons that open outside pages
 * through view intents. Views are looked up when the layout is inflated and wired up once the
 * activity exists, so onCreateView must run first.
 */
package de.telvaro.smartwatch.mobile.speeds.fragments;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import co.smartwatchface.seventies.watch.face.wear.R;

import de.telvaro.smartwatch.mobile.speeds.ScaledDrawable;

public class WatchfaceFragment extends Fragment {
	
	private ImageView watchImage;
	private Button moreFacesBtn;
	private Button rateUsBtn;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_watchface, container, false);
		
		watchImage = view.findViewById(R.id.fragment_watchface_img_watch);
		moreFacesBtn = view.findViewById(R.id.fragment_watchface_btn_more_faces);
		rateUsBtn = view.findViewById(R.id.fragment_watchface_btn_rate_us);
		
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// ScaledDrawable picks the drawable whose name prefix matches the screen size class and
		// caches it in its singleton.
		watchImage.setImageDrawable(ScaledDrawable.getInstance(getActivity()).getIcWatch());
		rateUsBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the store listing for this app's package through whichever app handles the
				// market scheme.
				startActivity(new Intent().setAction(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=co.smartwatchface.seventies.watch.face.wear")));
			}
		});
		moreFacesBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens a web page in whichever app handles ACTION_VIEW for the link.
				startActivity(new Intent().setAction(Intent.ACTION_VIEW).setData(Uri.parse("http://facemaker.example/redirect-70s/")));
			}
		});
	}
	
}

package sg.vallenix.ks.globallogoquiz.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import sg.vallenix.ks.globallogoquiz.R;
import sg.vallenix.ks.globallogoquiz.activities.LogoSubCatSelection;
import sg.vallenix.ks.globallogoquiz.activities.MainActivity;

public class MainFragment extends Fragment implements MainActivity.FragmentDialog {
	private View mView;
	Context context;
	PopupWindow popupWindow;
	private ImageButton logoButton;
	private ImageButton allAppsBtn;
	private ImageButton nbaBtn;
	private ImageButton rateUsBtn;
	
	public static final String SGQUIZ_LINK = "https://play.google.com/store/apps/details?id=sg.vallenix.ks.sgquiz";
	private static final String ACE_LINK = "https://play.google.com/store/apps/developer?id=Sample+Apps+Studio";
	/**
     * Create a new instance of MainFragment that will be initialized
     * with the given arguments.
     */
    public static final MainFragment newInstance(String sampleText)
    {
    	MainFragment f = new MainFragment();
        Bundle b = new Bundle();
        // Putting the text in the arguments Bundle keeps it under key bString when the framework
        // recreates the fragment.
        b.putString("bString", sampleText);
        f.setArguments(b);
        return f;
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The application context, which outlives the activity, is only the Intent source in the
		// logo handler. The launch itself goes through the fragment's startActivity.
		context = getActivity().getApplicationContext();
		mView = inflater.inflate(R.layout.select_category_fragment,
				container, false);
		
		logoButton = (ImageButton) mView.findViewById(R.id.LogoSelect);
		logoButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						LogoSubCatSelection.class);
				startActivity(intent);
			}
		});
		
		allAppsBtn = (ImageButton) mView.findViewById(R.id.allAppsBtn);
		allAppsBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:"+"Sample Apps Studio")));
			}
		});
		
		rateUsBtn = (ImageButton) mView.findViewById(R.id.rateUsBtn);
		rateUsBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=sg.vallenix.ks.globallogoquiz")));
			}
		});


		nbaBtn = (ImageButton) mView.findViewById(R.id.nbabtn);
		nbaBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each tap inflates a new popup and overwrites popupWindow, so closeBtn and
				// closeFragmentDialog act on the latest one. rateUsBtn is only the anchor whose
				// window token showAtLocation needs.
				View popupView = getActivity().getLayoutInflater().inflate(R.layout.dialog_nba, null);
				popupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				popupWindow.showAtLocation(rateUsBtn, Gravity.CENTER, 0, 0);
				
				ImageButton closeBtn = (ImageButton) popupView.findViewById(R.id.closeBtn);
				closeBtn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						popupWindow.dismiss();
					}
				});
				
				ImageButton playstoreBtn = (ImageButton) popupView.findViewById(R.id.playstoreBtn);
				playstoreBtn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=codeleveling.nbaquiz")));
					}
				});
			}
		});
		return mView;
	}



	@Override
	public void closeFragmentDialog() {
		if(popupWindow!=null&&popupWindow.isShowing())
			popupWindow.dismiss();
	}
	
}

package sg.vallenix.ks.globallogoquiz.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import sg.vallenix.ks.globallogoquiz.R;
import sg.vallenix.ks.globallogoquiz.fragments.HiscoreFragment;
import sg.vallenix.ks.globallogoquiz.fragments.MainFragment;

/**
 * The main screen: a pager with the menu page (MainFragment) and the leaderboard page
 * (HiscoreFragment).
 */
public class MainActivity extends FragmentActivity {

	/**
	 * A page that can show a popup implements this, so the popup is closed with the screen.
	 */
	public interface FragmentDialog {
		void closeFragmentDialog();
	}

	ViewPager viewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
	}

	@Override
	protected void onPause() {
		// FragmentPagerAdapter tags each page with the pager's id and the page's position.
		Fragment menuPage = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0");
		if(menuPage != null){
			((FragmentDialog) menuPage).closeFragmentDialog();
		}
		super.onPause();
	}

	private class MainPagerAdapter extends FragmentPagerAdapter {

		public MainPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			if(position == 0){
				return MainFragment.newInstance("Menu");
			}
			return HiscoreFragment.newInstance();
		}

		@Override
		public int getCount() {
			return 2;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return position == 0 ? "Menu" : "Leaderboard";
		}
	}
}

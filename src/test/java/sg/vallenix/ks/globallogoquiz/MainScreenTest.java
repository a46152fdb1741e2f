/*
 * Exercises the menu page of MainActivity: its stage button, its store links, the popup behind one
 * of its buttons, and the move to the leaderboard page.
 */
package sg.vallenix.ks.globallogoquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sg.vallenix.ks.globallogoquiz.activities.LogoSubCatSelection;
import sg.vallenix.ks.globallogoquiz.activities.MainActivity;
import sg.vallenix.ks.globallogoquiz.fragments.HiscoreFragment;
import sg.vallenix.ks.globallogoquiz.fragments.MainFragment;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppFlow {

    /**
     * Taps a button that leaves the app, requires that it started an ACTION_VIEW intent, and
     * returns that intent's URI so the caller can compare the store address.
     */
    private String clickAndOpen(MainActivity main, View button) {
        button.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void menuButtonsPopupAndLeaderboardPage() throws Exception {
        MainActivity main = launch();
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        // Page 0 is found under the tag FragmentPagerAdapter gives it, which is the same lookup
        // MainActivity.onPause uses.
        assertTrue(page(main, R.id.pager, 0) instanceof MainFragment);

        main.findViewById(R.id.LogoSelect).performClick();
        assertEquals(LogoSubCatSelection.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("market://search?q=pub:Sample Apps Studio", clickAndOpen(main, main.findViewById(R.id.allAppsBtn)));
        assertEquals("market://details?id=sg.vallenix.ks.globallogoquiz", clickAndOpen(main, main.findViewById(R.id.rateUsBtn)));

        main.findViewById(R.id.nbabtn).performClick();
        PopupWindow nba = shadowOf(main.getApplication()).getLatestPopupWindow();
        assertTrue(nba.isShowing());
        assertEquals("market://details?id=codeleveling.nbaquiz",
                clickAndOpen(main, nba.getContentView().findViewById(R.id.playstoreBtn)));
        nba.getContentView().findViewById(R.id.closeBtn).performClick();
        assertFalse(nba.isShowing());

        // Reopening the popup and then pausing checks MainActivity.onPause, which must close the
        // menu page's popup. Resume restores the activity for the rest of the test.
        main.findViewById(R.id.nbabtn).performClick();
        nba = shadowOf(main.getApplication()).getLatestPopupWindow();
        controllerOf(main).pause();
        assertFalse(nba.isShowing());
        controllerOf(main).resume();

        assertEquals("Leaderboard", pager.getAdapter().getPageTitle(1));
        // Switching without animation and running the looper lets the page settle before its view
        // is checked as shown.
        pager.setCurrentItem(1, false);
        idle();
        assertTrue(page(main, R.id.pager, 1) instanceof HiscoreFragment);
        assertTrue(page(main, R.id.pager, 1).getView().isShown());
    }
}

/*
 * Plays through stage selection, a stage's logo grid and the question pager, checking what the
 * player sees and what is kept. Each case reaches its screen by taps through AppFlow. It reads
 * views, popups, toasts and dialogs through Robolectric shadows, the database through QuestionDAO,
 * and counters through the shared preferences. Unlocking is expected to follow the preference
 * total, and progress and marks the database, so cases needing both set both.
 */
package sg.vallenix.ks.globallogoquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Vibrator;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import sg.vallenix.ks.globallogoquiz.activities.LogoSubCatSelection;
import sg.vallenix.ks.globallogoquiz.activities.QuestionSelection;
import sg.vallenix.ks.globallogoquiz.activities.SingleQuestionHost;
import sg.vallenix.ks.globallogoquiz.data.Globals;
import sg.vallenix.ks.globallogoquiz.data.QuestionDAO;
import sg.vallenix.ks.globallogoquiz.entities.Question;

@RunWith(RobolectricTestRunner.class)
public class PlayTest extends AppFlow {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Gives the drawable resource a Drawable was created from, so backgrounds can be compared by
     * resource id.
     */
    private static int resId(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    /**
     * Finds the fragment by the pager tag for the current position, so helpers always act on the
     * page the player is looking at.
     */
    private static View questionView(SingleQuestionHost host) {
        return page(host, R.id.questionPager, host.getViewPagerPos()).getView();
    }

    private static void answer(SingleQuestionHost host, String answer) {
        View question = questionView(host);
        ((EditText) question.findViewById(R.id.AnswerBox)).setText(answer);
        question.findViewById(R.id.CheckBtn).performClick();
    }

    private static PopupWindow openHintPopup(SingleQuestionHost host) {
        questionView(host).findViewById(R.id.HintBtn).performClick();
        return shadowOf(host.getApplication()).getLatestPopupWindow();
    }

    /**
     * The default of -1 tells a missing hint count apart from a real zero.
     */
    private int hints() {
        return prefs().getInt(Globals.SP_HINT_NUMBER, -1);
    }

    @Test
    public void stageSelectionShowsProgressLocksBannerAndMenu() throws Exception {
        LogoSubCatSelection stages = openStages();
        assertEquals("Progress\n0/20", text(stages, R.id.stage1Count));
        assertEquals("0.00%", text(stages, R.id.stage1Percent));
        assertEquals("Progress\n0/20", text(stages, R.id.stage9Count));
        // A locked stage's tile is dimmed to alpha 45 and shows the locked image; an unlocked tile
        // is drawn at alpha 255.
        assertEquals(45, stages.findViewById(R.id.stage2LL).getBackground().getAlpha());
        assertEquals(R.drawable.locked, resId(stages.findViewById(R.id.stage2Image).getBackground()));
        assertTrue(stages.findViewById(R.id.ad) instanceof AdView);

        stages.findViewById(R.id.stage4LL).performClick();
        PopupWindow locked = shadowOf(stages.getApplication()).getLatestPopupWindow();
        // With 0 answered, stage 4 reports 30 to go. A locked tile opens a popup instead of a
        // screen.
        assertTrue(text(locked.getContentView(), R.id.lockedText).endsWith("You are 30 question[s] away!"));
        assertNull(shadowOf(stages).getNextStartedActivity());

        RoboMenu menu = new RoboMenu(stages);
        assertTrue(stages.onCreateOptionsMenu(menu));
        MenuItem settings = menu.findItem(R.id.action_settings);
        assertTrue(stages.onOptionsItemSelected(settings));
    }

    @Test
    public void stagesUnlockAtTheirThresholdsAndACompleteStageWearsTheCrown() throws Exception {
        LogoSubCatSelection stages = openStages();
        // Twenty answers, set in both the preference total and the database, unlock stage 3 but
        // not stage 4. They also complete stage 1, which then shows the crown in place of its
        // percentage.
        prefs().edit().putInt(Globals.TOTAL_QNS_ANSWERED, 20).commit();
        for (int id = 1; id <= 20; id++) {
            new QuestionDAO(context).setQuestionAnswered(id);
        }
        // The counts change behind the open screen, so it is paused and resumed before its tiles
        // are read.
        returnTo(stages);
        assertEquals(View.GONE, stages.findViewById(R.id.stage3Image).getVisibility());
        assertEquals(View.VISIBLE, stages.findViewById(R.id.stage3Percent).getVisibility());
        assertEquals(255, stages.findViewById(R.id.stage3LL).getBackground().getAlpha());
        assertEquals(45, stages.findViewById(R.id.stage4LL).getBackground().getAlpha());
        assertEquals(R.drawable.crown, resId(stages.findViewById(R.id.stage1Image).getBackground()));
        assertEquals(View.VISIBLE, stages.findViewById(R.id.stage1Image).getVisibility());
        assertEquals(View.GONE, stages.findViewById(R.id.stage1Percent).getVisibility());
        openStage(stages, R.id.stage3LL);
    }

    @Test
    public void aStageShowsItsLogosAndALogoOpensItsQuestion() throws Exception {
        LogoSubCatSelection stages = openStages();
        // Marking id 2 answered should give grid position 1 the cleared image, leave position 0
        // unmarked, and make the count read 1 of 20.
        new QuestionDAO(context).setQuestionAnswered(2);
        QuestionSelection grid = openStage(stages, R.id.stage1LL);
        GridView logos = (GridView) grid.findViewById(R.id.logoGrid);
        assertEquals(20, logos.getAdapter().getCount());
        assertEquals("Solved 1/20", text(grid, R.id.answeredText));
        assertNotNull(((ImageView) logos.getAdapter().getView(1, null, logos)).getDrawable());
        assertNull(((ImageView) logos.getAdapter().getView(0, null, logos)).getDrawable());

        // Tapping grid position 3 must open the pager on that same page, with the answer masked as
        // an underscore and a space per letter.
        SingleQuestionHost host = openLogo(grid, 3);
        assertEquals(3, host.getViewPagerPos());
        assertEquals("_ _ _ _ _ _ _ _ _ ", text(questionView(host), R.id.logoNameText));
    }

    @Test
    public void aRightAnswerIsMarkedEverywhereAndRewarded() throws Exception {
        LogoSubCatSelection stages = openStages();
        // The preference total starts at 4, so one answer raises it to 5. That must unlock stage 2
        // when the stage screen comes back.
        prefs().edit().putInt(Globals.TOTAL_QNS_ANSWERED, 4).commit();
        QuestionSelection grid = openStage(stages, R.id.stage1LL);
        SingleQuestionHost host = openLogo(grid, 0);

        // An answer in mixed case is accepted. The page then shows the stored spelling and hides
        // the answering controls.
        answer(host, "nIKE");
        assertEquals(1, new QuestionDAO(context).getQuestionsAnsweredForSubCat(1));
        assertEquals(5, prefs().getInt(Globals.TOTAL_QNS_ANSWERED, -1));
        // Stage 1 rewards min(4, (1 + 1) / 2) = 1 hint, so 3 becomes 4. The reward popup shows the
        // one-hint image and no use button.
        assertEquals(4, hints());
        assertEquals("Hints: 4", text(host, R.id.hintsLeft));
        View reward = shadowOf(host.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(R.drawable.gain_a_hint, resId(reward.findViewById(R.id.HintView).getBackground()));
        assertNull(reward.findViewById(R.id.UseHint));
        View question = questionView(host);
        assertEquals(View.INVISIBLE, question.findViewById(R.id.AnsweringHolder).getVisibility());
        assertEquals("Nike", text(question, R.id.logoNameText));

        // The grid and host run as separate controllers, so the result intent that finish set is
        // handed to the grid by hand. The count then becomes 0 plus one new position.
        host.finish();
        shadowOf(grid).receiveResult(new Intent(grid, SingleQuestionHost.class), Activity.RESULT_OK, shadowOf(host).getResultIntent());
        assertEquals("Solved 1/20", text(grid, R.id.answeredText));
        GridView logos = (GridView) grid.findViewById(R.id.logoGrid);
        assertNotNull(((ImageView) logos.getAdapter().getView(0, null, logos)).getDrawable());

        returnTo(stages);
        assertEquals("Progress\n1/20", text(stages, R.id.stage1Count));
        assertEquals(255, stages.findViewById(R.id.stage2LL).getBackground().getAlpha());
    }

    @Test
    public void aLastStageAnswerRewardsFourHints() throws Exception {
        LogoSubCatSelection stages = openStages();
        // A total of 140 in the preferences opens stage 9. The screen is refreshed before its tile
        // is tapped.
        prefs().edit().putInt(Globals.TOTAL_QNS_ANSWERED, 140).commit();
        returnTo(stages);
        SingleQuestionHost host = openLogo(openStage(stages, R.id.stage9LL), 0);
        answer(host, "Nivea");
        // Stage 9 gives min(4, (9 + 1) / 2) = 4 hints, so 3 becomes 7.
        assertEquals(7, hints());
        View reward = shadowOf(host.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(R.drawable.gain_4_hints, resId(reward.findViewById(R.id.HintView).getBackground()));
    }

    @Test
    public void aWrongAnswerVibratesAndSaysSo() throws Exception {
        SingleQuestionHost host = openLogo(openStage(openStages(), R.id.stage1LL), 0);
        // A wrong answer must vibrate for 500 ms, show a toast, and change neither the answered
        // count nor the 3 starting hints.
        answer(host, "Adidas");
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(500, shadowOf(vibrator).getMilliseconds());
        assertEquals("You got the wrong answer!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, new QuestionDAO(context).getQuestionsAnsweredForSubCat(1));
        assertEquals(3, hints());
    }

    @Test
    public void hintsUnlockInOrderForOneHintEachUntilAllOrNoneAreLeft() throws Exception {
        SingleQuestionHost host = openLogo(openStage(openStages(), R.id.stage1LL), 0);
        // Hint 1 unlocks first and hint 2 second, each paid with one hint, so 3 goes to 2 and then
        // 1. The stage's used-hint count and the saved question's flags record both.
        openHintPopup(host).getContentView().findViewById(R.id.UseHint).performClick();
        assertEquals("Sportswear", text(questionView(host), R.id.Hint1Text));
        assertEquals("Hint 2 is locked", text(questionView(host), R.id.Hint2Text));
        assertEquals(2, hints());
        openHintPopup(host).getContentView().findViewById(R.id.UseHint).performClick();
        assertEquals("Comes from USA", text(questionView(host), R.id.Hint2Text));
        assertEquals(1, hints());
        assertEquals(2, prefs().getInt(Globals.STAGE1_USED_HINTS, 0));
        Question saved = new QuestionDAO(context).getQuesByStages(1).get(0);
        assertEquals(1, saved.getHint1Unlocked());
        assertEquals(1, saved.getHint2Unlocked());

        // With both hints open, the popup shows the all-unlocked image and offers no use button.
        View all = openHintPopup(host).getContentView();
        assertEquals(R.drawable.all_hints_unlocked, resId(all.findViewById(R.id.HintView).getBackground()));
        assertNull(all.findViewById(R.id.UseHint));

        // With no hints left and an untouched question on page 1, the popup shows the not-enough
        // image and again no button.
        prefs().edit().putInt(Globals.SP_HINT_NUMBER, 0).commit();
        ((ViewPager) host.findViewById(R.id.questionPager)).setCurrentItem(1, false);
        idle();
        View none = openHintPopup(host).getContentView();
        assertEquals(R.drawable.not_enough_hints, resId(none.findViewById(R.id.HintView).getBackground()));
        assertNull(none.findViewById(R.id.UseHint));
    }

    @Test
    public void aVowelIsRevealedInTheMaskedAnswerForOneHint() throws Exception {
        // A vowel is revealed through the vowel popup and a confirm dialog. Once confirmed, each o
        // in both lines of the mask shows, one hint is paid, the button is disabled and the saved
        // unlocked string holds just that vowel.
        SingleQuestionHost host = openLogo(openStage(openStages(), R.id.stage1LL), 4);
        questionView(host).findViewById(R.id.unlockVowsBtn).performClick();
        View vowels = shadowOf(host.getApplication()).getLatestPopupWindow().getContentView();
        vowels.findViewById(R.id.buttonO).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("_ o_ _ \n_ o_ _ ", text(questionView(host), R.id.logoNameText));
        assertEquals(2, hints());
        assertFalse(vowels.findViewById(R.id.buttonO).isEnabled());
        assertEquals("o", new QuestionDAO(context).getQuesByStages(1).get(4).getUnlocked());

        // At zero hints another vowel is refused with a toast, and the mask is left unchanged.
        prefs().edit().putInt(Globals.SP_HINT_NUMBER, 0).commit();
        vowels.findViewById(R.id.buttonA).performClick();
        assertEquals("You do not have any hints left!", ShadowToast.getTextOfLatestToast());
        assertEquals("_ o_ _ \n_ o_ _ ", text(questionView(host), R.id.logoNameText));
    }

    @Test
    public void shareSavesTheLogoPanelAndOffersIt() throws Exception {
        SingleQuestionHost host = openLogo(openStage(openStages(), R.id.stage1LL), 0);
        questionView(host).findViewById(R.id.shareBtn).performClick();
        // Sharing must write the logo panel as a PNG under external storage, then offer it through
        // a chooser wrapping an image/png send intent whose stream is that file.
        File saved = new File(Environment.getExternalStorageDirectory(), "saved_images/temp.png");
        assertTrue(saved.length() > 0);
        Intent chooser = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}

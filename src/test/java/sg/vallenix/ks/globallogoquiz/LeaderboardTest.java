/*
 * Drives the leaderboard page against Firebase. Entries written at the database root must appear
 * ranked in the page's list, and a submit from the page must save the player's name and add or
 * refresh their entry. Expected rows follow HiscoreItem's order: more answered first, and fewer
 * hints on a tie. The player's score is expected to count answered questions in the database, and
 * hints used to sum the per-stage preference counts.
 */
package sg.vallenix.ks.globallogoquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import sg.vallenix.ks.globallogoquiz.activities.MainActivity;
import sg.vallenix.ks.globallogoquiz.data.Globals;
import sg.vallenix.ks.globallogoquiz.data.QuestionDAO;
import sg.vallenix.ks.globallogoquiz.fragments.HiscoreItem;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest extends AppFlow {

    private DatabaseReference board;

    /**
     * Firebase keeps one database instance across tests, so the root is cleared before each test
     * to start every board empty.
     */
    @Before
    public void emptyBoard() {
        board = FirebaseDatabase.getInstance().getReference();
        board.setValue(null);
    }

    /**
     * Launches, switches the pager to the leaderboard page without animation, and returns that
     * page's view once the looper has run.
     */
    private View leaderboard() throws Exception {
        MainActivity main = launch();
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1, false);
        idle();
        return page(main, R.id.pager, 1).getView();
    }

    /** Each shown row as "rank name answered hints", the header and separators left out. */
    private static List<String> rows(View page) {
        LinearLayout list = (LinearLayout) page.findViewById(R.id.HiscoreList);
        List<String> rows = new ArrayList<String>();
        for (int i = 2; i < list.getChildCount(); i += 2) {
            View row = list.getChildAt(i);
            rows.add(text(row, R.id.RankingTV) + " " + text(row, R.id.UsernameTV) + " "
                    + text(row, R.id.QuesAnsweredTV) + " " + text(row, R.id.HintsUsedTV));
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Rank r sits at child 2r, matching the step in rows: rank 1 is child 2.
     */
    private static View row(View page, int rank) {
        return ((LinearLayout) page.findViewById(R.id.HiscoreList)).getChildAt(2 * rank);
    }

    private static void submit(View page, String name) {
        ((EditText) page.findViewById(R.id.UsernameET)).setText(name);
        page.findViewById(R.id.SubmitHiscore).performClick();
        idle();
    }

    @Test
    public void leaderboardRanksEntriesThenSubmitsAndUpdatesThePlayersScore() throws Exception {
        board.child("amy").setValue(new HiscoreItem(10, 2));
        board.child("bob").setValue(new HiscoreItem(12, 5));
        board.child("cat").setValue(new HiscoreItem(10, 1));
        board.child("dan").setValue(new HiscoreItem(3, 0));
        View page = leaderboard();
        // 12 answered ranks first. The two 10-answered entries tie, and the one with 1 hint used
        // goes ahead of the one with 2.
        assertEquals(Arrays.asList("1 bob 12 5", "2 cat 10 1", "3 amy 10 2", "4 dan 3 0"), rows(page));
        assertEquals(R.drawable.goldmedal, shadowOf(row(page, 1).findViewById(R.id.MedalImage).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.bronzemedal, shadowOf(row(page, 3).findViewById(R.id.MedalImage).getBackground()).getCreatedFromResId());
        assertEquals(View.INVISIBLE, row(page, 4).findViewById(R.id.MedalImage).getVisibility());

        new QuestionDAO(context).setQuestionAnswered(1);
        new QuestionDAO(context).setQuestionAnswered(161);
        // Two answered questions and stage hints of 1 + 2 give the expected entry of 2 answered
        // and 3 hints used, which ranks last.
        prefs().edit().putInt(Globals.STAGE1_USED_HINTS, 1).putInt(Globals.STAGE9_USED_HINTS, 2).commit();
        submit(page, "eve");
        assertEquals(Arrays.asList("1 bob 12 5", "2 cat 10 1", "3 amy 10 2", "4 dan 3 0", "5 eve 2 3"), rows(page));
        assertEquals("eve", prefs().getString(Globals.USERNAME_SP, null));
        // Once a name is kept, the name box takes no input, the button switches to its update
        // image and the player's own row is tinted.
        assertNull(((EditText) page.findViewById(R.id.UsernameET)).getKeyListener());
        assertEquals(R.drawable.selector_update_hs,
                shadowOf(page.findViewById(R.id.SubmitHiscore).getBackground()).getCreatedFromResId());
        assertEquals(context.getResources().getColor(R.color.lightorange), ((ColorDrawable) row(page, 5).getBackground()).getColor());

        // Four more answers raise the player to 6, ahead of the 3-answered entry. The update must
        // therefore move the existing row, not add a second one.
        for (int id = 2; id <= 5; id++) {
            new QuestionDAO(context).setQuestionAnswered(id);
        }
        // Update tapped twice before the database answers: the list is shown once.
        page.findViewById(R.id.SubmitHiscore).performClick();
        page.findViewById(R.id.SubmitHiscore).performClick();
        idle();
        assertEquals(Arrays.asList("1 bob 12 5", "2 cat 10 1", "3 amy 10 2", "4 eve 6 3", "5 dan 3 0"), rows(page));
    }

    @Test
    public void aTakenOrInvalidNameIsRefusedAndNothingIsKept() throws Exception {
        // A name with a character Firebase keys forbid, and a name already on the board, must both
        // be refused with a toast. The board keeps its one row and no name is saved.
        board.child("amy").setValue(new HiscoreItem(10, 2));
        View page = leaderboard();
        new QuestionDAO(context).setQuestionAnswered(1);
        submit(page, "a.b");
        assertEquals("Username cannot contain . # $ [ or ]", ShadowToast.getTextOfLatestToast());
        submit(page, "amy");
        assertEquals("Username amy is already taken", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("1 amy 10 2"), rows(page));
        assertNull(prefs().getString(Globals.USERNAME_SP, null));
    }
}

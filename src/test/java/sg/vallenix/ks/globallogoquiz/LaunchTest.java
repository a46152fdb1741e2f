/*
 * Checks what the launch path leaves in the database and preferences, and the loading code it
 * uses. A first launch must load every stage, seed the hint count and clear the first-launch flag.
 * A later launch must leave questions, hints and answers as they were. Separate cases cover
 * JsonAdapter refusing bad JSON and ParseSingleton keeping a single instance.
 */
package sg.vallenix.ks.globallogoquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sg.vallenix.ks.globallogoquiz.adaptors.JsonAdapter;
import sg.vallenix.ks.globallogoquiz.adaptors.ParseSingleton;
import sg.vallenix.ks.globallogoquiz.data.Globals;
import sg.vallenix.ks.globallogoquiz.data.QuestionDAO;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppFlow {

    /**
     * Sums the per-stage counts for stages 1 to 9, so one total covers every loaded stage, stages
     * 8 and 9 included.
     */
    private int questionsInDatabase() {
        int total = 0;
        for (int stage = 1; stage <= 9; stage++) {
            total += new QuestionDAO(context).getTotalQuestionsInSubCat(stage);
        }
        return total;
    }

    @Test
    public void firstLaunchLoadsEveryStageOnceAndLaterLaunchesLoadNothing() throws Exception {
        launch();
        assertEquals(180, questionsInDatabase());
        assertEquals(20, new QuestionDAO(context).getTotalQuestionsInSubCat(9));
        assertEquals(3, prefs().getInt(Globals.SP_HINT_NUMBER, -1));
        assertEquals(0, prefs().getInt(Globals.TOTAL_QNS_ANSWERED, -1));
        assertFalse(prefs().getBoolean(Globals.IS_FIRST_LAUNCH, true));
        assertTrue(prefs().getBoolean(Globals.IS_STAGE8_LOADED, false));
        assertTrue(prefs().getBoolean(Globals.IS_STAGE9_LOADED, false));

        // These are changes a player could make between launches. A second load or a reset would
        // put hints back to 3, clear the answer or raise the total above 180.
        prefs().edit().putInt(Globals.SP_HINT_NUMBER, 7).commit();
        new QuestionDAO(context).setQuestionAnswered(1);
        launch();
        assertEquals(180, questionsInDatabase());
        assertEquals(7, prefs().getInt(Globals.SP_HINT_NUMBER, -1));
        assertEquals(1, new QuestionDAO(context).getQuestionsAnsweredForSubCat(1));
    }

    @Test
    public void loadQuesRefusesJsonThatDoesNotParseAndInsertsNothingFromIt() {
        JsonAdapter adapter = new JsonAdapter(context);
        assertFalse(adapter.loadQues("not json"));
        // The second object lacks answer and the other fields, so getString throws midway. Because
        // loadQues parses everything before inserting, even the valid first object must not reach
        // the database.
        assertFalse(adapter.loadQues("[{\"q_id\":1,\"subCatID\":1,\"answer\":\"Nike\",\"hint1\":\"a\",\"hint2\":\"b\",\"imageName\":\"logo_1\"},"
                + "{\"q_id\":2,\"subCatID\":1}]"));
        assertEquals(0, questionsInDatabase());
    }

    @Test
    public void parseSingletonKeepsOneInstanceWithOneHiscoreObject() {
        ParseSingleton first = ParseSingleton.getInstance();
        assertSame(first, ParseSingleton.getInstance());
        assertSame(first.getParseObject(), ParseSingleton.getInstance().getParseObject());
        assertEquals("Hiscore", first.getParseObject().getClassName());
    }
}

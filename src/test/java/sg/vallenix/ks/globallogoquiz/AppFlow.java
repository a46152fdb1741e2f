package sg.vallenix.ks.globallogoquiz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import sg.vallenix.ks.globallogoquiz.activities.LogoSubCatSelection;
import sg.vallenix.ks.globallogoquiz.activities.MainActivity;
import sg.vallenix.ks.globallogoquiz.activities.QuestionSelection;
import sg.vallenix.ks.globallogoquiz.activities.SingleQuestionHost;
import sg.vallenix.ks.globallogoquiz.data.Globals;

/**
 * Walks the app as a player does, from the launcher activity that the manifest names, each
 * screen opened with the intent that the screen before it started.
 */
public abstract class AppFlow {

    protected Context context;
    private final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

    @Before
    public void setUpHost() {
        context = RuntimeEnvironment.getApplication();
        // Background tasks run at once; their results still wait for the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The host plays no sound: every media source is a one-second clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    protected SharedPreferences prefs() {
        return context.getSharedPreferences(Globals.SHARED_PREF, Context.MODE_PRIVATE);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected MainActivity launch() throws Exception {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> cls = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(cls, launcher).setup().get();
        idle();
        return next(splash, MainActivity.class);
    }

    /** Shows the activity that the given one started last, which must be of the given class. */
    protected <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        ActivityController<T> started = Robolectric.buildActivity(cls, intent).setup();
        controllers.put(started.get(), started);
        idle();
        return started.get();
    }

    protected ActivityController<? extends Activity> controllerOf(Activity activity) {
        return controllers.get(activity);
    }

    /** The player leaves the screen and comes back to it. */
    protected void returnTo(Activity activity) {
        controllers.get(activity).pause().resume();
        idle();
    }

    protected LogoSubCatSelection openStages() throws Exception {
        MainActivity main = launch();
        main.findViewById(R.id.LogoSelect).performClick();
        return next(main, LogoSubCatSelection.class);
    }

    protected QuestionSelection openStage(LogoSubCatSelection stages, int tileId) {
        stages.findViewById(tileId).performClick();
        idle();
        return next(stages, QuestionSelection.class);
    }

    protected SingleQuestionHost openLogo(QuestionSelection grid, int position) {
        GridView logos = (GridView) grid.findViewById(R.id.logoGrid);
        logos.performItemClick(null, position, position);
        return next(grid, SingleQuestionHost.class);
    }

    /** The page that a pager with the given id shows at the given position. */
    protected static Fragment page(FragmentActivity activity, int pagerId, int position) {
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + position);
    }
}

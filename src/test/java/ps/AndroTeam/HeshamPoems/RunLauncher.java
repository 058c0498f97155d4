package ps.AndroTeam.HeshamPoems;

import android.app.Activity;

import org.junit.Test;

/**
 * Not part of the test run: starts one launcher's splash as a user would, lets it finish, follows
 * it to the screen it opens and prints what that screen shows (see README).
 */
public class RunLauncher extends AppTest {

    /**
     * Prints the opened screen's title and texts instead of asserting on them.
     */
    private static void run(Class<? extends Activity> splash, Class<? extends Activity> main) {
        Activity screen = follow(start(splash, null), main);
        System.out.println(screen.getTitle() + ": " + texts(screen));
    }

    @Test
    public void poems() {
        run(ps.AndroTeam.HeshamPoems.Activities.Splash_Screen.class, MainActivity.class);
    }

    @Test
    public void ftawy() {
        // Each launcher pairs its own splash with the main screen it is expected to open.
        run(com.dallavel.FtawyRamadan.Activities.Splash_Screen.class, com.dallavel.FtawyRamadan.Activities.MainActivity.class);
    }

    @Test
    public void sms() {
        run(dradeno.ps.sms.Activities.Splash_Screen.class, dradeno.ps.sms.MainActivity.class);
    }
}

package ps.AndroTeam.HeshamPoems;

import org.junit.Test;

import ps.AndroTeam.HeshamPoems.Activities.Splash_Screen;

import static org.junit.Assert.assertTrue;

public class HeshamPoemsTest extends AppTest {

    @Test
    public void splashOpensMainScreen() {
        MainActivity main = follow(start(Splash_Screen.class, null), MainActivity.class);
        System.out.println(texts(main.getWindow().getDecorView()));
        assertTrue(texts(main.getWindow().getDecorView()).contains("حب"));
    }
}

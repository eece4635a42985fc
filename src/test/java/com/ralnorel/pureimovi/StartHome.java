/*
 * Starts TestBackend's catalogue server and opens huluasa under Robolectric on a 360x800 dp xhdpi
 * screen, with no assertions. It waits for the message dialog because the home answer ends by
 * showing it, then captures the screen and prints it as text. Section titles and their lists are
 * matched by index across two parallel arrays, and names() joins a list's row texts with commas.
 */
package com.ralnorel.pureimovi;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: the backend stand-in on a loopback port, huluasa opened against it under Robolectric;
 * prints what the home screen shows and draws it to target/home.png. Run: mvn -q test -Dtest=StartHome
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
public class StartHome {
    /**
     * TITLES[i] titles the section whose list is ROWS[i], so both arrays must keep the same length
     * and order.
     */
    private static final int[] TITLES = {R.id.txt_one, R.id.txt_two, R.id.txt_three, R.id.txt_four, R.id.txt_five, R.id.txt_six, R.id.txt_seven, R.id.txt_eight};
    private static final int[] ROWS = {R.id.rv_one, R.id.rv_two, R.id.rv_three, R.id.rv_four, R.id.rv_five, R.id.rv_six, R.id.rv_seven, R.id.rv_eight};

    @Test
    public void start() throws Exception {
        HttpServer server = TestBackend.catalogue();
        System.out.println("backend stand-in: " + System.getProperty("pureimovi.server"));
        huluasa activity = Robolectric.buildActivity(huluasa.class).setup().get();
        TestBackend.waitUntil(() -> ShadowDialog.getLatestDialog() != null);

        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. NATIVE graphics mode is what lets draw
        // produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // the rows are read after the drawing, since reading lays each list out again
        for (int i = 0; i < TITLES.length; i++) {
            System.out.println(((TextView) activity.findViewById(TITLES[i])).getText() + ": " + names(activity.findViewById(ROWS[i]), R.id.text));
        }
        System.out.println("Categories: " + names(activity.findViewById(R.id.cat_home), R.id.cat_text));
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("Message: " + ((TextView) dialog.findViewById(R.id.text_msg)).getText());

        System.out.println("Screen: " + png.getAbsolutePath());
        // Stopped here because this class has no @After to do it.
        server.stop(0);
    }

    /**
     * The first name gets no separator before it, and a list with no rows gives an empty string.
     */
    private static String names(RecyclerView list, int textId) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.append(i == 0 ? "" : ", ").append(((TextView) TestBackend.row(list, i).findViewById(textId)).getText());
        }
        return names.toString();
    }
}

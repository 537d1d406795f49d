/*
 * A single run that shares AppTestCase's launch and server. It waits until the server's answers
 * have stopped coming, collects the texts under the window's decor view, and renders that view
 * into a bitmap. Native graphics mode is what lets the Canvas draw real pixels.
 */
package com.meltano.mobileoazw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start: opens the launcher activity against the server stand-in, waits for the
 * server's answers, prints the screen's visible texts and draws it into target/start.png.
 * Not a test: run it with mvn -q test -Dtest=StartApp.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestCase {

    @Test
    public void start() throws Exception {
        System.out.println("Server stand-in at " + server.rootUrl());
        Activity activity = launch();
        // Until the server has answered and stayed quiet for a second.
        for (int last = 0, quiet = 0; quiet < 10 || last == 0; Thread.sleep(100)) {
            shadowOf(Looper.getMainLooper()).idle();
            // The quiet count starts again from zero whenever the answered count moves. With a 100
            // ms sleep per pass, ten unchanged passes make about a second. The last == 0 test
            // keeps waiting until at least one answer has arrived.
            quiet = server.answered.get() == last ? quiet + 1 : 0;
            last = server.answered.get();
        }
        View screen = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        texts(screen, texts);
        System.out.println(String.join("\n", texts));
        // The bitmap takes the laid-out size of the decor view, so the whole window is drawn.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen drawn into target/start.png");
    }
}

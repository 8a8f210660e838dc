package host;

import static org.robolectric.Shadows.shadowOf;

import aiservice.StubAiServer;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import com.elrino.aigenerate.AiServiceConfig;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command: runs the app under Robolectric from its manifest (the Application, then the
 * launcher activity), follows every activity the app brings to the front, prints each one and
 * saves a PNG of the last screen as target/last-screen.png. The AI client is pointed at the local
 * stand-in server. Where a screen waits for the user, -Dapp.taps=id1,id2,... presses those views
 * (by id name) in turn. Run with: mvn -B -q test-compile exec:exec@run-app [-Dapp.taps=...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result r = new JUnitCore().run(AppHost.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        try (StubAiServer server = StubAiServer.start()) {
            AiServiceConfig.INSTANCE.setBaseUrl(server.baseUrl());
            System.setProperty("aiservice.baseUrl", server.baseUrl()); // the remote config template's garment pictures
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("[AppHost] application " + app.getClass().getName());
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) {
                System.out.println("[AppHost] the manifest names no launcher activity");
                return;
            }
            String[] taps = System.getProperty("app.taps", "").split(",");
            int tap = 0;
            Activity current = start(intent);
            for (int step = 0; step < 30; step++) {
                Intent next = null;
                for (int wait = 0; wait < 20 && next == null; wait++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                    Thread.sleep(50);
                    next = shadowOf(current).getNextStartedActivity();
                    if (next == null) next = shadowOf(app).getNextStartedActivity();
                }
                if (next != null && next.getComponent() == null) {
                    System.out.println("[AppHost] hands to the system: " + next);
                } else if (next != null) {
                    current = start(next);
                } else if (tap < taps.length && !taps[tap].isEmpty()) {
                    // The screen waits for the user: press the next view named in -Dapp.taps.
                    View view = current.findViewById(current.getResources().getIdentifier(taps[tap], "id", app.getPackageName()));
                    System.out.println("[AppHost] tap " + taps[tap++] + (view != null && view.performClick() ? "" : " (not on this screen)"));
                } else {
                    break;
                }
            }
            save(current, new File("target/last-screen.png"));
        }
    }

    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("[AppHost] front: " + type.getName());
        return activity;
    }

    private static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = 1080, height = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[AppHost] saved " + file.getPath() + " of " + activity.getClass().getName());
    }
}

// Device stand-in (stubs/), the start: plays what Android's GL thread and touch screen do for the
// game. It builds AndroidLauncher with Robolectric, runs the game view's frames about 60 times a
// second on the real clock and delivers one- and two-finger taps as MotionEvents. Run as a
// program, it taps the pixels given on the command line and prints a line whenever the screen or
// the level state changes.
package standin;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import elrovia.dimension.enzo.AndroidLauncher;
import elrovia.dimension.enzo.Tools.Constants;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

public class Device {
    public static final int WIDTH = 1000, HEIGHT = 600;

    public final ActivityController<AndroidLauncher> controller;
    public final AndroidLauncher launcher;
    public final AndroidGraphics graphics;
    private final boolean printing;
    private String last = "";
    private long downTime, nextFrame;
    private boolean down;
    private float x, y;

    /** Builds the activity; the game itself is created by start(). */
    public Device(boolean printing) {
        this.printing = printing;
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        launcher = controller.get();
        graphics = (AndroidGraphics) launcher.getGraphics();
    }

    /** The surface comes up: the game is created and sized to the phone screen. */
    public Device start() {
        graphics.onSurfaceCreated(GL10StandIn.GL, null);
        graphics.onSurfaceChanged(GL10StandIn.GL, WIDTH, HEIGHT);
        nextFrame = System.nanoTime();
        return this;
    }

    public Screen screen() {
        return ((Game) launcher.getApplicationListener()).getScreen();
    }

    /** Runs frames for the given seconds of real time. */
    public void frames(float seconds) {
        long end = System.nanoTime() + (long) (seconds * 1e9);
        do {
            frame();
        } while (System.nanoTime() < end);
    }

    /** Runs frames until the condition holds or the seconds are over; tells which. */
    public boolean until(java.util.function.BooleanSupplier condition, float seconds) {
        long end = System.nanoTime() + (long) (seconds * 1e9);
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) return false;
            frame();
        }
        return true;
    }

    public void frame() {
        long wait = nextFrame - System.nanoTime();
        if (wait > 0) {
            try {
                Thread.sleep(wait / 1000000, (int) (wait % 1000000));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        nextFrame = Math.max(nextFrame, System.nanoTime()) + 16666667L;
        graphics.onDrawFrame(GL10StandIn.GL);
        report();
    }

    /** Puts a finger on (or moves it to) the pixel; y runs downwards from the top. */
    public void press(float px, float py) {
        x = px;
        y = py;
        long now = SystemClock.uptimeMillis();
        if (!down) downTime = now;
        send(down ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_DOWN, now);
        down = true;
    }

    public void release() {
        if (down) send(MotionEvent.ACTION_UP, SystemClock.uptimeMillis());
        down = false;
    }

    /** Holds the pixel for the seconds given, then lifts the finger. */
    public void hold(float px, float py, float seconds) {
        press(px, py);
        frames(seconds);
        release();
    }

    /** A quick tap: the finger is down for one frame. */
    public void tap(float px, float py) {
        press(px, py);
        frame();
        release();
    }

    /** A first finger on (px, py) and a second on (qx, qy), both down for one frame. */
    public void twoFingerTap(float px, float py, float qx, float qy) {
        MotionEvent.PointerProperties[] ids =
                {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        ids[0].id = 0;
        ids[1].id = 1;
        at[0].x = px;
        at[0].y = py;
        at[1].x = qx;
        at[1].y = qy;
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        downTime = SystemClock.uptimeMillis();
        send(MotionEvent.ACTION_DOWN, 1, ids, at);
        send(MotionEvent.ACTION_POINTER_DOWN | second, 2, ids, at);
        frame();
        send(MotionEvent.ACTION_POINTER_UP | second, 2, ids, at);
        send(MotionEvent.ACTION_UP, 1, ids, at);
    }

    private void send(int action, int fingers, MotionEvent.PointerProperties[] ids,
            MotionEvent.PointerCoords[] at) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, fingers,
                ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
        graphics.getView().dispatchTouchEvent(event);
        event.recycle();
    }

    private void send(int action, long now) {
        View view = graphics.getView();
        MotionEvent event = MotionEvent.obtain(downTime, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private void report() {
        Screen screen = screen();
        String line = (screen == null ? "none" : screen.getClass().getSimpleName())
                + " status=" + Constants.CURRENT_LEVELSTATUS + " world=" + Constants.CURRENT_WORLD
                + " level=" + Constants.CURRENT_LEVELNAME + " time=" + Constants.GAMETIME
                + " souls=" + Constants.currentSouls;
        if (printing && !line.equals(last)) System.out.println(line);
        last = line;
    }

    /** The run that main starts inside Robolectric. */
    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        @Test
        public void play() {
            Device device = new Device(true).start();
            device.frames(2.5f);
            for (String tap : System.getProperty("device.taps", "").trim().split("\\s+")) {
                if (tap.isEmpty()) continue;
                String[] p = tap.split(",");
                if (p.length > 2) device.hold(Float.parseFloat(p[0]), Float.parseFloat(p[1]), Float.parseFloat(p[2]));
                else device.tap(Float.parseFloat(p[0]), Float.parseFloat(p[1]));
                device.frames(1);
            }
        }
    }

    /** Arguments: taps as x,y pixels, or x,y,seconds to hold the finger down. */
    public static void main(String[] args) {
        System.setProperty("device.taps", String.join(" ", args));
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(Run.class);
        for (Failure failure : result.getFailures()) System.out.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}

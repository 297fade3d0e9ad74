/*
 * Exercises the grid windows and helpers in main together with CreateTimer and the width setters.
 * The first test checks line pixels in the drawn images, and the second drives main.main and the
 * real frames, found by title and by the order in which show added their parts. The third calls a
 * timer's listener directly to check how a pause, a false result and an exception are handled.
 */
import static org.junit.Assert.*;

import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.*;
import javax.imageio.ImageIO;
import javax.swing.*;
import org.junit.Test;

public class GridTest {
    @Test
    public void widthAndHeightDrawLinesAtMultiples() {
        BufferedImage img = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        main.HGridFinderGUI gui = new main.HGridFinderGUI(img);
        // Only the last width, 7, is expected in the image, with no trace of 5.
        new HGridWwSetter(gui).get(5);
        new HGridWwSetter(gui).get(7);
        main.VGridFinderGUI gui2 = new main.VGridFinderGUI(img);
        new VGridWwSetter(gui2).get(6);
        for (int i = 0; i < 30; i++) {
            // The source is all black, so any nonzero pixel is a red line; row 3 is lit at x = 0,
            // 7, 14, 21, 28.
            assertEquals(i % 7 == 0, (gui.is.getImage().getRGB(i, 3) & 0xffffff) != 0);
            assertEquals(i % 6 == 0, (gui2.is.getImage().getRGB(3, i) & 0xffffff) != 0);
        }
    }

    @Test
    public void startVerticalGridAndOk() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        main.main(new String[0]);
        // pom.xml exists but is not an image, so main prints the second message and opens nothing.
        main.main(new String[] {"pom.xml"});
        assertTrue(out.toString().matches("Usage: .*\nNot an image: pom.xml\n"));
        assertEquals(0, Window.getWindows().length);
        File file = File.createTempFile("grid", ".png");
        ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", file);
        main.main(new String[] {file.getPath()});
        // invokeAndWait queues behind main's invokeLater, so the horizontal frame exists when
        // these steps run.
        SwingUtilities.invokeAndWait(() -> {
            set("Horizontal grid", 20);
            click("Horizontal grid");
            set("Horizontal grid", 40);
            set("Vertical grid", 30);
            click("Vertical grid");
        });
        // Expects the 20 set before the click, not the later 40, paired with the vertical 30.
        assertTrue(out.toString().endsWith("Got: 20*30\n"));
        assertTrue(frame("Info").isShowing());
        // Waits past the 3000 given to CreateTimer in infoBox.
        Thread.sleep(4000);
        assertFalse(frame("Info").isShowing());
    }

    static JFrame frame(String title) {
        for (Frame f : Frame.getFrames()) if (f.getTitle().equals(title)) return (JFrame) f;
        return null;
    }

    /**
     * Content pane children keep the order in which show added them: 0 spinner, 1 image, 2 bottom
     * part.
     */
    static Component part(String title, int i) {
        return frame(title).getContentPane().getComponent(i);
    }

    static void set(String title, int n) {
        ((JSpinner) part(title, 0)).setValue(n);
    }

    static void click(String title) {
        ((JButton) ((Container) part(title, 2)).getComponent(0)).doClick();
    }

    @Test(timeout = 20000)
    public void timerTickRules() {
        final int[] calls = {0};
        Timer timer = started(new main.F0<Object>() {
            Object get() { calls[0]++; return false; }
        });
        main.paused = true;
        tick(timer);
        assertEquals(0, calls[0]);
        assertTrue(timer.isRunning());
        main.paused = false;
        tick(timer);
        assertEquals(1, calls[0]);
        assertFalse(timer.isRunning());
        // A throwing Runnable is expected to leave the timer running and the activity list empty.
        timer = started((Runnable) () -> { throw new RuntimeException("failing r"); });
        tick(timer);
        assertTrue(timer.isRunning());
        assertTrue(main.activities.isEmpty());
    }

    static Timer started(Object r) {
        // The 60 s delay keeps the timer from firing on its own within the 20 s test timeout.
        Timer timer = (Timer) new CreateTimer(60000, 60000, true, new JLabel(), r).get();
        timer.start();
        return timer;
    }

    /**
     * Runs the first listener directly with a null event instead of waiting out the delay.
     */
    static void tick(Timer timer) { timer.getActionListeners()[0].actionPerformed(null); }
}

/*
 * Opens an image in a window that overlays red lines every ww pixels, with a spinner to change ww
 * and a button leading on to a second window for the other direction. main reads the image and
 * builds the first window on the Swing event thread. GridFinderGUI holds the source image, the
 * spacing and the surface that shows the lined copy, and its two subclasses fix the line direction
 * and the title. The remaining static helpers cover a timer bound to a component's visibility, a
 * shared list of activities with a volatile paused flag, dispatch of Runnable or F0 callbacks, and
 * small message windows.
 */
import java.awt.*;
import java.awt.event.HierarchyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Vector;
import javax.imageio.ImageIO;
import javax.swing.*;

// The helpers and grid windows that the other classes call as main.X.
public class main {
    /**
     * The value-returning callback that callF runs when its argument is not a Runnable.
     */
    abstract static class F0<A> { abstract A get(); }

    /**
     * One-argument callback; show hands it the spinner's new value on every change.
     */
    abstract static class VF1<A> { abstract void get(A a); }

    static class Var<A> {
        A value;
        A get() { return value; }
        void set(A a) { value = a; }
    }

    static class ImageSurface extends JLabel {
        /**
         * Valid only after setImage, since with no icon set the cast chain fails on null.
         */
        BufferedImage getImage() { return (BufferedImage) ((ImageIcon) getIcon()).getImage(); }
        void setImage(BufferedImage image) { setIcon(new ImageIcon(image)); }
    }

    // A window: a field for ww, the picture with a line every ww pixels, a part below.
    abstract static class GridFinderGUI {
        /**
         * The untouched source; split always draws on a fresh copy, so lines never pile up on it.
         */
        final BufferedImage img;
        final boolean columns;
        /**
         * Spacing in pixels; the spinner starts at this value and split reads it on each redraw.
         */
        int ww = 10;
        final ImageSurface is = new ImageSurface();

        GridFinderGUI(BufferedImage img, boolean columns) { this.img = img; this.columns = columns; }

        void show(String title, final VF1<Integer> setter, Component bottom) {
            // Draws the lined copy first so the frame packs around the image at the current
            // spacing.
            split();
            // The minimum of 1 keeps the value positive, so the loop in split always advances;
            // there is no upper bound.
            final JSpinner spinner = new JSpinner(new SpinnerNumberModel(ww, 1, null, 1));
            spinner.addChangeListener(e -> setter.get((Integer) spinner.getValue()));
            JFrame frame = new JFrame(title);
            frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            frame.add(spinner, BorderLayout.NORTH);
            frame.add(is);
            if (bottom != null) frame.add(bottom, BorderLayout.SOUTH);
            frame.pack();
            frame.setVisible(true);
        }

        void split() {
            int w = img.getWidth(), h = img.getHeight();
            BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            Graphics g = out.getGraphics();
            g.drawImage(img, 0, 0, null);
            g.setColor(Color.RED);
            // columns picks vertical lines at x = 0, ww, 2ww and so on across the width, otherwise
            // horizontal lines down the height; width 40 with ww 7 gives x = 0, 7, 14, 21, 28, 35.
            for (int i = 0; i < (columns ? w : h); i += ww)
                if (columns) g.drawLine(i, 0, i, h); else g.drawLine(0, i, w, i);
            g.dispose();
            is.setImage(out);
        }
    }

    static class HGridFinderGUI extends GridFinderGUI {
        HGridFinderGUI(BufferedImage img) { super(img, true); }

        void show() { show("Horizontal grid", new HGridWwSetter(this), jcenteredbutton("Vertical grid...", new HToVGridAction(this))); }
    }

    static class VGridFinderGUI extends GridFinderGUI {
        VGridFinderGUI(BufferedImage img) { super(img, false); }

        void show() { show("Vertical grid", new VGridWwSetter(this), null); }
    }

    /**
     * volatile, so a write from one thread is seen by allPaused on another.
     */
    static volatile boolean paused;
    static final Vector<Object> activities = new Vector<>();

    /**
     * Keeps only the low 32 bits: 4294967301L becomes 5.
     */
    static int toInt(long l) { return (int) l; }

    // Runs the timer while the component is showing.
    static void bindTimerToComponent(final Timer timer, final JComponent component) {
        // Starts at once if already on screen, because the listener only reacts to later changes.
        if (component.isShowing()) timer.start();
        component.addHierarchyListener(e -> {
            // Hierarchy events also fire for reparenting and other changes; only a change in
            // showing state starts or stops the timer.
            if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) == 0) return;
            if (component.isShowing()) timer.start(); else timer.stop();
        });
    }

    /**
     * Returns rather than throws, so callers write throw rethrow(e); unchecked exceptions pass
     * through as they are, checked ones are wrapped.
     */
    static RuntimeException rethrow(Throwable e) {
        return e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
    }

    static void addToWindow(Component c, Component bottom) {
        // c must already sit inside a JFrame, otherwise the ancestor is null or the cast fails.
        JFrame frame = (JFrame) SwingUtilities.getWindowAncestor(c);
        frame.add(bottom, BorderLayout.SOUTH);
        frame.pack();
    }

    static JPanel jcenteredbutton(String text, final Runnable r) {
        JButton button = new JButton(text);
        button.addActionListener(e -> r.run());
        // JPanel's default flow layout centres the single button.
        JPanel panel = new JPanel();
        panel.add(button);
        return panel;
    }

    static void infoBox(String text) {
        System.out.println(text);
        JLabel label = new JLabel(text);
        final JFrame frame = new JFrame("Info");
        frame.add(label);
        frame.pack();
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
        // The cast gives the method reference its target type; the test expects this window closed
        // four seconds after it opens.
        new CreateTimer(3000, 3000, false, label, (Runnable) frame::dispose).get();
    }

    static AutoCloseable tempActivity(final Object r) {
        // Vector is synchronized, so adds and removes may come from different threads; the closer
        // removes one occurrence, so an object added twice needs two closes.
        activities.add(r);
        return () -> activities.remove(r);
    }

    static boolean allPaused() { return paused; }

    /**
     * True only for Boolean.FALSE; null, Boolean.TRUE and any other object give false.
     */
    static boolean isFalse(Object o) { return Boolean.FALSE.equals(o); }

    static Object callF(Object f) {
        // Runnable takes precedence; a null f reaches the cast and get throws
        // NullPointerException, and any other non-F0 type throws ClassCastException.
        if (!(f instanceof Runnable)) return ((F0<?>) f).get();
        ((Runnable) f).run();
        return null;
    }

    static void cancelTimer(Timer timer) { timer.stop(); }

    static void printStackTrace2(Throwable e) { e.printStackTrace(); }

    static void _close(AutoCloseable c) {
        try { c.close(); } catch (Exception e) { throw rethrow(e); }
    }

    static void messageBox(Throwable e) {
        JOptionPane.showMessageDialog(null, e, "Error", JOptionPane.ERROR_MESSAGE);
    }

    public static void main(String[] args) throws Exception {
        if (args.length == 0) { System.out.println("Usage: main IMAGE"); return; }
        // ImageIO.read returns null when no installed reader accepts the file, and throws if the
        // file cannot be read.
        final BufferedImage img = ImageIO.read(new File(args[0]));
        if (img == null) { System.out.println("Not an image: " + args[0]); return; }
        // The window is built on the event thread, and main returns before it appears.
        SwingUtilities.invokeLater(() -> new HGridFinderGUI(img).show());
    }
}

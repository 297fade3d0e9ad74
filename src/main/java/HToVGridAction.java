/**
 * Snapshots the HGridFinderGUI's ww, opens a VGridFinderGUI on the same image, and adds an OK
 * button whose InfoBoxAction reports that snapshot alongside the new GUI's ww.
 */
class HToVGridAction implements Runnable {
    private final main.HGridFinderGUI gui;

    HToVGridAction(main.HGridFinderGUI gui) {
        this.gui = gui;
    }

    @Override
    public void run() { try {
      final int gui_ww = gui.ww;
      final main.VGridFinderGUI gui2 = new main.VGridFinderGUI(gui.is.getImage());
      gui2.show();
      main.addToWindow(gui2.is, main.jcenteredbutton("OK", new InfoBoxAction(this, gui_ww, gui2)));
    } catch (Exception __e) { throw main.rethrow(__e); }}

    @Override
    public String toString() {
        return "final int gui_ww = gui.ww; // fix program\n    final VGridFinderGUI gui2 = new...";
    }
}

/**
 * Run by the OK button: shows an info box pairing the captured first ww with the VGridFinderGUI's
 * ww read at click time, e.g. "Got: 40*25" for 40 and 25.
 */
class InfoBoxAction implements Runnable {
    private final int gui_ww;
    private final main.VGridFinderGUI gui2;
    final HToVGridAction owner;

    InfoBoxAction(HToVGridAction owner, int gui_ww, main.VGridFinderGUI gui2) {
        this.owner = owner;
        this.gui_ww = gui_ww;
        this.gui2 = gui2;
    }

    @Override
    public void run() { try {
        main.infoBox("Got: " + gui_ww + "*" + gui2.ww);
    } catch (Exception __e) { throw main.rethrow(__e); }}

    @Override
    public String toString() {
        return "infoBox(\"Got: \" + gui_ww + \"*\" + gui2.ww);";
    }
}

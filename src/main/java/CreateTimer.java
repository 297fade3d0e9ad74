/*
 * Builds a Swing timer that runs callback r through a TimerTick listener, using the stored tick
 * delay, first delay and repeat flag, and binds it to a component before returning it.
 */
import javax.swing.JComponent;
import javax.swing.Timer;

class CreateTimer extends main.F0<Object> {
    private final long delay;
    private final long firstDelay;
    private final boolean repeats;
    private final JComponent component;
    private final Object r;

    CreateTimer(long delay, long firstDelay, boolean repeats, JComponent component, Object r) {
        this.delay = delay;
        this.firstDelay = firstDelay;
        this.repeats = repeats;
        this.component = component;
        this.r = r;
    }

    @Override
    Object get() { try {
      // A Var holder lets the listener reach the timer, which is created only after the listener.
      final main.Var<Timer> timer = new main.Var<Timer>();
      timer.set(new Timer(main.toInt(delay), new TimerTick(this, r, timer)));
      timer.get().setInitialDelay(main.toInt(firstDelay));
      timer.get().setRepeats(repeats);
      main.bindTimerToComponent(timer.get(), component);
      return timer.get();
    } catch (Exception __e) { throw main.rethrow(__e); }}

    @Override
    public String toString() {
        return "final new Var<Timer> timer;\r\n    timer.set(new Timer(toInt(delay), actionList...";
    }
}

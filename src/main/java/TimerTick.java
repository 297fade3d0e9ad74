/*
 * Handles each timer tick by calling r inside a temporary activity scope; when nothing is paused
 * and r's result is false, the timer is cancelled.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

class TimerTick implements ActionListener {
    final CreateTimer owner;
    private final Object r;
    private final main.Var<Timer> timer;

    TimerTick(CreateTimer owner, Object r, main.Var<Timer> timer) {
        this.owner = owner;
        this.r = r;
        this.timer = timer;
    }

    @Override
    public void actionPerformed(ActionEvent event) { try {
      final AutoCloseable closeable = main.tempActivity(r);
      try {
        // The && short-circuits, so while allPaused holds r is not called and the timer keeps
        // running.
        if (!main.allPaused() && main.isFalse(main.callF(r))) {
          main.cancelTimer(timer.get());
        }
      } catch (Throwable __e) {
        main.printStackTrace2(__e);
      } finally {
        // Closes the activity scope even when r throws.
        main._close(closeable);
      }
    } catch (Throwable __e) { main.messageBox(__e); }}
}

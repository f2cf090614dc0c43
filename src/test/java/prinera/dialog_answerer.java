package prinera;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.function.Consumer;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Answers the program's modal dialogs from a helper thread while a test runs a handler on the
 * event thread. Each dialog that shows is recorded as "title | text" (a help screen's page text, a
 * message box's message, white space folded), then answered on the event thread: a file chooser
 * takes the next queued file (it is cancelled when none is queued), a dialog whose class has an
 * action gets that action, any other dialog is closed.
 */
class dialog_answerer extends Thread
{
    final List<String> seen = Collections.synchronizedList(new ArrayList<String>());
    final Deque<File> files = new ConcurrentLinkedDeque<File>();
    final Map<Class<?>, Consumer<JDialog>> actions = Collections.synchronizedMap(new HashMap<Class<?>, Consumer<JDialog>>());
    final Set<Window> handled = Collections.newSetFromMap(new IdentityHashMap<Window, Boolean>());
    volatile boolean running = true;

    static dialog_answerer start_answering()
    {
        dialog_answerer a = new dialog_answerer();
        a.setDaemon(true);
        a.start();
        return a;
    }

    @SuppressWarnings("unchecked")
    <T extends JDialog> void on(Class<T> type, Consumer<T> action)
    {
        actions.put(type, d -> action.accept((T) d));
    }

    /** Whether a recorded dialog holds text. */
    boolean saw(String text)
    {
        synchronized (seen)
        {
            for (String s : seen)
                if (s.contains(text)) return true;
        }
        return false;
    }

    void stop_answering()
    {
        running = false;
    }

    public void run()
    {
        while (running)
        {
            for (Window w : Window.getWindows())
            {
                if (w instanceof JDialog && w.isShowing() && handled.add(w))
                    answer((JDialog) w);
            }
            try
            {
                Thread.sleep(30);
            }
            catch (InterruptedException e)
            {
                return;
            }
        }
    }

    void answer(JDialog d)
    {
        String text = "";
        if (d instanceof help_screen)
        {
            help_screen h = (help_screen) d;
            // the page loads in the background; a help screen whose page failed has no content
            long until = System.currentTimeMillis() + 5000;
            while (d.getContentPane().getComponentCount() > 0 && h.htmlPane.getDocument().getLength() == 0
                    && System.currentTimeMillis() < until)
                pause(20);
            try
            {
                text = h.htmlPane.getDocument().getText(0, h.htmlPane.getDocument().getLength());
            }
            catch (Exception e)
            {
                text = "";
            }
        }
        JOptionPane pane = find(d, JOptionPane.class);
        if (pane != null)
            text = String.valueOf(pane.getMessage());
        seen.add(d.getTitle() + " | " + text.trim().replaceAll("\\s+", " "));

        JFileChooser chooser = find(d, JFileChooser.class);
        Consumer<JDialog> action = actions.get(d.getClass());
        SwingUtilities.invokeLater(() -> {
            if (chooser != null && files.isEmpty())
                chooser.cancelSelection();
            else if (chooser != null)
            {
                chooser.setSelectedFile(files.poll());
                chooser.approveSelection();
            }
            else if (action != null)
                action.accept(d);
            else
                d.dispose();
        });
    }

    static <T> T find(Container c, Class<T> type)
    {
        for (Component child : c.getComponents())
        {
            if (type.isInstance(child))
                return type.cast(child);
            if (child instanceof Container)
            {
                T found = find((Container) child, type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void pause(long ms)
    {
        try
        {
            Thread.sleep(ms);
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
        }
    }

    /** Runs work on the event thread and waits for it, passing on what it throws. */
    static void edt(Runnable work) throws Exception
    {
        Throwable[] thrown = new Throwable[1];
        SwingUtilities.invokeAndWait(() -> {
            try
            {
                work.run();
            }
            catch (Throwable t)
            {
                thrown[0] = t;
            }
        });
        if (thrown[0] instanceof Exception) throw (Exception) thrown[0];
        if (thrown[0] != null) throw new AssertionError(thrown[0]);
    }

    /** A new main window built on the event thread, its start-up help screens answered. */
    main_window open_window() throws Exception
    {
        main_window[] w = new main_window[1];
        edt(() -> w[0] = new main_window());
        return w[0];
    }
}

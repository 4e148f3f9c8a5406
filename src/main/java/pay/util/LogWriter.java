/*
 * head and tail serve two roles. With the no-argument constructor they are the ends of a linked
 * queue of QueueEntry objects, guarded by the object's monitor. With a path and a provider, head
 * is the log directory and tail the DeviceInfoProvider used for upload. cleanOldLogs locks the
 * writer, so it never overlaps queue calls on the same object.
 */
package pay.util;

import com.bumptech.glide.manager.g_2;

import device.DeviceInfoProvider;

import queue.QueueEntry;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

public final class LogWriter {
    public Object head;
    public Object tail;

    /**
     * Returns null when empty; clearing tail as the last entry leaves keeps the empty check in
     * enqueue valid.
     */
    public final synchronized QueueEntry dequeue() {
        QueueEntry result = (QueueEntry) this.head;
        if (result != null) {
            this.head = ((QueueEntry) this.head).next;
            if (this.head == null) {
                this.tail = null;
            }
        }
        return result;
    }

    public final synchronized QueueEntry take() throws InterruptedException {
        if (this.head == null) {
            // Waits at most one second and only once, so the result can still be null after a
            // timeout or a wakeup with nothing queued.
            wait(1000);
        }
        return dequeue();
    }

    public final synchronized void enqueue(QueueEntry entry) {
        if (this.tail != null) {
            ((QueueEntry) this.tail).next = entry;
            this.tail = entry;
        } else if (this.head != null) {
            // head and tail must be both null or both set.
            throw new IllegalStateException("Head present, but no tail");
        } else {
            this.head = entry;
            this.tail = entry;
        }
        notifyAll();
    }

    public LogWriter() {
        this.head = null;
        this.tail = null;
    }

    public LogWriter(String logPath, DeviceInfoProvider storage) {
        this.head = null;
        this.tail = null;
        this.head = new File(logPath);
        this.tail = storage;
    }

    // Sends the newest log file other than today's and deletes the older ones; the sent file is kept if sending failed.
    public static void cleanOldLogs(LogWriter writer) throws JSONException {
        synchronized (writer) {
            if (!(writer.head == null || !((File) writer.head).exists() || !((File) writer.head).isDirectory() || ((File) writer.head).list().length == 0)) {
                ArrayList<String> sortedList = new ArrayList<>();
                for (String name : ((File) writer.head).list()) {
                    sortedList.add(name);
                }
                // Names sort as strings, which matches date order for names built from a yyyyMMdd
                // pattern.
                Collections.sort(sortedList);

                String sortedListTail = (String) sortedList.get(sortedList.size() - 1);

                int logCount = sortedList.size();
                String filePrefix = new SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().getTime());
                String todayFileName = filePrefix + ".log";

                // The newest file is sent unless it is today's, in which case the one before it is
                // sent and today's is left alone, and a lone file for today sends nothing. With
                // four files whose newest is today's, the third is sent and logCount becomes 3.
                if (!sortedListTail.equals(todayFileName)) {
                } else if (sortedList.size() < 2) {
                    return;
                } else {
                    sortedListTail = (String) sortedList.get(sortedList.size() - 2);
                    logCount--;
                }

                String content = g_2.c(((File) writer.head).getAbsolutePath(), sortedListTail);
                JSONObject errorObject = new JSONObject();
                String payload;
                try {
                    errorObject.put("type", "id");
                    errorObject.put("error", content);
                    payload = errorObject.toString();
                } catch (Exception ignore) {
                    payload = "";
                }
                boolean delivered = ((DeviceInfoProvider) writer.tail).collectLog(payload);

                // Deletion runs from the oldest. On success every counted file goes, the sent one
                // included; on failure the sent one, last in that range, is kept. In the example,
                // success deletes three files and failure two.
                int removeCount = delivered ? logCount : logCount - 1;

                for (int i = 0; i < removeCount; i++) {
                    File fileToDelete = new File(((File) writer.head), (String) sortedList.get(i));
                    fileToDelete.delete();
                }
            }
        }
    }
}

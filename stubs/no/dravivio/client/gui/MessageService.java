/* Stand-in for the client platform: the message broker that hands each message to its listeners. */
package no.dravivio.client.gui;

import java.util.ArrayList;
import java.util.List;

import no.dravivio.common.msg.Msg;
import no.dravivio.common.user.CallbackObject;

public class MessageService {
    private static MessageService instance = new MessageService();
    private List<CallbackObject> listeners = new ArrayList<CallbackObject>();

    public static MessageService getInstance() {
        return instance;
    }

    public synchronized void addListener(CallbackObject listener) {
        listeners.add(listener);
    }

    public synchronized void removeListener(CallbackObject listener) {
        listeners.remove(listener);
    }

    /**
     * Hands the message to each listener's msg(), in the caller's thread.
     */
    public void send(Msg msg) {
        List<CallbackObject> current;
        synchronized (this) {
            current = new ArrayList<CallbackObject>(listeners);
        }
        for (int i = 0; i < current.size(); i++) {
            current.get(i).msg(msg);
        }
    }
}

/* Stand-in for the client platform: a listener on the message broker. */
package no.dravivio.common.user;

import no.dravivio.common.msg.Msg;

public interface CallbackObject {
    public void msg(Msg msg);
    public void callback(Object object);
}

package no.dravivio.client.appl.devtools;

/**
 * A developer tool that the desktop lists in its Tools menu.
 */
public interface IDevToolContext {
    public String getApplicationName();
    public String getApplicationDescription();
}

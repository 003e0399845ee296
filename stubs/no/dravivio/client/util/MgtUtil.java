/* Stand-in for the client platform: the connection to the management server stand-in. */
package no.dravivio.client.util;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;

import no.dravivio.mgt.ManagementServer;

/**
 * The server answers from the file named by the system property dravivio.mgt.data, or from the
 * sample mgt-data.txt on the classpath. The file is read again at each call, so a change shows at
 * the next query.
 */
public class MgtUtil {
    public static final String DATA_PROPERTY = "dravivio.mgt.data";
    private static MgtUtil instance = new MgtUtil();

    public static MgtUtil getInstance() {
        return instance;
    }

    public ManagementServer getMgtService() {
        String file = System.getProperty(DATA_PROPERTY);
        try (Reader data = file != null ? new FileReader(file)
                : new InputStreamReader(MgtUtil.class.getResourceAsStream("/mgt-data.txt"), "UTF-8")) {
            return new ManagementServer(data);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

/* Stand-in for the client platform: images loaded from the classpath folder images/. */
package no.dravivio.common.resource;

import java.net.URL;

import javax.swing.ImageIcon;

public class ResourceService {
    private static ResourceService instance = new ResourceService();

    public static ResourceService getInstance() {
        return instance;
    }

    /**
     * Returns the image at the path below images/, or null when there is none.
     */
    public ImageIcon getImage(String path) {
        URL url = ResourceService.class.getResource("/images/" + path);
        if (url == null) {
            return null;
        }
        return new ImageIcon(url);
    }
}

/*
 * Opens only http or https addresses, via the Windows rundll32 url.dll handler; malformed text or
 * any other scheme ends in IOException before a process starts.
 */
package unnamed;

import java.io.IOException;
import java.net.URL;

final class BrowserUrlOpener extends UrlOpener {
    public BrowserUrlOpener(ApplicationContext context) {
        super(context);
    }

    @Override
    public final void openUrl(String url) throws IOException {
        String protocol = new URL(url).getProtocol();
        if (!"http".equalsIgnoreCase(protocol) && !"https".equalsIgnoreCase(protocol)) {
            throw new IOException("Unsupported URL protocol: " + protocol);
        }
        Runtime.getRuntime().exec(new String[] {"rundll32", "url.dll,FileProtocolHandler", url});
    }
}

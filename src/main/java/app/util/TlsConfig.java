/*
 * Supplies an SSL socket factory and a hostname verifier from one object.
 */
package app.util;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

public interface TlsConfig {
    SSLSocketFactory getSocketFactory();
    HostnameVerifier getHostnameVerifier();
}

/*
 * Lazily builds and caches two OkHttp clients, each with 5-second connect, read and write
 * timeouts. One uses the system resolver. The other first asks HostResolver for each host's
 * address. Both getters check the field, lock on the class object and check again, so a field is
 * only filled while holding that lock and only when it is still null. Later calls return the
 * cached instance held in the public static fields.
 */
package unnamed;

import android.text.TextUtils;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Dns;
import okhttp3.OkHttpClient;

public class HttpClientHolder {
    public static OkHttpClient client;
    public static OkHttpClient clientWithDns;

    private HttpClientHolder() {

    }

    public static OkHttpClient getClient() {
        if (client == null) {
            synchronized (HttpClientHolder.class) {
                if (client == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    builder.connectTimeout(5, TimeUnit.SECONDS);
                    builder.readTimeout(5, TimeUnit.SECONDS);
                    builder.writeTimeout(5, TimeUnit.SECONDS);
                    client = builder.build();
                }
            }
        }

        return client;
    }

    public static OkHttpClient getClientWithDns() {
        if (clientWithDns == null) {
            synchronized (HttpClientHolder.class) {
                if (clientWithDns == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    builder.connectTimeout(5, TimeUnit.SECONDS);
                    builder.readTimeout(5, TimeUnit.SECONDS);
                    builder.writeTimeout(5, TimeUnit.SECONDS);
                    builder.dns(new Dns() {
                        @Override
                        public List<InetAddress> lookup(String host) throws UnknownHostException {
                            try {
                                // The resolver's answer is used only if it is non-empty and not
                                // already contained in the host name. A host that is itself that
                                // IP literal therefore goes through system DNS.
                                String ip = HostResolver.resolve(host);
                                if (!TextUtils.isEmpty(ip) && host.contains(ip) == false) {
                                    ArrayList<InetAddress> inetAddressArrayList = new ArrayList<>();
                                    // getByName on an address literal parses it without a lookup.
                                    // The result becomes the only address in the returned list.
                                    InetAddress inetAddress = InetAddress.getByName(ip);
                                    if (inetAddress instanceof Inet4Address || inetAddress instanceof Inet6Address) {
                                        inetAddressArrayList.add(inetAddress);
                                        return inetAddressArrayList;
                                    }
                                }

                                return Dns.SYSTEM.lookup(host);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            return Dns.SYSTEM.lookup(host);
                        }
                    });

                    clientWithDns = builder.build();
                }
            }
        }

        return clientWithDns;
    }
}

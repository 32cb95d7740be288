/*
 * Builds an image-loading pipeline that fetches URL models over a shared OkHttp client. Factory
 * hands each new loader either a caller-supplied Call.Factory or a lazily built static client from
 * getOkHttpClient. The loader pairs every model with an OkHttpFetcher1 over that client. The
 * static client checks server certificates and hostnames through the platform defaults. It
 * resolves hosts through a custom Dns that may use the value from HostResolver.k before falling
 * back to the system resolver.
 */
package com.lanlaren.app.base.glide;

import android.text.TextUtils;

import java.io.InputStream;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Dns;
import okhttp3.OkHttpClient;

import unnamed.HostResolver;
import unnamed.ModelLoader;
import unnamed.ModelLoaderFactory;
import unnamed.Options;
import unnamed.Registry;
import unnamed.UrlCacheKey;
import unnamed.LogUtils;

public class OkHttpGlideUrlLoader implements ModelLoader<UrlCacheKey, InputStream> {

    public static class Factory implements ModelLoaderFactory<UrlCacheKey, InputStream> {
        /**
         * Shared by every Factory made with the no-arg constructor; volatile so the unlocked read
         * in getInternalClient sees a fully built client.
         */
        private static volatile Call.Factory internalClient;
        private Call.Factory client;

        /**
         * Constructor for a new Factory that runs requests using a static singleton client.
         */
        public Factory() {
            // Any failure in getOkHttpClient surfaces here as a RuntimeException, since that
            // method wraps every exception.
            this(getInternalClient());
        }

        private static Call.Factory getInternalClient() {
            if (internalClient == null) {
                synchronized (Factory.class) {
                    // The second null check inside the lock keeps two racing threads from building
                    // two clients; only the first one builds.
                    if (internalClient == null) {
                        internalClient = OkHttpGlideUrlLoader.getOkHttpClient();
                    }
                }
            }
            return internalClient;
        }

        /**
         * Constructor for a new Factory that runs requests using given client.
         *
         * @param client this is typically an instance of {@code OkHttpClient}.
         */
        public Factory(Call.Factory client) {
            this.client = client;
        }

        @Override
        public ModelLoader<UrlCacheKey, InputStream> build(Registry multiFactory) {
            // Each build call makes a new loader, and all loaders from one Factory share its
            // client reference.
            return new OkHttpGlideUrlLoader(client);
        }

        @Override
        public void teardown() {
            // Do nothing, this instance doesn't own the client.
        }
    }

    public static OkHttpClient getOkHttpClient() {
        try {
            //构造一个使用系统默认证书校验的信任管理器
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates;
            // the first manager returned is cast to X509TrustManager.
            trustManagerFactory.init((KeyStore) null);
            final X509TrustManager defaultTrustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
            final X509TrustManager trustAllCert = new X509TrustManager() {
                @Override
                public void checkClientTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {
                }
                @Override
                public void checkServerTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {
                    // Server chains are judged by the default trust manager, so an untrusted chain
                    // still throws CertificateException and fails the handshake.
                    defaultTrustManager.checkServerTrusted(chain, authType);
                }
                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[]{};
                }
            };
            TrustManager[] trustAllCerts = new TrustManager[]{trustAllCert};
            //init() 的第二个参数传入上面的信任管理器
            SSLContext sslContext = SSLContext.getInstance("SSL");
            // The same trust manager object is passed to both the SSL context and OkHttp's
            // sslSocketFactory call, so the two agree.
            sslContext.init(null, trustAllCerts, new SecureRandom());
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            OkHttpClient builder = new OkHttpClient().newBuilder()
                    .sslSocketFactory(sslSocketFactory, trustAllCert)
                    .hostnameVerifier(new HostnameVerifier() {  //域名验证器
                        @Override
                        public boolean verify(String hostname, SSLSession session) {
                            // Delegates to the platform default verifier, so a hostname passes
                            // only when that verifier matches it against the session certificate.
                            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                        }
                    }).dns(new Dns() {

                        @Override
                        public List<InetAddress> lookup(String hostname) throws UnknownHostException {
                            LogUtils.d("zzz_img", "image hostname====== "+hostname);
                            try {
                                // Only whether the returned string is empty and whether the
                                // hostname contains it are tested below.
                                String kehoo = HostResolver.k(hostname);
                                // Custom resolution runs only when the value is non-empty and not
                                // a substring of the hostname; for hostname "img.host" and value
                                // "host" the contains test is true, so the system resolver is
                                // used.
                                if(!TextUtils.isEmpty(kehoo) && !hostname.contains(kehoo)){ //域名自定义DNS解析
                                    List<InetAddress> inetAddresses = new ArrayList<InetAddress>();
                                    // The value itself is resolved, and a matching address is
                                    // returned as a one-element list.
                                    final InetAddress byName = InetAddress.getByName(kehoo);
                                    if (byName instanceof Inet4Address || byName instanceof Inet6Address) {
                                        inetAddresses.add(byName);
                                        LogUtils.d("zzz_img", "builder.dns======" + kehoo);
                                        return inetAddresses;
                                    }
                                    // The log line calls Dns.SYSTEM.lookup itself, so this path
                                    // queries the system resolver twice.
                                    LogUtils.d("zzz_img", "builder.dns===111===Dns.SYSTEM.lookup(hostname)===" + Dns.SYSTEM.lookup(hostname));
                                    return Dns.SYSTEM.lookup(hostname);
                                }else{  //使用系统自带解析
                                    LogUtils.d("zzz_img", "builder.dns======Dns.SYSTEM}");
                                    return Dns.SYSTEM.lookup(hostname);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            LogUtils.d("zzz_img", "builder.dns===222===Dns.SYSTEM.lookup(hostname)===" + Dns.SYSTEM.lookup(hostname));
                            // Unlike the lookups inside the try, a failure here propagates to
                            // OkHttp as UnknownHostException.
                            return Dns.SYSTEM.lookup(hostname);
                        }
                    })
                    .build();

            return builder;

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private final Call.Factory client;

    /**
     * Creates a loader that runs its requests with the given client.
     */
    public OkHttpGlideUrlLoader(Call.Factory client) {
        this.client = client;
    }

    @Override
    public LoadData<InputStream> buildLoadData(
            UrlCacheKey model, int width, int height, Options options) {
        // The model is both the key of the LoadData and the input handed to the fetcher.
        return new LoadData<>(model, new OkHttpFetcher1(client, model));
    }

    @Override
    public boolean handles(UrlCacheKey model) {
        // Returns true for every model without inspecting it.
        return true;
    }
}

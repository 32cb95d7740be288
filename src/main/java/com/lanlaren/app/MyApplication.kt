package com.lanlaren.app

import android.app.Activity
import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.google.firebase.FirebaseApp
import com.lanlaren.app.db.BanoAppDataBase
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.AppConfig
import unnamed.BankApiService
import unnamed.BiometricUtils
import unnamed.ServerConfig
import unnamed.SessionManager

/**
 * The application: it builds what the screens share (the database, the bank's API, the router)
 * and keeps the list of open activities.
 */
class MyApplication : Application() {

    lateinit var database: BanoAppDataBase
        private set

    lateinit var bankApi: BankApiService
        private set

    /**
     * Open activities, oldest first; BaseActivity adds each in onCreate and removes it in
     * onDestroy.
     */
    private val activities = ArrayList<Activity>()

    /**
     * The most recently opened activity that is still open, or null.
     */
    val currentActivity: Activity?
        get() = activities.lastOrNull()

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppConfig.appVersion = packageManager.getPackageInfo(packageName, 0).versionName ?: ""
        database = BanoAppDataBase.getDatabase(this)
        bankApi = Retrofit.Builder()
            .baseUrl(ServerConfig.getBaseUrl(this, false) + "/")
            .client(OkHttpClient.Builder()
                .addInterceptor { chain ->
                    chain.proceed(chain.request().newBuilder().header("app-version", AppConfig.appVersion).build())
                }
                .addInterceptor { chain ->
                    // With the setting given, the placeholder hosts (*.example, e.g. the
                    // statistics host) are served by the same server as the bank's API.
                    val url = chain.request().url
                    val server = (ServerConfig.getBaseUrl(this, false) + "/").toHttpUrl()
                    chain.proceed(if (!url.host.endsWith(".example") || System.getProperty(ServerConfig.SERVER_URL_PROPERTY) == null) chain.request() else chain.request().newBuilder()
                        .url(url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()).build())
                }
                .build())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(BytesConverterFactory)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(BankApiService::class.java)
        ARouter.init(this)
    }

    /** Activities between onStart and onStop: none while the app is in the background. */
    private var startedActivities = 0

    fun addActivity(activity: Activity) {
        activities.add(activity)
        // the app's first screen: a signed-in user passes the app lock first
        val session = SessionManager.get(this)
        if (activities.size == 1 && session.hasAccessToken()) {
            BiometricUtils.onAppStart(activity, session, "")
        }
    }

    /** The app comes to the front: the app lock asks again once the user was away too long. */
    fun onActivityStarted(activity: Activity) {
        if (startedActivities++ == 0) {
            BiometricUtils.onAppFront(activity, activity.localClassName)
        }
    }

    /** The app goes to the background: the time is kept for the app lock's timeout. */
    fun onActivityStopped(activity: Activity) {
        if (--startedActivities == 0) {
            BiometricUtils.saveBackGroupTime(activity, SessionManager.get(this), System.currentTimeMillis())
        }
    }

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    /** The session ended under the user: the open screens close (the lock's page opens anew). */
    fun resetAppState() {
        activities.toList().forEach { it.finish() }
    }

    /**
     * Uploads (images, files) go as the raw bytes of each part, not as JSON.
     */
    private object BytesConverterFactory : Converter.Factory() {
        override fun requestBodyConverter(
            type: java.lang.reflect.Type,
            parameterAnnotations: Array<out Annotation>,
            methodAnnotations: Array<out Annotation>,
            retrofit: Retrofit
        ): Converter<*, RequestBody>? = if (type == ByteArray::class.java) {
            Converter<ByteArray, RequestBody> { it.toRequestBody("application/octet-stream".toMediaType()) }
        } else {
            null
        }
    }

    companion object {
        @JvmStatic
        lateinit var instance: MyApplication
            private set

        /**
         * The tab host is up: the analytics SDK starts from here on (the tab host relays the
         * server's reporting events to it). Starting it again returns the running one.
         */
        @JvmStatic
        fun onMainPageCreated() {
            FirebaseApp.initializeApp(instance)
        }
    }
}

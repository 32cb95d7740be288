package com.lorrabex.sdk.core

import android.content.Context
import android.content.res.Configuration
import com.lorrabex.sdk.core.util.Constants
import unnamed.CoroutineLauncher
import unnamed.Environment
import unnamed.InitTask
import unnamed.ScopeFactory
import unnamed.ThreadPools
import java.util.Locale

/**
 * Holds process-wide state; every call writes the same shared Constants fields.
 */
object BuildSdk {

    /**
     * 初始化 SDK。
     * 该方法是同步的，用于快速配置环境和变量，然后立即在后台协程中启动耗时的初始化操作。
     *
     * @param context 应用上下文
     * @param uid 用户 ID
     * @param customerId 客户 ID
     * @param secretKey 密钥
     * @param deviceId 设备 ID
     * @param environment 环境
     * @param callback 初始化结果回调
     */
    fun init(
        context: Context,
        uid: String,
        customerId: String,
        secretKey: String,
        deviceId: String,
        environment: Environment = Environment.RELEASE,
        callback: SdkInitCallback? = null
    ) {
        // 防止重复初始化
        if (isInitializing) return
        // The flag is set before any work and nothing in this object clears it, so any later call
        // returns at once, even if this attempt fails.
        isInitializing = true

        // --- SYNCHRONOUS OPERATIONS ---
        // 1. 设置所有运行时常量，这些是后续所有异步操作的前提
        setupConstants(context, uid, customerId, secretKey, deviceId, environment)

        // --- ASYNCHRONOUS OPERATIONS ---
        val scope = ScopeFactory.create(context = ThreadPools.io())

        // 2. 在自己的协程中启动所有初始化步骤
        CoroutineLauncher.launch(scope = scope, task = InitTask(callback, context, null))
    }

    // --- 配置项 ---
    /**
     * 配置是否输出日志。
     * @param enabled 是否启用日志
     */
    fun setLogEnabled(enabled: Boolean) {
        // A plain field write, so it may be called before or after init.
        Constants.IS_LOG_ENABLED = enabled
    }

    // --- 内部方法和辅助函数 ---

    @JvmField
    var isInitializing = false

    /**
     * (同步) 设置所有必要的运行时常量。
     */
    fun setupConstants(
        context: Context,
        uid: String,
        customerId: String,
        secretKey: String,
        deviceId: String,
        environment: Environment = Environment.RELEASE
    ) {
        Constants.BASE_URL = environment.baseUrl

        // 获取设备语言环境
        val locale: Locale = context.resources.configuration.locales[0]
        // For example, Chinese in China gives "zh_CN". An empty country gives "en_".
        // Configuration.locales needs API 24 or higher.
        Constants.LANGUAGE_HEADER = "${locale.language}_${locale.country}"

        // 获取系统主题：暗色模式为 1，否则为 0
        val currentNightMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        // An undefined night mode also counts as 0.
        Constants.THEME_TYPE = if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) 1 else 0

        // These fields must be filled before the init task is launched, because later steps read
        // them.
        Constants.UID = uid
        Constants.CUSTOMER_ID = customerId
        Constants.SECRET = secretKey
        Constants.DEVICE_ID = deviceId
    }
}

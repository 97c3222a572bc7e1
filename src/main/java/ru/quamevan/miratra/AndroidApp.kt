/*
 * Starts the app by filling shared companion fields, loading the native library, and handing boot
 * tasks to MiraTra.onStart, in that order.
 */
package ru.quamevan.miratra

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.os.Handler
import android.os.Looper

import ru.quamevan.miratra.boot.BootTask
import ru.quamevan.miratra.boot.CheckBoostyTask

class AndroidApp : Application() {
    override fun onCreate() {
        super.onCreate()

        // These lateinit fields throw if read before onCreate has set them.
        context = this
        uiHandler = Handler(Looper.getMainLooper())
        connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager

        isGooglePlay = isInstalledFromPlayStore(this)

        // The native library is loaded before MiraTra.onStart runs the boot tasks.
        System.loadLibrary("slic3r")

        // Play installs get a CheckBoostyTask; any other install marks boosty as available at
        // once.
        val tasks = mutableListOf<BootTask>()
        if (isGooglePlay) {
            tasks += CheckBoostyTask()
        } else {
            MiraTra.boostyAvailable = true
        }
        MiraTra.onStart(
            tasks
        )
    }

    fun isInstalledFromPlayStore(context: Context): Boolean {
        val packageManager = context.packageManager
        // API 30 and later use getInstallSourceInfo, and older versions use
        // getInstallerPackageName.
        val installerPackageName: String? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            packageManager.getInstallSourceInfo(context.packageName).installingPackageName
        } else {
            packageManager.getInstallerPackageName(context.packageName)
        }
        // A null installer, as with a sideloaded APK, yields false.
        return installerPackageName == "com.android.vending"
    }

    companion object {
        lateinit var context: AndroidApp
        lateinit var uiHandler: Handler
        lateinit var connectivityManager: ConnectivityManager
        /**
         * Reads true until onCreate sets the real value.
         */
        var isGooglePlay = true
    }
}

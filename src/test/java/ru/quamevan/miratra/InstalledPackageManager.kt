package ru.quamevan.miratra

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowApplicationPackageManager

/**
 * Plays the device's package manager for the app's own package: the app is installed, by the
 * installer the test names (none by default, as for a side-loaded build).
 */
@Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
class InstalledPackageManager : ShadowApplicationPackageManager() {
    @Implementation
    override fun getInstallSourceInfo(packageName: String): Any {
        setInstallSourceInfo(packageName, installer, installer)
        return super.getInstallSourceInfo(packageName)
    }

    companion object {
        var installer: String? = null
    }
}

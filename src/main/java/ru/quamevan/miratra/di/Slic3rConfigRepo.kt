/*
 * Holds the slicer configuration as Compose state, along with unsaved edits for the print,
 * filament and printer types kept in separate in-memory maps. Saving merges those edits into the
 * selected preset of each type and writes the whole config to an ini file in the app's files
 * directory. By default it then tells the cloud controller that profiles changed locally.
 * currentConfig combines the stored config with the pending edits, so config must be set before it
 * is read.
 */
package ru.quamevan.miratra.di

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import okio.FileSystem
import okio.buffer
import ru.quamevan.miratra.Platform
import ru.quamevan.miratra.MiraTra
import ru.quamevan.miratra.slic3r.ConfigObject
import ru.quamevan.miratra.slic3r.ConfigType
import ru.quamevan.miratra.slic3r.Slic3rConfigWrapper
import ru.quamevan.miratra.slic3r.unboxSlic3rString
import ru.quamevan.miratra.utils.SYSTEM_COMPAT

class Slic3rConfigRepo {
    /**
     * Resolved lazily, and the parent directory is created on first access so later sinks can open
     * the file.
     */
    val configFile by lazy {
        val file = Platform.filesDir.resolve("slic3r.ini")
        if (!FileSystem.SYSTEM_COMPAT.exists(file.parent!!)) FileSystem.SYSTEM_COMPAT.createDirectories(file.parent!!)
        file
    }

    var config: Slic3rConfigWrapper? by mutableStateOf(null)
    var configCounter: Int by mutableStateOf(0)

    /**
     * Both cache subfolders are created the first time they are accessed.
     */
    val modelsDir by lazy {
        Platform.cacheDir.resolve("model").also {
            if (!FileSystem.SYSTEM_COMPAT.exists(it)) FileSystem.SYSTEM_COMPAT.createDirectories(it)
        }
    }
    val gcodesDir by lazy {
        Platform.cacheDir.resolve("gcodes").also {
            if (!FileSystem.SYSTEM_COMPAT.exists(it)) FileSystem.SYSTEM_COMPAT.createDirectories(it)
        }
    }

    /**
     * Holds pending edits for each type. State maps let Compose readers update when they change.
     * All three keys are always present, which the !! lookups below rely on.
     */
    val memoryConfig: Map<ConfigType, MutableMap<String, String>> = mapOf(
        ConfigType.PRINT to mutableStateMapOf<String, String>(),
        ConfigType.FILAMENT to mutableStateMapOf(),
        ConfigType.PRINTER to mutableStateMapOf()
    )

    /**
     * Throws when config is null. Otherwise it passes the pending edits in the order filament,
     * print, printer.
     */
    val currentConfig: ConfigObject
        get() = (config ?: throw IllegalArgumentException("Full config is null"))
            .buildCurrentConfig(
                listOf(
                    memoryConfig[ConfigType.FILAMENT]!!,
                    memoryConfig[ConfigType.PRINT]!!,
                    memoryConfig[ConfigType.PRINTER]!!
                )
            )

    // Merges unsaved in-memory values into the selected preset of the given type, then clears them
    private fun applyMemory(config: Slic3rConfigWrapper, type: ConfigType) {
        // The selected preset's title is read from the presets section under the type's key.
        val selectedPreset = config.presets!!.values[type.key]?.unboxSlic3rString()
        val presetList = config.getList(type)
        val index = presetList.indexOfFirst { it.title == selectedPreset }
        if (index != -1) {
            val preset = presetList[index]
            // Memory values override matching keys. For example, a preset {a=1, b=2} with memory
            // {b=5} becomes {a=1, b=5}.
            val newPresetValues = preset.values.toMutableMap().apply {
                putAll(memoryConfig[type]!!)
            }
            // Replaces the list element with a copy instead of changing the preset in place.
            presetList[index] = preset.copy(values = newPresetValues)
        }

        memoryConfig[type]?.clear()
    }

    fun saveMemoryConfig(type: ConfigType) {
        val config = config ?: return

        applyMemory(config, type)

        // Rewrites the whole file from the serialized config, and use closes the sink after
        // writing.
        FileSystem.SYSTEM_COMPAT.sink(configFile).buffer().use {
            it.writeUtf8(config.serialize())
        }

        MiraTra.koin.get<CloudController>().onProfilesUpdatedLocal()
    }

    /**
     * Writes the config as it is, without merging pending memory edits.
     */
    fun savePresets() {
        val config = config ?: return

        FileSystem.SYSTEM_COMPAT.sink(configFile).buffer().use {
            it.writeUtf8(config.serialize())
        }

        MiraTra.koin.get<CloudController>().onProfilesUpdatedLocal()
    }

    /**
     * Writes the given profiles (a bundle of the checked ones) to a file the user picks; false when
     * the user picked none.
     */
    suspend fun exportProfiles(activity: Any?, config: Slic3rConfigWrapper): Boolean {
        // Uses a temporary file in the cache directory. The finally block deletes it whether the
        // export returns or throws.
        val file = Platform.cacheDir.resolve("profiles.ini")
        FileSystem.SYSTEM_COMPAT.write(file) { writeUtf8(config.serialize()) }
        return try {
            Platform.exportFile(activity, file.name, file)
        } finally {
            FileSystem.SYSTEM_COMPAT.delete(file)
        }
    }

    /**
     * Merges every type's edits before one write. Passing notify = false skips the cloud
     * notification.
     */
    fun saveAll(notify: Boolean = true) {
        val config = config ?: return

        listOf(
            ConfigType.PRINT,
            ConfigType.PRINTER,
            ConfigType.FILAMENT
        ).forEach { type ->
            applyMemory(config, type)
        }

        FileSystem.SYSTEM_COMPAT.sink(configFile).buffer().use {
            it.writeUtf8(config.serialize())
        }

        if (notify) {
            MiraTra.koin.get<CloudController>().onProfilesUpdatedLocal()
        }
    }
}

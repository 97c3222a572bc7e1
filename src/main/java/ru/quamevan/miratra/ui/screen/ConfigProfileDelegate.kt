package ru.quamevan.miratra.ui.screen

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import org.jetbrains.compose.resources.getString
import ru.quamevan.miratra.MiraTra
import ru.quamevan.miratra.di.Slic3rConfigRepo
import ru.quamevan.miratra.slic3r.ConfigObject
import ru.quamevan.miratra.slic3r.ConfigType
import ru.quamevan.miratra.slic3r.boxSlic3rString
import ru.quamevan.miratra.slic3r.unboxSlic3rString
import miratra.composeapp.generated.resources.Res
import miratra.composeapp.generated.resources.SettingsProfileCopy

/**
 * The saved profiles of one type, as the profile panel of a settings tab shows and edits them.
 * index is the extruder of a filament page. Every change is written to slic3r.ini at once.
 */
class ConfigProfileDelegate(val type: ConfigType, val index: Int = 0) : SettingsProfileDelegate<SettingsProfile> {
    private class ConfigProfile(override val title: String) : SettingsProfile

    private val repo = MiraTra.koin.get<Slic3rConfigRepo>()
    private var onApply: () -> Unit = {}

    // Bumped on every change, so the panel reads the list again.
    private var version by mutableIntStateOf(0)

    private val list: MutableList<ConfigObject>
        get() = version.let { repo.config!!.getList(type) }

    /**
     * Runs after another profile was selected (or the selected one deleted), to show its values.
     */
    fun onApplySelected(block: () -> Unit): ConfigProfileDelegate = apply { onApply = block }

    override val profiles: MutableList<SettingsProfile>
        get() = list.mapTo(mutableListOf()) { ConfigProfile(it.title) }

    override val hasMemoryConfig: Boolean
        get() = repo.memoryConfig[type]!!.isNotEmpty()

    override var selectedProfile: Int
        get() {
            val selected = repo.config?.presets?.values?.get(type.key)?.unboxSlic3rString()
            return list.indexOfFirst { it.title == selected }.coerceAtLeast(0)
        }
        set(value) {
            select(list[value].title)
        }

    // Unsaved edits belong to the profile left, so they are dropped.
    private fun select(title: String) {
        val config = repo.config!!
        val value = if (type == ConfigType.FILAMENT) title.boxSlic3rString() else title
        config.presets = ConfigObject("", (config.presets?.values ?: emptyMap()) + (type.key to value))
        repo.memoryConfig[type]!!.clear()
        changed()
        repo.configCounter++
        onApply()
    }

    private fun changed() {
        version++
        repo.savePresets()
    }

    override fun newProfile(name: String): Int {
        if (list.any { it.title == name }) return -1
        list += ConfigObject(name, emptyMap())
        changed()
        return list.lastIndex
    }

    override fun renameProfile(index: Int, name: String) {
        if (list.any { it.title == name }) return
        val wasSelected = index == selectedProfile
        list[index] = list[index].copy(name = name)
        if (wasSelected) select(name) else changed()
    }

    override suspend fun copyProfile(index: Int): Int {
        val source = list[index]
        val base = "${source.title} (${getString(Res.string.SettingsProfileCopy)})"
        var name = base
        var n = 2
        while (list.any { it.title == name }) name = "$base ${n++}"
        list += source.copy(name = name)
        changed()
        return list.lastIndex
    }

    /**
     * Deleting every profile of the type is refused: the tabs always need a selected one.
     */
    override fun deleteProfiles(indices: List<Int>) {
        val titles = indices.map { list[it].title }.toSet()
        if (titles.size >= list.size) return
        val selected = list[selectedProfile].title
        list.removeAll { it.title in titles }
        if (selected in titles) select(list[0].title) else changed()
    }
}

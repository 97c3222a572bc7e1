/*
 * Parses the native print config definition JSON into Instance, indexes its items by key into
 * ResolveMap, then touches the localization instance.
 */
package ru.quamevan.miratra.boot

import kotlinx.serialization.json.Json
import ru.quamevan.miratra.slic3r.Native
import ru.quamevan.miratra.slic3r.PrintConfigDef
import ru.quamevan.miratra.slic3r.Slic3rLocalization

class PrintConfigWarmupTask : BootTask() {
    override suspend fun run() {
        PrintConfigDef.Instance = Json.decodeFromString(Native.get_print_config_definition())
        // associateBy keeps the last item when keys repeat.
        PrintConfigDef.ResolveMap = PrintConfigDef.Instance.items.associateBy {
            it.key
        }

        // Touch the localization instance so it gets initialized during boot
        Slic3rLocalization.instance
    }
}

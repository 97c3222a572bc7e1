/*
 * Shows a bottom sheet that lists the print, filament and printer profiles from cfg, each with a
 * switch. When the user confirms, the checked profiles are copied into tempConfig and passed to
 * repo for export. The rows and the confirm action share checkedMap, keyed by each profile's type
 * and title. The sheet content records the activity while it composes, and the done button later
 * reads it.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.stringResource

import ru.quamevan.miratra.localActivity
import ru.quamevan.miratra.di.Slic3rConfigRepo
import ru.quamevan.miratra.slic3r.ConfigType
import ru.quamevan.miratra.slic3r.Slic3rConfigWrapper
import ru.quamevan.miratra.ui.BottomSheetHeight
import ru.quamevan.miratra.ui.Switch
import ru.quamevan.miratra.ui.showBottomSheet
import ru.quamevan.miratra.ui.theme

import miratra.composeapp.generated.resources.Res
import miratra.composeapp.generated.resources.menuFileExportProfiles
import miratra.composeapp.generated.resources.menuFileExportProfilesFilaments
import miratra.composeapp.generated.resources.menuFileExportProfilesPrinters
import miratra.composeapp.generated.resources.menuFileExportProfilesPrints

/**
 * Switches to the main dispatcher so the sheet is opened from the UI thread.
 */
internal suspend fun exportProfiles(
    ctx: Any,
    repo: Slic3rConfigRepo,
    cfg: Slic3rConfigWrapper,
    checkedMap: SnapshotStateMap<Pair<ConfigType, String>, Boolean>,
    tempConfig: Slic3rConfigWrapper
) = withContext(Dispatchers.Main) {
    // Filled in by the sheet content, used by the confirm action
    var activity: Any? = null
    // Cancel only dismisses, so checkedMap keeps its toggles because the map belongs to the
    // caller. Done imports the checked print, filament and printer profiles in that order, then
    // exports.
    showBottomSheet(
        ctx,
        getString(Res.string.menuFileExportProfiles),
        height = BottomSheetHeight.Expandable,
        cancelButton = { dismiss() },
        doneButton = {
            exportList(cfg, checkedMap, tempConfig, ConfigType.PRINT)
            exportList(cfg, checkedMap, tempConfig, ConfigType.FILAMENT)
            exportList(cfg, checkedMap, tempConfig, ConfigType.PRINTER)
            repo.exportProfiles(activity, tempConfig)
            dismiss()
        }
    ) {
        // Set during composition, so the done button reads whatever value the content last
        // produced. It stays null until the content composes.
        activity = localActivity()

        LazyColumn {
            showList(cfg, checkedMap, ConfigType.PRINT)
            showList(cfg, checkedMap, ConfigType.FILAMENT)
            showList(cfg, checkedMap, ConfigType.PRINTER)
        }
    }
}

/**
 * A missing key counts as unchecked. Matching is by title, so two profiles of one type with the
 * same title share one toggle and are imported together. temp is not cleared here, so imports add
 * to whatever it already holds.
 */
private fun exportList(
    cfg: Slic3rConfigWrapper,
    checkedMap: SnapshotStateMap<Pair<ConfigType, String>, Boolean>,
    temp: Slic3rConfigWrapper,
    type: ConfigType
) {
    cfg.getList(type).forEach { obj ->
        if (checkedMap[type to obj.title] == true) {
            temp.import(type, obj)
        }
    }
}

private fun LazyListScope.showList(
    cfg: Slic3rConfigWrapper,
    checkedMap: SnapshotStateMap<Pair<ConfigType, String>, Boolean>,
    type: ConfigType
) {
    // An empty list adds neither a header nor any rows for this type.
    val list = cfg.getList(type)
    if (list.isNotEmpty()) {
        item(contentType = "title") {
            Text(
                stringResource(
                    when (type) {
                        // The else branch covers PRINTER and any other ConfigType value.
                        ConfigType.PRINT -> Res.string.menuFileExportProfilesPrints
                        ConfigType.FILAMENT -> Res.string.menuFileExportProfilesFilaments
                        else -> Res.string.menuFileExportProfilesPrinters
                    }
                ),
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .padding(top = 10.dp, bottom = 4.dp)
                    .fillMaxWidth(),
                color = theme.textColors.primary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium
            )
        }

        // Each row's key pairs the type with the title, so equal titles under different types stay
        // independent.
        items(list, contentType = { "item" }) { obj ->
            val key = type to obj.title
            // The click handler is remembered per map and key, so recomposition reuses the same
            // lambda. A tap flips the entry: when the key is absent, checkedMap[key] != true gives
            // true and stores true, and a second tap stores false.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 52.dp)
                    .clickable(onClick = remember(checkedMap, key) {
                        { checkedMap[key] = checkedMap[key] != true }
                    })
                    .padding(horizontal = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weight lets the title take the remaining width, which pushes the switch to
                // the row's end.
                Text(
                    text = obj.title,
                    modifier = Modifier.weight(1f),
                    color = theme.textColors.primary,
                    fontSize = 15.sp
                )

                // The switch reads and writes the same entry as the row tap, so both controls stay
                // in step.
                Switch(
                    checked = checkedMap[key] == true,
                    onCheckedChange = remember(checkedMap, key) {
                        { checked: Boolean -> checkedMap[key] = checked }
                    }
                )
            }
        }
    }
}

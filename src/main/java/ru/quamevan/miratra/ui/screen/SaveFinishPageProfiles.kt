/*
 * Turns the profiles the user checked on the setup finish page into one saved Slic3r
 * configuration, then leaves the screen. The repo's config, or a new wrapper, receives the
 * optional custom printer and, for each checked printer model, its matching printer variants, the
 * print profiles compatible with them and their default materials. It then picks printer, print
 * and filament presets and stores them in the config. It writes the serialized config over
 * repo.configFile, tells the cloud controller, and navigates on the main thread. The component is
 * reset 300 ms later.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.runtime.State

import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.pop
import com.arkivanov.decompose.router.stack.replaceCurrent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import okio.FileSystem
import okio.buffer

import ru.quamevan.miratra.di.CloudController
import ru.quamevan.miratra.di.Slic3rConfigRepo
import ru.quamevan.miratra.slic3r.ConfigObject
import ru.quamevan.miratra.slic3r.ConfigType
import ru.quamevan.miratra.slic3r.Slic3rConfigWrapper
import ru.quamevan.miratra.slic3r.boxSlic3rString
import ru.quamevan.miratra.ui.NavigationConfig
import ru.quamevan.miratra.utils.SYSTEM_COMPAT
import ru.quamevan.miratra.utils.Slic3rUtils

/**
 * Must run in a coroutine: the file write runs on the caller's dispatcher, and only the navigation
 * is switched to Main.
 */
suspend fun saveFinishPageProfiles(
    repo: Slic3rConfigRepo,
    cloud: CloudController,
    cmp: IntroScreenComponent,
    profilesData: State<Map<String, Pair<Slic3rConfigWrapper, List<ConfigObject>>>>,
    customPrint: ConfigObject,
    customFilament: ConfigObject,
    customPrinter: ConfigObject?,
    nav: StackNavigation<NavigationConfig>
) {
    // An existing repo config is extended in place, not rebuilt, so its earlier printers, prints
    // and filaments stay in the list.
    val config = repo.config ?: Slic3rConfigWrapper()
    // The custom printer, when the user picked it, is saved with the repositories' printers.
    customPrinter?.let { config.import(ConfigType.PRINTER, it) }

    // Each map value pairs one source wrapper with its printer model entries, and lookups below
    // search only that wrapper.
    profilesData.value.values.forEach { (wrapper, objects) ->
        for (obj in objects) {
            if (!obj.checked) continue

            val model = obj.title

            // "variants" is split on ';', and a blank or missing value gives no variants. For
            // example, "0.4; 0.6" yields "0.4" and " 0.6", which are trimmed before matching.
            for (variant in obj.values["variants"]?.let {
                if (it.isNotBlank()) it.split(";") else emptyList()
            } ?: emptyList()) {
                // A variant with no printer of that model and variant in the wrapper is skipped,
                // so none of its prints are imported.
                val printer =
                    wrapper.getList(ConfigType.PRINTER).firstOrNull {
                        it.values["printer_model"] == model && it.values["printer_variant"] == variant.trim()
                    } ?: continue

                config.import(ConfigType.PRINTER, printer)

                // The checker evaluates compatible_printers_condition expressions against this
                // printer's serialized settings and is released once its prints are scanned.
                val checker = Slic3rUtils.ConfigChecker(printer.serialize())
                wrapper.getList(ConfigType.PRINT).forEach { print ->
                    if (print.title.startsWith("*") && print.title.endsWith("*")) return@forEach
                    if (print.title.startsWith("fdm_")) return@forEach

                    val condition = print.values["compatible_printers_condition"]
                    if (!checker.checkCompatibility(condition)) return@forEach

                    val compat = print.values["compatible_printers"]
                    // A non-empty compatible_printers list also limits the print to the listed
                    // titles. For example, "A;B" excludes a printer titled "C".
                    if (compat != null && compat.isNotEmpty() && !compat.split(";").contains(printer.title)) return@forEach
                    config.import(ConfigType.PRINT, print)
                }

                checker.release()
            }

            // Material names are parsed the same way, and names with no exactly matching filament
            // title are ignored.
            for (filament in obj.values["default_materials"]?.let {
                if (it.isNotBlank()) it.split(";") else emptyList()
            } ?: emptyList()) {
                wrapper.getList(ConfigType.FILAMENT).firstOrNull { it.title == filament.trim() }
                    ?.let {
                        config.import(ConfigType.FILAMENT, it)
                    }
            }
        }
    }

    // Holds the chosen titles under the keys "printer", "print" and "filament".
    val presets = mutableMapOf<String, String>()

    config.getList(ConfigType.PRINTER).let { printers ->
        if (printers.isNotEmpty()) {
            // The first printer whose title contains "0.4" wins, otherwise the first printer. For
            // example, ["X 0.6", "X 0.4"] gives "X 0.4".
            val nozzle04Printer =
                printers.firstOrNull { it.title.contains("0.4") }
            if (nozzle04Printer != null) {
                presets["printer"] = nozzle04Printer.title
            } else if (printers.isNotEmpty()) {
                presets["printer"] = printers[0].title
            }
        }

        // With no printers, no key is set and no print or filament preset is chosen.
        printers.find { it.title == presets["printer"] }?.let { printer ->
            val checker = Slic3rUtils.ConfigChecker(printer.serialize())
            // A default_print_profile is taken as-is without checking that it was imported. The
            // fallback below runs only when the key is absent.
            printer.values["default_print_profile"]?.let {
                presets["print"] = it
            } ?: config.getList(ConfigType.PRINT).let { prints ->
                if (prints.isNotEmpty()) {
                    // The fallback is the first print with layer height 0.2 that passes the
                    // condition. If there is none, the first print is used. If the list is empty,
                    // customPrint is appended to the config's list and chosen.
                    val layer02Print = prints.firstOrNull { print ->
                        val condition = print.values["compatible_printers_condition"]
                        val layerHeight = print.values["layer_height"]
                        // The value is compared as a float, so "0.2" and "0.20" both match.
                        layerHeight != null && checker.checkCompatibility(condition) && layerHeight.toFloat() == 0.2f
                    }

                    if (layer02Print != null) {
                        presets["print"] = layer02Print.title
                    } else if (prints.isNotEmpty()) {
                        presets["print"] = prints[0].title
                    } else {
                        prints.add(customPrint)
                        presets["print"] = customPrint.title
                    }
                } else {
                    prints.add(customPrint)
                    presets["print"] = customPrint.title
                }
            }

            // Unlike the print, the default filament profile counts only if a filament with that
            // title was imported.
            config.getList(ConfigType.FILAMENT).let { filaments ->
                // Check default_filament_profile
                val defaultFilament =
                    printer.values["default_filament_profile"]?.let { filamentName ->
                        filaments.find { it.title == filamentName }
                    }

                if (defaultFilament != null) {
                    // Filament titles, unlike the printer and print titles, are stored through
                    // boxSlic3rString.
                    presets["filament"] = defaultFilament.title.boxSlic3rString()
                } else {
                    if (filaments.isNotEmpty()) {
                        // The fallback is the first "Generic PLA" filament that passes the printer
                        // condition, then the first filament, then customFilament added to the
                        // list.
                        val genericPla =
                            filaments.firstOrNull { fil ->
                                val condition = fil.values["compatible_printers_condition"]
                                fil.title.contains("Generic PLA") && checker.checkCompatibility(
                                    condition
                                )
                            }

                        if (genericPla != null) {
                            presets["filament"] = genericPla.title.boxSlic3rString()
                        } else if (filaments.isNotEmpty()) {
                            presets["filament"] = filaments[0].title.boxSlic3rString()
                        } else {
                            filaments.add(customFilament)
                            presets["filament"] = customFilament.title.boxSlic3rString()
                        }
                    } else {
                        filaments.add(customFilament)
                        presets["filament"] = customFilament.title.boxSlic3rString()
                    }
                }
            }

            checker.release()
        }
    }

    // The presets are stored as a config object with an empty title.
    config.presets = ConfigObject("", presets)
    repo.config = config.copy()
    // Opening the sink with append false overwrites the file, and use closes the buffered sink
    // even when the write fails.
    FileSystem.SYSTEM_COMPAT.sink(repo.configFile, false).buffer().use {
        it.writeUtf8(config.serialize())
    }
    // Called only after the file has been written.
    cloud.onProfilesUpdatedLocal()
    // A SetupScreenComponent pops back to the previous screen, and any other component replaces
    // the current screen with Home.
    withContext(Dispatchers.Main) {
        if (cmp is SetupScreenComponent) {
            nav.pop()
        } else {
            nav.replaceCurrent(NavigationConfig.Home)
        }
    }
    // Resetting waits 300 ms, so it happens after navigation has been requested.
    delay(300L)
    cmp.reset()
}

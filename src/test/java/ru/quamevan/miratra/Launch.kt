package ru.quamevan.miratra

import org.junit.Test
import ru.quamevan.miratra.di.Slic3rConfigRepo
import ru.quamevan.miratra.slic3r.ConfigType
import ru.quamevan.miratra.slic3r.PrintConfigDef

/**
 * The README's start command: Robolectric plays the device, starts the application that the
 * manifest names, and this prints what its boot loaded.
 */
class Launch : AppTest() {
    @Test
    fun launch() {
        awaitBoot()
        println("MiraTra started: Koin up, boot finished = ${MiraTra.initialized}")
        println("Option definitions: ${PrintConfigDef.Instance.items.size}")
        val config = MiraTra.koin.get<Slic3rConfigRepo>().config
        if (config == null) {
            println("No saved profiles (slic3r.ini): the app would open Intro")
        } else {
            ConfigType.entries.forEach { println("${it.key}: ${config.getList(it).map { p -> p.title }}") }
        }
    }
}

/*
 * Drives an intro flow that fetches profile repository lists and then printer profiles over HTTP,
 * exposing progress and results as observable values for IntroScreen. loadRepos queries every URL
 * in REPOS_URLS in parallel and keeps only entries whose id ends with "-fff". loadProfiles then
 * takes the repos marked checked, downloads each index zip into the cache, and fetches one config
 * per zip entry at the version read from that entry. Both collect results in concurrent maps and
 * publish them only after every request has finished.
 */
package ru.quamevan.miratra.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.value.MutableValue
import com.arkivanov.decompose.value.update
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsBytes
import io.ktor.client.statement.bodyAsText
import io.ktor.http.encodeURLPath
import io.ktor.http.isSuccess
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import okio.FileSystem
import okio.buffer
import ru.quamevan.miratra.Platform
import ru.quamevan.miratra.di.ProfilesRepo
import ru.quamevan.miratra.di.httpClient
import ru.quamevan.miratra.di.json
import ru.quamevan.miratra.slic3r.ConfigObject
import ru.quamevan.miratra.slic3r.ConfigType
import ru.quamevan.miratra.slic3r.REPOS_URLS
import ru.quamevan.miratra.slic3r.Slic3rConfigWrapper
import ru.quamevan.miratra.ui.ComposableComponent
import ru.quamevan.miratra.utils.SYSTEM_COMPAT
import ru.quamevan.miratra.utils.Zip
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

open class IntroScreenComponent(ctx: ComponentContext) : ComponentContext by ctx, ComposableComponent {
    val currentPage = MutableValue(0)
    val isLoading = MutableValue(false)
    val loadProgress = MutableValue(0f)
    val reposData = MutableValue(emptyList<ProfilesRepo>())
    val isReposLoaded = MutableValue(false)
    val profilesData = MutableValue(mapOf<String, Pair<Slic3rConfigWrapper, MutableList<ConfigObject>>>())
    val isCustomProfile = MutableValue(false)
    val isProfilesLoaded = MutableValue(false)
    val canNavigateToProfiles = MutableValue(false)
    val canNavigateToFinish = MutableValue(false)

    /**
     * Clears all load results and navigation flags but leaves currentPage as it is.
     */
    fun reset() {
        isLoading.value = false
        loadProgress.value = 0f
        reposData.value = emptyList()
        isReposLoaded.value = false
        profilesData.value = emptyMap()
        isCustomProfile.value = false
        isProfilesLoaded.value = false
        canNavigateToProfiles.value = false
        canNavigateToFinish.value = false
    }

    fun loadRepos() {
        httpClient.launch {
            isLoading.value = true

            // Written from requests running in parallel on the client's threads.
            val data = ConcurrentHashMap<String, List<ProfilesRepo>>()

            // Each request catches and prints its own failure, so a failing URL just leaves its
            // key absent and the others still complete before the map is read.
            REPOS_URLS.map { repoUrl ->
                async(httpClient.coroutineContext) {
                    try {
                        val resp = httpClient.get(repoUrl).let {
                            if (!it.status.isSuccess()) throw IOException("Call failed: $it")
                            it
                        }

                        data[repoUrl] = json.decodeFromString<List<ProfilesRepo>>(resp.bodyAsText()).filter {
                            it.id.endsWith("-fff")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }.forEach { it.await() }

            // Rebuilt in REPOS_URLS order because the parallel requests finish in arbitrary order.
            val reposData = mutableListOf<ProfilesRepo>()
            REPOS_URLS.forEach {
                data[it]?.forEach(reposData::add)
            }

            // Qualified because the local list above shadows the field of the same name.
            this@IntroScreenComponent.reposData.value = reposData
            isLoading.value = false
            isReposLoaded.value = true
        }
    }

    fun loadProfiles() {
        httpClient.launch {
            // The checked flags are read once, when loading starts.
            val repos = reposData.value.filter { it.checked }
            isLoading.value = true
            loadProgress.value = 0f

            val data = ConcurrentHashMap<String, Pair<Slic3rConfigWrapper, MutableList<ConfigObject>>>()

            // With 4 checked repos each one is worth 0.25 of the bar; with none the value is
            // infinite but no task ever adds it.
            val progressPerRepo = 1f / repos.size
            repos.map { repo ->
                async(httpClient.coroutineContext) {
                    try {
                        val response = httpClient.get(repo.indexUrl).let {
                            if (!it.status.isSuccess()) throw IOException("Call failed: $it")
                            it
                        }

                        var indicesDir = Platform.cacheDir.resolve("indices")
                        if (!FileSystem.SYSTEM_COMPAT.exists(indicesDir)) FileSystem.SYSTEM_COMPAT.createDirectory(indicesDir)
                        // Named by the hash of the index URL, so each repo writes its own zip
                        // file.
                        indicesDir = indicesDir.resolve("beam_indices_${repo.indexUrl.hashCode()}.zip")

                        FileSystem.SYSTEM_COMPAT.sink(indicesDir).buffer().use { it.write(response.bodyAsBytes()) }

                        Zip.useReader(indicesDir.toString()) {
                            entries.map { e ->
                                val config = read(e.filename) { it.decodeToString() }
                                val fileName = e.filename
                                // The first line without " = " holds the profile version
                                val version = config.lines().firstOrNull { !it.contains(" = ") }?.substringBefore(' ') ?: "0.0.0"
                                // Drops the four-character extension, so an entry "Vendor.ini"
                                // gives "<repo url>/Vendor".
                                val baseUrl = "${repo.url}/${fileName.dropLast(4)}"

                                async {
                                    val resp = httpClient.get("$baseUrl/$version.ini")
                                    // A vendor whose file is not served is left out.
                                    if (!resp.status.isSuccess()) return@async
                                    val wrapper = Slic3rConfigWrapper(resp.bodyAsText())
                                    // Keyed by the vendor name from the fetched config, so a
                                    // second vendor with the same name replaces the first.
                                    data[wrapper.vendor?.values?.get("name")!!] = wrapper to wrapper.getList(ConfigType.PRINTER_MODEL).onEach { printer ->
                                        if (printer.values.containsKey("thumbnail")) {
                                            // Thumbnails are resolved relative to the vendor's
                                            // folder, with the file path URL-encoded.
                                            printer.thumbnailUrl = "$baseUrl/${printer.values["thumbnail"]?.encodeURLPath()}"
                                        }
                                    }
                                }
                            }.also { asyncTasks ->
                                val progressPerTask = 1f / asyncTasks.size * progressPerRepo
                                asyncTasks.forEach {
                                    it.await()
                                    loadProgress.update { it + progressPerTask }
                                }
                            }
                        }

                        // Removed only after all entry tasks are awaited; an earlier exception
                        // skips this and leaves the zip in the cache.
                        FileSystem.SYSTEM_COMPAT.delete(indicesDir)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }.forEach { it.await() }

            // Published in one step once every repo task has been awaited; repos that failed
            // simply contribute no vendors.
            profilesData.value = data
            isLoading.value = false
            isProfilesLoaded.value = true
        }
    }

    @Composable
    override fun Content(modifier: Modifier) {
        // The screen receives this component and reads its state values directly.
        IntroScreen(this)
    }
}

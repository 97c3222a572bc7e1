/*
 * Keeps a Compose-observable view of the cloud account (features, user info, AI generation quota,
 * login progress, pending sync conflict) and keeps the local slicer profile in step with its
 * server copy. init restores cached values from preferences, then refreshes features and user info
 * in the background; loadUserInfo may in turn run checkAutoSync and refresh the quota. Sync
 * decisions compare the server's last-updated date with the remote and local timestamps kept in
 * preferences, which are both set to the server date after each successful upload or download. A
 * mismatch leads to a download, an upload, or a PendingCloudConflict for the UI, which
 * resolveConflict clears.
 */
package ru.quamevan.miratra.di

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.UriHandler
import io.ktor.utils.io.core.toByteArray
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.seconds
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okio.FileSystem
import okio.Path
import okio.buffer
import okio.use
import ru.quamevan.miratra.CloseableFile
import ru.quamevan.miratra.MiraTra
import ru.quamevan.miratra.UserFeatures
import ru.quamevan.miratra.UserInfo
import ru.quamevan.miratra.slic3r.Slic3rConfigWrapper
import ru.quamevan.miratra.ui.Snackbar
import ru.quamevan.miratra.ui.SnackbarType
import ru.quamevan.miratra.ui.SnackbarsHostState
import ru.quamevan.miratra.utils.IO_COMPAT
import ru.quamevan.miratra.utils.SYSTEM_COMPAT
import miratra.composeapp.generated.resources.Res
import miratra.composeapp.generated.resources.menuFileAIGeneratorDownloading
import miratra.composeapp.generated.resources.menuFileAIGeneratorError
import miratra.composeapp.generated.resources.menuFileAIGeneratorProcessing
import miratra.composeapp.generated.resources.menuFileAIGeneratorUploading

/**
 * Feature gates compare userInfo.currentLevel with the required levels in userFeatures, so every
 * gate reads false until both are loaded and a token is stored.
 */
@OptIn(ExperimentalUuidApi::class)
class CloudController(internal val apiClient: ApiClient, private val json: Json, internal val time: TimeRepo, private val config: Slic3rConfigRepo) {
	var userFeatures by mutableStateOf<UserFeatures?>(null)
		private set
	var userInfo by mutableStateOf<UserInfo?>(null)
		private set
	var modelsUsed by mutableIntStateOf(0)
		private set
	var modelsMaxGenerations by mutableIntStateOf(0)
		private set
	/**
	 * A non-null value means the UI must ask which side wins; the sync code assigns it on the Main
	 * dispatcher.
	 */
	var conflict by mutableStateOf<PendingCloudConflict?>(null)
		internal set
	var isLoggingIn by mutableStateOf(false)
		internal set
	/**
	 * Each new local change cancels this, so within a 5-second window only the last edit uploads.
	 */
	private var uploadJob: Job? = null
	// A failed job is only logged: it cancels neither this scope nor the HttpClient's.
	private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO_COMPAT + CoroutineExceptionHandler { _, e -> e.printStackTrace() })

	/**
	 * Example: currentLevel 1 with syncRequiredLevel 2 gives false even with a valid token.
	 */
	val isSyncAvailable: Boolean
		get() = getPrefs().cloudApiToken != null && userInfo != null && userFeatures != null && userInfo!!.currentLevel >= userFeatures!!.syncRequiredLevel
	/**
	 * A required level of -1, or features not yet loaded, hides the promo.
	 */
	val isSyncPromoVisible: Boolean
		get() = MiraTra.boostyAvailable && (userFeatures?.syncRequiredLevel ?: -1) != -1
	/**
	 * Features not yet loaded count as free, because null falls back to 0.
	 */
	val isSyncFree: Boolean
		get() = (userFeatures?.syncRequiredLevel ?: 0) == 0
	/**
	 * isSyncAvailable is evaluated first, so the !! only run after it has confirmed both objects
	 * are non-null.
	 */
	val isCrossSyncAvailable: Boolean
		get() = isSyncAvailable && userInfo!!.currentLevel >= userFeatures!!.crossSyncRequiredLevel
	val isAIGeneratorAvailable: Boolean
		get() = getPrefs().cloudApiToken != null && userInfo != null && userFeatures != null && userInfo!!.currentLevel >= userFeatures!!.aiGeneratorRequiredLevel
	val isAIGeneratorPromoVisible: Boolean
		get() = MiraTra.boostyAvailable && (userFeatures?.aiGeneratorRequiredLevel ?: -1) != -1
	val isAdFreeAvailable: Boolean
		get() = getPrefs().cloudApiToken != null && userInfo != null && userFeatures != null && userInfo!!.currentLevel >= userFeatures!!.adFreeLevel

	/**
	 * Set by beginLogin and sent to loginCancel when the user cancels by hand.
	 */
	internal var loginSessionId: String? = null
	internal var loginCheckJob: Job? = null
	internal var loginAutoCancelJob: Job? = null

	/**
	 * Retries every 15 seconds until the whole block succeeds, so a failure in checkAutoSync or
	 * updateModelsRemaining also re-fetches the user info.
	 */
	internal suspend fun loadUserInfo() {
		while (true) {
			try {
				val newUserInfo = apiClient.userGetInfo()
				// An id of "null" is taken to mean the token was rejected: the token and cached
				// info are cleared, which turns off every feature gate.
				if (newUserInfo.id == "null") {
					// TOKEN IS NOT VALID
					userInfo = null
					getPrefs().cloudApiToken = null
					getPrefs().cloudCachedUserInfo = null
				} else {
					userInfo = newUserInfo
					getPrefs().cloudCachedUserInfo = json.encodeToString(newUserInfo)

					if (isSyncAvailable && getPrefs().isCloudProfileSyncEnabled) {
						checkAutoSync()
					}

					updateModelsRemaining()
				}

				break
			} catch (_: Exception) {
				delay(15.seconds)
			}
		}
	}

	/**
	 * The quota is cached so init can show it before the network answers.
	 */
	private suspend fun updateModelsRemaining() {
		val count = apiClient.modelsGetRemainingCount()
		modelsUsed = count.used
		modelsMaxGenerations = count.max
		getPrefs().cloudCachedUsedModels = modelsUsed
		getPrefs().cloudCachedMaxModels = modelsMaxGenerations
	}

	/**
	 * Example: saved remote date 1000 and server date 1500 downloads; server date 800 raises a
	 * conflict; an equal date does nothing.
	 */
	suspend fun checkAutoSync() {
		val state = apiClient.syncGetState(isCrossSyncAvailable)
		if (state.usedSize == 0L) {
			// Sync not started
			uploadSyncData()
		} else {
			// With data on the server but no local config file, the server copy is taken without
			// asking.
			if (!FileSystem.SYSTEM_COMPAT.exists(config.configFile)) {
				downloadSyncData()
			} else if (state.lastUpdatedDate != getPrefs().cloudProfileUpdateTimeRemote) { // Remote differs from last known state
				// A saved remote date of 0 follows logout or a first sync, so neither side can be
				// assumed newer.
				if (getPrefs().cloudProfileUpdateTimeRemote == 0L) { // Base remote date is unknown, ask user what they want
					// conflict is Compose state read by the UI, so it is written on the Main
					// dispatcher.
					withContext(Dispatchers.Main) {
						conflict = PendingCloudConflict(state.lastUpdatedDate, getPrefs().cloudProfileUpdateTimeLocal)
					}

					return
				}

				if (state.lastUpdatedDate > getPrefs().cloudProfileUpdateTimeRemote) {
					downloadSyncData()
					return
				}

				withContext(Dispatchers.Main) {
					conflict = PendingCloudConflict(state.lastUpdatedDate, getPrefs().cloudProfileUpdateTimeLocal)
				}
			}
		}
	}

	/**
	 * Data that fails to parse is dropped without a retry; only network or save errors loop.
	 */
	internal suspend fun downloadSyncData() {
		while (true) {
			try {
				val data = apiClient.syncGet(isCrossSyncAvailable)
				val cfg = runCatching {
					Slic3rConfigWrapper(data.decodeToString())
				}.getOrNull()
				if (cfg != null) {
					// Parsed successfully, set configs
					config.config = cfg
					config.saveAll(false)

					config.configCounter++

					// Set sync status
					val syncState = apiClient.syncGetState(isCrossSyncAvailable)
					val date = syncState.lastUpdatedDate
					getPrefs().cloudProfileUpdateTimeRemote = date
					getPrefs().cloudProfileUpdateTimeLocal = date
				}
				break
			} catch (_: Exception) {
				delay(15.seconds)
			}
		}
	}

	/**
	 * Returns at once when no config is loaded; otherwise retries until the server accepts the
	 * upload and returns its date.
	 */
	internal suspend fun uploadSyncData() {
		val cfg = config.config ?: return
		while (true) {
			try {
				val uploadState = apiClient.syncUpload(isCrossSyncAvailable, cfg.serialize().toByteArray())
				val date = uploadState.lastUpdatedDate
				getPrefs().cloudProfileUpdateTimeRemote = date
				getPrefs().cloudProfileUpdateTimeLocal = date
				break
			} catch (_: Exception) {
				delay(15.seconds)
			}
		}
	}

	suspend fun generateAiModel(fileProvider: suspend () -> Path, snackbars: SnackbarsHostState, onDownloaded: suspend (CloseableFile) -> Unit) {
		// The same random tag on each loading snackbar lets popWait remove exactly the current
		// step before the next one is pushed.
		val key = Uuid.random().toString()

		try {
			snackbars.pushWait(Snackbar(Res.string.menuFileAIGeneratorUploading, SnackbarType.Loading, tag = key))

			// The whole file is read into memory before it is sent.
			val fileData = fileProvider().let { path ->
				FileSystem.SYSTEM_COMPAT.source(path).buffer().use {
					it.readByteArray()
				}
			}

			snackbars.popWait(key)
			snackbars.pushWait(Snackbar(Res.string.menuFileAIGeneratorProcessing, SnackbarType.Loading, tag = key))

			val result = apiClient.modelsGenerate(fileData)

			snackbars.popWait(key)
			snackbars.pushWait(Snackbar(Res.string.menuFileAIGeneratorDownloading, SnackbarType.Loading, tag = key))

			onDownloaded(GeneratedAiModelFile(result))
			updateModelsRemaining()
			snackbars.popWait(key)
		} catch (e: Exception) {
			e.printStackTrace()
			snackbars.popWait(key)
			snackbars.pushWait(Snackbar(Res.string.menuFileAIGeneratorError, SnackbarType.Error))
		}
	}

	/**
	 * Runs in the API client's scope: stores the session, starts polling and expiry jobs, then
	 * opens the login URL on the Main dispatcher.
	 */
	fun beginLogin(uriHandler: UriHandler) {
		apiClient.client.launch {
			try {
				isLoggingIn = true
				val data = apiClient.loginBegin()
				loginSessionId = data.sessionId

				loginCheckJob = apiClient.client.launch {
					pollLogin()
				}

				loginAutoCancelJob = apiClient.client.launch {
					cancelLoginAfterExpiry(data)
				}

				withContext(Dispatchers.Main) {
					openLoginUrl(uriHandler, data)
				}
			} catch (_: Exception) {
				// auto = true skips the server-side cancel, since the session may not exist.
				cancelLogin(true)
			}
		}
	}

	fun logout() {
		// Without a token there is nothing to log out, so no job is started.
		if (getPrefs().cloudApiToken == null) return
		scope.launch {
			suspendLogout()
		}
	}

	suspend fun suspendLogout() {
		// A failed server logout is ignored; local state is cleared either way.
		runCatching {
			apiClient.logout()
		}

		getPrefs().cloudApiToken = null
		userInfo = null
		getPrefs().cloudCachedUserInfo = null
		// Resetting the remote date makes the next sync after logging in again ask the user
		// instead of picking a side.
		getPrefs().cloudProfileUpdateTimeRemote = 0L
	}

	fun cancelLogin(auto: Boolean = false) {
		scope.launch {
			isLoggingIn = false

			if (!auto) {
				val sessionId = loginSessionId ?: ""
				runCatching {
					apiClient.loginCancel(sessionId)
				}
			}

			loginSessionId = null
			// Cancels polling and the expiry timer so neither acts on a session that has ended.
			loginCheckJob?.cancel()
			loginAutoCancelJob?.cancel()
			loginCheckJob = null
			loginAutoCancelJob = null
		}
	}

	fun onProfilesUpdatedLocal() {
		uploadJob?.cancel()
		// The local edit time is recorded even when sync is unavailable, so a later conflict can
		// show it.
		getPrefs().cloudProfileUpdateTimeLocal = time.realTimeMillis

		if (isSyncAvailable) {
			uploadJob = scope.launch {
				delay(5.seconds)

				// Upload syncs only if no conflicting changes in remote repository
				val state = apiClient.syncGetState(isCrossSyncAvailable)
				// An upload is allowed only when the server date still matches the saved one,
				// meaning nothing else has written since the last sync.
				if (state.lastUpdatedDate != getPrefs().cloudProfileUpdateTimeRemote) {
					// Would be a conflict if uploaded

					if (getPrefs().cloudProfileUpdateTimeRemote == 0L) { // Unknown remote date
						// An empty server copy has nothing to lose, so local data is uploaded.
						if (state.usedSize == 0L) { // Not started
							uploadSyncData()
						} else { // Ask what to do user
							withContext(Dispatchers.Main) {
								conflict = PendingCloudConflict(
									state.lastUpdatedDate,
									getPrefs().cloudProfileUpdateTimeLocal
								)
							}
						}
					} else { // Known remote date, major conflict
						withContext(Dispatchers.Main) {
							conflict = PendingCloudConflict(
								state.lastUpdatedDate,
								getPrefs().cloudProfileUpdateTimeLocal
							)
						}
					}

					return@launch
				}

				// Now upload syncs
				uploadSyncData()
			}
		}
	}

	fun resolveConflict(remote: Boolean) {
		apiClient.client.launch {
			resolveConflictSync(remote)
		}

		// The dialog is cleared at once on the caller's thread, before the launched resolution
		// finishes.
		conflict = null
	}

	/**
	 * Fetches the features again unless [useCache] and some are cached, then, when [withUser] and
	 * a token is stored, the user's info, and returns once both are in.
	 */
	suspend fun refreshSubscription(useCache: Boolean, withUser: Boolean) {
		if (!useCache || userFeatures == null) {
			// A failed fetch keeps the previous features and cache time.
			runCatching {
				userFeatures = apiClient.userGetFeatures()
				getPrefs().cloudCachedUserFeatures = json.encodeToString(userFeatures)
				getPrefs().cloudLastFeaturesSync = time.realTimeMillis
			}
		}

		if (withUser && getPrefs().cloudApiToken != null) loadUserInfo()
	}

	fun init() {
		// Cached values are decoded synchronously so the UI has data before any network call.
		if (getPrefs().cloudCachedUserFeatures != null) {
			userFeatures = json.decodeFromString(getPrefs().cloudCachedUserFeatures!!)
		}

		if (getPrefs().cloudApiToken != null && getPrefs().cloudCachedUserInfo != null) {
			userInfo = json.decodeFromString(getPrefs().cloudCachedUserInfo!!)
			modelsUsed = getPrefs().cloudCachedUsedModels
			modelsMaxGenerations = getPrefs().cloudCachedMaxModels
		}

		scope.launch {
			// Cached features newer than 12 hours (43,200,000 ms) are kept; e.g., a sync 11 hours
			// ago skips the fetch.
			val cacheAlreadyLoaded = userFeatures != null && time.realTimeMillis - getPrefs().cloudLastFeaturesSync < 12.hours.inWholeMilliseconds

			if (!cacheAlreadyLoaded) {
				while (true) {
					try {
						userFeatures = apiClient.userGetFeatures()
						getPrefs().cloudCachedUserFeatures = json.encodeToString(userFeatures)
						getPrefs().cloudLastFeaturesSync = time.realTimeMillis

						break
					} catch (_: Exception) {
						delay(15.seconds)
					}
				}
			}

			if (getPrefs().cloudApiToken == null) return@launch

			// loadUserInfo runs checkAutoSync itself when sync is allowed and enabled.
			if (!cacheAlreadyLoaded || userInfo == null) loadUserInfo()

			// When the features were fresh and the user info was cached, loadUserInfo was skipped,
			// so the sync check runs here instead.
			if (cacheAlreadyLoaded && userInfo != null) {
				if (isSyncAvailable && getPrefs().isCloudProfileSyncEnabled) {
					checkAutoSync()
				}
			}
		}
	}
}

/*
 * Profile list operations for a settings screen: delete, rename, copy, create, and the selected
 * index.
 */
package ru.quamevan.miratra.ui.screen

interface SettingsProfileDelegate<T: SettingsProfile> {
	val profiles: MutableList<T>
	val hasMemoryConfig: Boolean

	fun deleteProfiles(indices: List<Int>)
	fun renameProfile(index: Int, name: String)
	suspend fun copyProfile(index: Int): Int
	fun newProfile(name: String): Int

	var selectedProfile: Int
}

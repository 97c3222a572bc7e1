package ru.quamevan.miratra.slic3r

/**
 * Where the intro loads the lists of profile repositories (JSON lists of ProfilesRepo).
 */
val REPOS_URLS = listOf("https://profiles.example/repos.json")

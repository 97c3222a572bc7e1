package ru.quamevan.miratra.ui.screen

import okio.Path
import ru.quamevan.miratra.slic3r.Native

// Uploads the file over FTPS (port 990) into the printer's /model directory
internal suspend fun ftpsUpload(
    host: String,
    key: String,
    file: Path,
    name: String
) {
    // Logs in as the fixed user "bblp" with key as the credential, and stores the file as name.
    Native.ftps_upload(
        host,
        990,
        "bblp",
        key,
        file.toString(),
        "/model",
        name
    )
}

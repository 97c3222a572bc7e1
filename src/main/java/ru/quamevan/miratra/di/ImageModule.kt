/*
 * Lets coil load ResourceModel images: the factory is registered on one shared ImageLoader, and
 * each ResourceModel request gets a fetcher that reads the resource's bytes.
 */
package ru.quamevan.miratra.di

import coil3.ImageLoader
import coil3.decode.DataSource
import coil3.decode.ImageSource
import coil3.fetch.FetchResult
import coil3.fetch.Fetcher
import coil3.fetch.SourceFetchResult
import coil3.request.Options
import miratra.composeapp.generated.resources.Res
import okio.Buffer
import okio.FileSystem
import org.koin.dsl.module
import ru.quamevan.miratra.AndroidApp

/**
 * Loads a ResourceModel's bytes from the Compose resources.
 */
private class ResourceModelFetcher(private val model: ResourceModel) : Fetcher {
    /**
     * The whole file is read into memory before decoding, with no mime type given, and DISK marks
     * the result as local data.
     */
    override suspend fun fetch(): FetchResult = SourceFetchResult(
        ImageSource(Buffer().write(Res.readBytes(model.path)), FileSystem.SYSTEM),
        null,
        DataSource.DISK,
    )

    class Factory : Fetcher.Factory<ResourceModel> {
        override fun create(data: ResourceModel, options: Options, imageLoader: ImageLoader): Fetcher =
            ResourceModelFetcher(data)
    }
}

/**
 * One coil ImageLoader that also loads ResourceModel paths.
 */
val imageModule = module {
    single {
        // Built on the application context, so the loader outlives any single screen.
        ImageLoader.Builder(AndroidApp.context)
            .components { add(ResourceModelFetcher.Factory()) }
            .build()
    }
}

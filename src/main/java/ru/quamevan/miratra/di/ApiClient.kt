package ru.quamevan.miratra.di

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.prepareGet
import io.ktor.client.request.preparePost
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsBytes
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import ru.quamevan.miratra.BoolResponse
import ru.quamevan.miratra.LoginData
import ru.quamevan.miratra.LoginState
import ru.quamevan.miratra.ModelsRemainingCount
import ru.quamevan.miratra.RemotePrinter
import ru.quamevan.miratra.ServerData
import ru.quamevan.miratra.SyncState
import ru.quamevan.miratra.TimestampResponse
import ru.quamevan.miratra.UserFeatures
import ru.quamevan.miratra.UserInfo

/**
 * Every request carries the API's request format through the request classes of this package:
 * User-Agent, Locale, `Authorization: Bearer <token>` when a token is stored, the timeouts, and
 * each endpoint's own parameters or body.
 */
class ApiClient(
    val client: HttpClient,
    private val json: Json,
    val host: String = "https://api.service.example/v1/",
) {
    // Read by the request classes for the stored bearer token.
    internal val prefs = getPrefs()

    // Sends a GET (or POST for any other method) to host + path and reads the body
    // as raw bytes, as text, or decodes it from JSON into T.
    private suspend inline fun <reified T : Any> makeRequest(
        path: String,
        method: String = "GET",
        noinline params: HttpRequestBuilder.() -> Unit = EmptyRequestConfig
    ): T {
        // Plain concatenation, so host must end with a slash and path must not start with one.
        // MakeRequestCoroutine applies the shared defaults (RequestBuilderWithParams), then params.
        val response = withContext(client.coroutineContext, MakeRequestCoroutine(this, path, method, params))
        // Only ByteArray and String skip JSON decoding; every other T is parsed from the body
        // text.
        return when (T::class) {
            ByteArray::class -> response.bodyAsBytes() as T
            String::class -> response.bodyAsText() as T
            else -> json.decodeFromString<T>(response.bodyAsText())
        }
    }
    
    /**
     * Uses the default GET and decodes the JSON body into LoginData.
     */
    suspend fun loginBegin(): LoginData = makeRequest("login/begin")

    /**
     * Sends a GET request to the login check endpoint and decodes the reply into a [LoginState].
     */
    suspend fun loginCheck(sessionId: String): LoginState {
        val path = "login/check"
        val method = "GET"
        val resp = withContext(client.coroutineContext) {
            // The session id is sent as the "sessionId" query parameter, and this request is not
            // retried.
            val block: HttpRequestBuilder.() -> Unit = LoginCheckRequestConfig(this@ApiClient, sessionId)
            val url = host + path
            if (method == "GET") {
                val builder = HttpRequestBuilder()
                builder.url(url)
                builder.block()
                builder.method = HttpMethod.Get
                HttpStatement(builder, client).execute()
            } else {
                val builder = HttpRequestBuilder()
                builder.method = HttpMethod.Post
                builder.url(url)
                builder.block()
                builder.method = HttpMethod.Post
                HttpStatement(builder, client).execute()
            }
        }

        val body = resp.bodyAsText()
        // The status code is not checked, so an error reply that is not LoginState JSON makes this
        // throw.
        return json.decodeFromString(LoginState.serializer(), body)
    }

    // Sends the login cancel request for the session on the client's context and reads the reply
    // as raw bytes, as text or as JSON, depending on the expected type.
    suspend fun loginCancel(sessionId: String): BoolResponse {
        val endpoint = "login/cancel"
        val method = "GET"
        val response = withContext(client.coroutineContext) {
            // With a GET request, the session id is sent in the URL query string.
            val builder: HttpRequestBuilder.() -> Unit = SessionIdRequestConfig(this@ApiClient, sessionId)
            // host must end with a slash, because the endpoint is appended to it with no
            // separator.
            val url = host + endpoint
            if (method == "GET") {
                client.get(url, builder)
            } else {
                client.post(url, builder)
            }
        }

        val type: Class<*> = BoolResponse::class.java
        return if (type == ByteArray::class.java) {
            response.bodyAsBytes() as BoolResponse
        } else if (type == String::class.java) {
            response.bodyAsText() as BoolResponse
        } else {
            // Decoding throws if the reply body is not JSON matching BoolResponse.
            json.decodeFromString<BoolResponse>(response.bodyAsText())
        }
    }

    suspend fun logout(
    ): BoolResponse {
        // The request runs in the client's own coroutine context, and the body is read afterwards
        // in the caller's context.
        val response = withContext(client.coroutineContext) {
            // The host string is joined with no separator, so it must end with a slash.
            val requestUrl = host + "logout"
            client.get(requestUrl) {
                DefaultRequestConfig(this@ApiClient)(this)
            }
        }
        val bodyText = response.bodyAsText()
        // This throws if the body isn't JSON matching BoolResponse.
        return json.decodeFromString(bodyText)
    }

    suspend fun modelsGenerate(
        data: ByteArray,
    ): ByteArray {
        val response = withContext(client.coroutineContext) {
            val requestUrl = host + "models/generate"
            client.post {
                method = HttpMethod.Post
                url(requestUrl)
                ModelsGenerateRequestBlock(this@ApiClient, data)(this)
            }
        }
        // The raw response bytes are returned without decoding.
        return response.bodyAsBytes()
    }

    suspend fun modelsGetRemainingCount(): ModelsRemainingCount {
        val path = "models/getRemainingCount"
        val requestMethod = "GET"
        // The request runs on the HTTP client's own coroutine context
        val response =
            withContext(client.coroutineContext) {
                val configure: HttpRequestBuilder.() -> Unit = ModelsGetRemainingCountRequestBlock(this@ApiClient)
                // Plain concatenation adds no separator, so host must end with a slash or the path
                // runs into the host name.
                val url = host + path
                if (requestMethod == "GET") {
                    client.get(url) { configure() }
                } else {
                    client.post(url) { configure() }
                }
            }
        val responseBody = response.bodyAsText()
        // A body that isn't matching JSON makes this throw rather than return a default.
        return json.decodeFromString(responseBody)
    }

    suspend fun remoteGetPrinters(): List<RemotePrinter> {
        val path = "remote/getPrinters"
        val requestMethod = "GET"
        // The request runs on the HTTP client's own coroutine context
        val result = withContext(client.coroutineContext) {
            // Plain concatenation: host must end with a slash, since path has none.
            val fullUrl = host + path
            if (requestMethod == "GET") {
                val builder = HttpRequestBuilder()
                builder.url(fullUrl)
                RemoteGetPrintersRequestBlock(this@ApiClient)(builder)
                builder.method = HttpMethod.Get
                HttpStatement(builder, client).execute()
            } else {
                val builder = HttpRequestBuilder()
                builder.url(fullUrl)
                RemoteGetPrintersRequestBlock(this@ApiClient)(builder)
                builder.method = HttpMethod.Post
                HttpStatement(builder, client).execute()
            }
        }
        // The body must be a top-level JSON array; another shape makes decoding throw.
        return json.decodeFromString(ListSerializer(RemotePrinter.serializer()), result.bodyAsText())
    }

    suspend fun remoteCreatePrinter(name: String): RemotePrinter {
        // The request runs in the HTTP client's own coroutine context
        val response = withContext(client.coroutineContext) {
            // host must end with a slash, because the path is appended to it directly.
            client.get(host + "remote/createPrinter") {
                // Ktor URL-encodes the name as a query parameter.
                RemoteCreatePrinterRequestBlock(this@ApiClient, name)(this)
            }
        }
        // A body that isn't valid RemotePrinter JSON makes decodeFromString throw a
        // SerializationException.
        return response.bodyAsText().run { json.decodeFromString(RemotePrinter.serializer(), this) }
    }

    /**
     * Reified T lets T::class be checked at runtime to choose bytes, text or JSON decoding.
     */
    private suspend inline fun <reified T> remoteApi(
        path: String,
        method: String = "POST",
        crossinline configure: HttpRequestBuilder.() -> Unit = {}
    ): T {
        val resp = withContext(client.coroutineContext) {
            // The path is appended with no separator, so host must end with "/".
            val requestUrl = host + path
            // Only the exact string "GET" issues a GET; any other value is sent as POST.
            if (method == "GET") {
                client.get(requestUrl) {
                    configure()
                }
            } else {
                client.post {
                    this.method = HttpMethod.Post
                    url(requestUrl)

                    configure()
                }
            }
        }
        // Raw bytes and plain text are returned as-is, anything else is decoded from JSON
        if (T::class == ByteArray::class) {
            return resp.bodyAsBytes() as T
        }
        if (T::class == String::class) {
            return resp.bodyAsText() as T
        }
        // A body that isn't valid JSON for T throws rather than returning.
        return json.decodeFromString<T>(resp.bodyAsText())
    }

    suspend fun remoteDeletePrinter(id: String): BoolResponse {
        return remoteApi("remote/deletePrinter", "GET") {
            IdRequestConfig(this@ApiClient, id)(this)
        }
    }

    suspend fun syncGetState(cross: Boolean): SyncState {
        val path = "sync/getState"
        val requestMethod = "GET"
        // The request runs in the client's coroutine context, not the caller's.
        val response = withContext(client.coroutineContext) {
            // The parameter block is built once so the same query applies whether the request goes
            // out as GET or POST.
            val block: HttpRequestBuilder.() -> Unit = SyncGetStateRequestBlock(this@ApiClient, cross)
            // The path has no leading slash, so host needs a trailing slash to form a valid
            // URL.
            val fullUrl = host + path
            if (requestMethod == "GET") {
                client.get(fullUrl, block)
            } else {
                client.post {
                    this.method = HttpMethod.Post
                    url(fullUrl)
                    block()
                }
            }
        }

        // Raw bytes and plain text are returned as is, anything else is decoded from JSON
        val type: Class<*> = SyncState::class.java
        if (type !== ByteArray::class.java) {
            if (type === String::class.java) {
                return response.bodyAsText() as SyncState
            }
            // A body that doesn't match SyncState makes decodeFromString throw.
            return json.decodeFromString<SyncState>(response.bodyAsText())
        }
        return response.bodyAsBytes() as SyncState
    }

    // Fetches the synced data and decodes the Base64 text the server returns.
    @OptIn(ExperimentalEncodingApi::class)
    suspend fun syncGet(cross: Boolean): ByteArray {
        val path = "sync/get"
        val method = "GET"
        val response = withContext(client.coroutineContext) {
            // host must end with a slash, because no separator is added before "sync/get".
            val url = host + path
            if (method == "GET") {
                client.prepareGet(url) {
                    // Sent in the query string as "platform=cross" or "platform=android".
                    SyncGetRequestBlock(this@ApiClient, cross)(this)
                }.execute()
            } else {
                client.preparePost(url) {
                    SyncGetRequestBlock(this@ApiClient, cross)(this)
                }.execute()
            }
        }
        // Malformed Base64 throws IllegalArgumentException instead of yielding partial bytes.
        return Base64.Default.decode(response.bodyAsText())
    }

    // Sends a byte payload to the sync endpoint and decodes the reply.
    suspend fun syncUpload(cross: Boolean, data: ByteArray): SyncState =
        json.decodeFromString(
            SyncState.serializer(),
            withContext(client.coroutineContext) {
                // host must end with a slash, because the path is appended directly.
                client.post("${host}sync/upload") {
                    // The data goes as Base64 plain text, under the platform parameter.
                    SyncUploadRequestBlock(this@ApiClient, cross, data)(this)
                }
            }.bodyAsText()
        )

    /**
     * Only sending the request runs in the client's coroutine context; reading and decoding the
     * body happen afterwards in the caller's context.
     */
    suspend fun userGetInfo(): UserInfo = withContext(client.coroutineContext) {
        client
            .prepareRequest {
                // The path is appended directly, so host must end with a slash.
                url(host + "user/getInfo")
                UserGetInfoRequestBlock(this@ApiClient)(this)
                method = HttpMethod.Get
            }
            .execute()
    }
        .bodyAsText()
        .let {
            json.decodeFromString<UserInfo>(
                it
            )
        }

    suspend fun userGetFeatures(): UserFeatures {
        val path = "user/getFeatures"
        val method = "GET"
        val response = withContext(client.coroutineContext) {
            val block: HttpRequestBuilder.() -> Unit = UserGetFeaturesRequestBlock(this@ApiClient)
            // Path is appended with no separator, so host must end in a slash for
            // "user/getFeatures" to form a valid URL.
            val fullUrl = host + path
            if (method == "GET") {
                HttpStatement(HttpRequestBuilder().apply {
                    url(fullUrl)
                    block()
                    // Set after block() so the builder block cannot replace the GET method.
                    this.method = HttpMethod.Get
                }, client).execute()
            } else {
                HttpStatement(HttpRequestBuilder().apply {
                    this.method = HttpMethod.Post
                    url(fullUrl)
                    block()
                    // Set again after block() so POST stays the method even if the block changed
                    // it.
                    this.method = HttpMethod.Post
                }, client).execute()
            }
        }
        // Raw bytes and plain text are returned as is, anything else is decoded from JSON
        val type: Class<*> = UserFeatures::class.java
        return when (type) {
            ByteArray::class.java -> response.bodyAsBytes() as UserFeatures
            String::class.java -> response.bodyAsText() as UserFeatures
            else -> json.decodeFromString(UserFeatures.serializer(), response.bodyAsText())
        }
    }

    suspend fun utilsGetData(): ServerData {
        val path = "utils/getData"
        val method = "GET"
        // The request runs in the client's coroutine context; the response is handed back to the
        // caller's context afterwards.
        val response: HttpResponse = withContext(client.coroutineContext) {
            val block: HttpRequestBuilder.() -> Unit = UtilsGetDataRequestBlock(this@ApiClient)
            // The path has no leading slash, so host must end with "/" for the two to join.
            val requestUrl = host + path
            if (method == "GET") {
                client.get(requestUrl) {
                    block()
                }
            } else {
                client.post {
                    this.method = HttpMethod.Post
                    url(requestUrl)
                    block()
                }
            }
        }

        // Raw bytes and plain text are returned as is, anything else is decoded from JSON
        val type: Class<*> = ServerData::class.java
        if (type == ByteArray::class.java) {
            return response.bodyAsBytes() as ServerData
        }
        if (type == String::class.java) {
            return response.bodyAsText() as ServerData
        }
        // A body that is not valid JSON for ServerData throws a SerializationException here.
        return json.decodeFromString<ServerData>(response.bodyAsText())
    }

    suspend fun utilsGetTime(): TimestampResponse {
        val path = "utils/getTimestamp"
        val method = "GET"
        val block: HttpRequestBuilder.() -> Unit = UtilsGetTimeRequestBlock(this)
        // The request runs in the client's own coroutine context, so it is cancelled when the
        // client is.
        val response: HttpResponse = withContext(client.coroutineContext) {
            // The path has no leading slash, so host must end with one for the two to join
            // into a valid URL.
            val url = host + path
            if (method == "GET") {
                client.get(url) { block() }
            } else {
                client.post(url) { block() }
            }
        }
        // Raw bytes and plain text are returned as they are, anything else is decoded from JSON
        return when (TimestampResponse::class.java) {
            ByteArray::class.java -> response.bodyAsBytes() as TimestampResponse
            String::class.java -> response.bodyAsText() as TimestampResponse
            else -> json.decodeFromString(TimestampResponse.serializer(), response.bodyAsText())
        }
    }

}

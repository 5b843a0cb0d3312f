// Stand-in for the site's server (stubs/server): the accounts, sessions, conversations, uploaded
// images, posts, snap albums, push registrations and trace records that the app's 20 API calls
// work on, kept in memory. StubServer carries the calls here over HTTP.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import javax.imageio.ImageIO

/** What a call answers: the payload or an API error code, the HTTP status and cookies to set. */
class Reply(
    val payload: Any? = null,
    val errorCode: Int = 0,
    val error: String? = null,
    val status: Int = 200,
    val cookies: List<String> = emptyList(),
    var userId: Long? = null,
)

class Account(val id: Long, val name: String, val businessName: String? = null, val age: Int? = null,
              val system: Boolean = false, val color: Int = 0x5577aa) {
    var loginToken = UUID.randomUUID().toString()
    var social: String? = null
    var carGeneration: Pair<Long, String>? = null
    var premium = false
    var deleted = false
    val cars = mutableListOf<Car>()
    val albums = mutableListOf<Album>()
    val blocked = mutableSetOf<Long>()
    /** Partner id to the last message id when the chat was hidden; a newer message shows it again. */
    val hidden = mutableMapOf<Long, Long>()
    /** Partner id to the last message id and the time (ms) when the history was cleared. */
    val cleared = mutableMapOf<Long, Pair<Long, Long>>()
    /** Partner id to the last message id this account has read. */
    val readUpTo = mutableMapOf<Long, Long>()
    var unreadEvents = 0
    var unreadAlerts = 0
}

class Car(val id: Long, val name: String, val old: Boolean = false, val blocked: Boolean = false)

class Album(val id: String, val title: String, val hidden: Boolean) {
    val snaps = mutableListOf<Snap>()
}

class Snap(val id: String, val text: String, val imageId: String, val hideInFeed: Boolean)

class Message(val id: Long, val from: Long, val to: Long, val text: String?, val imageId: String?,
              val clientId: String?, val time: Long)

class StoredImage(val id: String, val owner: Long, val type: String, val bytes: ByteArray,
                  val width: Int, val height: Int)

class Post(val id: Long, val author: Long, val body: JsonObject)

class PushRegistration(val token: String, val userId: Long?)

/** A part of a multipart/form-data body. */
class Part(val fileName: String?, val contentType: String?, val bytes: ByteArray)

class SiteState {
    /** Where this server answers; image URLs point here. */
    var serverUrl = "http://127.0.0.1/"
    /** The web site the web addresses point at. */
    var siteUrl = "https://www.motorsite.example/"
    /** More web addresses by type, beside the site's own pages. */
    val extraWebAddresses = HashMap<String, String>()

    val accounts = LinkedHashMap<Long, Account>()
    /** The signed-in sessions: the auth cookie's value to the account id. */
    val sessions = HashMap<String, Long>()
    private val anonymousSessions = HashSet<String>()
    val messages = ArrayList<Message>()
    val images = HashMap<String, StoredImage>()
    val posts = ArrayList<Post>()
    val pushRegistrations = HashMap<String, PushRegistration>()
    val traceEvents = ArrayList<JsonElement>()
    private var lastId = 1000L

    init {
        val alex = add(Account(1, "Alex", age = 34)).apply {
            carGeneration = 501L to "Lada Niva 2121 (1977-2019)"
            cars += Car(11, "Lada Niva 2121")
            cars += Car(12, "VAZ 2106", old = true)
            unreadEvents = 2
        }
        val anna = add(Account(2, "Anna", age = 29, color = 0xaa5577)).apply { premium = true }
        add(Account(3, "Roman", businessName = "Garage 42", color = 0x55aa77))
        val support = add(Account(4, "Support", system = true, color = 0x777777))
        addMessage(support.id, alex.id, "Welcome to the club!", null, null)
        addMessage(anna.id, alex.id, "Hi! Is the Niva still for sale?", null, null)
    }

    private fun add(account: Account) = account.also { accounts[it.id] = it }

    private fun nextId() = ++lastId

    private fun addMessage(from: Long, to: Long, text: String?, imageId: String?, clientId: String?) =
        Message(nextId(), from, to, text, imageId, clientId, System.currentTimeMillis()).also { messages += it }

    @Synchronized
    fun call(name: String, cookies: Map<String, String>, body: JsonObject, parts: Map<String, Part>): Reply {
        val user = cookies[AUTH_COOKIE]?.let { sessions[it] }?.let { accounts[it] }
        val reply = when (name) {
            "public/init.cshtml" -> Reply(initInfo(cookies[SESSION_COOKIE]))
            "public/login.cshtml" -> login(body)
            "public/socialLogin.cshtml" -> socialLogin(body)
            "public/logout.cshtml" -> logout(cookies[AUTH_COOKIE])
            "public/menu.cshtml" -> Reply(menu(user))
            "public/trace.cshtml" -> Reply(JsonObject().also { traceEvents.addAll(body.getAsJsonArray("events") ?: JsonArray()) })
            "push.cshtml" -> push(body, user)
            else -> if (user == null) {
                Reply(errorCode = 1003, error = "Authorization required", status = 401)
            } else when (name) {
                "update.cshtml" -> Reply(update(user))
                "contacts.cshtml" -> Reply(mapOf("partners" to contacts(user)))
                "messages.cshtml" -> if (body.has("clientId")) sendMessage(user, body) else messages(user, body)
                "clearMessageHistory.cshtml" -> withPartner(body, "partnerId") { user.cleared[it.id] = lastMessageId(user, it) to System.currentTimeMillis(); ok() }
                "hideContact.cshtml" -> withPartner(body, "partnerId") { user.hidden[it.id] = lastMessageId(user, it); ok() }
                "blocklist.cshtml" -> withPartner(body, "userId") { block(user, it, body.bool("isBlocked")) }
                "user.cshtml" -> withPartner(body, "userId") { Reply(mapOf("user" to userJson(it))) }
                "uploadImage.cshtml" -> upload(user, parts)
                "createPost.cshtml" -> createPost(user, body)
                "createSnapAlbum.cshtml" -> createAlbum(user, body)
                "createSnap.cshtml" -> createSnap(user, body)
                else -> Reply(errorCode = 1001, error = "No such call: $name", status = 404)
            }
        }
        return reply.also { if (it.userId == null) it.userId = user?.id }
    }

    @Synchronized
    fun image(name: String): ByteArray? {
        images[name.removeSuffix(".jpg")]?.let { return it.bytes }
        // Avatars are plain squares in the account's colour, menu icons grey ones.
        val color = if (name.startsWith("icon-")) 0x888888
        else name.removePrefix("avatar-").removeSuffix(".jpg").toLongOrNull()?.let { accounts[it] }?.color ?: return null
        val square = BufferedImage(AVATAR_SIZE, AVATAR_SIZE, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until AVATAR_SIZE) for (y in 0 until AVATAR_SIZE) square.setRGB(x, y, color)
        return ByteArrayOutputStream().also { ImageIO.write(square, "jpg", it) }.toByteArray()
    }

    @Synchronized
    fun preloaders(): Map<String, Any> = mapOf(
        "preloaders" to listOf(
            mapOf("regexps" to listOf("/my/messages/", "/my/notifications/"), "preloader" to preloaderHtml(3)),
            mapOf("regexps" to listOf(".*"), "preloader" to preloaderHtml(6), "authenticatedPreloader" to preloaderHtml(8)),
        )
    )

    private fun preloaderHtml(rows: Int) = "<html><body style=\"margin:0;background:#f2f2f2\">" +
            "<div style=\"height:48px;margin:8px;background:#dddddd\"></div>".repeat(rows) + "</body></html>"

    // region sessions

    private fun initInfo(sessionId: String?): Map<String, Any?> {
        val session = sessionId?.takeIf { it in anonymousSessions } ?: UUID.randomUUID().toString().also { anonymousSessions += it }
        return mapOf(
            "disableTracing" to false,
            "recordTypes" to RECORD_TYPES.map { (id, name) -> mapOf("id" to id, "name" to name, "allowFeedback" to (id in FEEDBACK_RECORD_TYPES)) },
            "recordTypeGroups" to RECORD_TYPE_GROUPS.map { (name, items) -> mapOf("name" to name, "items" to items) },
            "webAddresses" to webAddresses(),
            "currencies" to CURRENCIES.map { (id, caption) -> mapOf("id" to id, "prepCaption" to caption) },
            "sessionId" to session,
            "redirectPattern" to "^https?://(www\\.)?motorsite\\.example/",
            "maxCarPostCost" to MAX_POST_COST,
            "maxCarMileageInKm" to MAX_MILEAGE_KM,
            "maxCarMileageInMi" to MAX_MILEAGE_MI,
        )
    }

    private fun webAddresses() = mapOf(
        "index" to siteUrl,
        "dashboard" to "${siteUrl}feed/",
        "notifications" to "${siteUrl}my/notifications/",
    ) + extraWebAddresses

    private fun signIn(account: Account, payload: Map<String, Any?>): Reply {
        val session = UUID.randomUUID().toString()
        sessions[session] = account.id
        return Reply(payload, cookies = listOf("$AUTH_COOKIE=$session; Path=/; HttpOnly"), userId = account.id)
    }

    private fun login(body: JsonObject): Reply {
        val account = accounts.values.firstOrNull { it.loginToken == body.string("authToken") }
            ?: return Reply(errorCode = 5001, error = "Unknown sign-in token")
        if (account.deleted) return Reply(errorCode = 1005, error = "The account is deleted")
        return signIn(account, update(account))
    }

    private fun socialLogin(body: JsonObject): Reply {
        val provider = body.string("provider")
        val token = body.string("accessToken")
        if (provider.isNullOrEmpty() || token.isNullOrEmpty()) return Reply(errorCode = 5004, error = "No provider token")
        val key = "$provider:${body.string("userId") ?: token}"
        val account = accounts.values.firstOrNull { it.social == key }
            ?: add(Account(nextId(), body.string("email")?.substringBefore('@') ?: "$provider user")).also { it.social = key }
        if (account.deleted) return Reply(errorCode = 1005, error = "The account is deleted")
        return signIn(account, update(account) + ("redirectUrl" to siteUrl))
    }

    private fun logout(session: String?): Reply {
        session?.let { sessions.remove(it) }
        return Reply(JsonObject(), cookies = listOf("$AUTH_COOKIE=; Max-Age=0; Path=/"))
    }

    private fun push(body: JsonObject, user: Account?): Reply {
        val token = body.string("token")
        val alias = body.string("alias")
        if (token.isNullOrEmpty() || alias.isNullOrEmpty()) return Reply(errorCode = 1004, error = "No token")
        when (body.string("action")) {
            "register" -> pushRegistrations[alias] = PushRegistration(token, user?.id)
            "deregister" -> if (pushRegistrations[alias]?.token == token) pushRegistrations.remove(alias)
            else -> return Reply(errorCode = 1004, error = "Unknown action")
        }
        return ok()
    }

    // endregion

    // region profile, menu and counters

    private fun imageJson(image: StoredImage) = mapOf(
        "color" to "#808080",
        "images" to listOf(mapOf("w" to image.width, "h" to image.height, "url" to "${serverUrl}images/${image.id}.jpg")),
    )

    private fun avatar(account: Account) = mapOf(
        "color" to "#%06x".format(account.color),
        "images" to listOf(mapOf("w" to AVATAR_SIZE, "h" to AVATAR_SIZE, "url" to "${serverUrl}images/avatar-${account.id}.jpg")),
    )

    private fun userJson(account: Account) = mapOf(
        "id" to account.id,
        "name" to account.name,
        "businessName" to account.businessName,
        "url" to "/users/u${account.id}/",
        "avatar" to avatar(account),
        "nameColor" to "#05a",
        "nameColorAlt" to "#5af",
        "age" to account.age,
        "carGeneration" to account.carGeneration?.let { mapOf("id" to it.first, "fullName" to it.second) },
        "premium" to account.premium,
        "deleted" to account.deleted,
    )

    private fun album(album: Album) = mapOf(
        "id" to album.id,
        "title" to album.title,
        "cover" to album.snaps.takeLast(3).mapNotNull { images[it.imageId] }.map { imageJson(it) },
        "count" to album.snaps.size,
        "hidden" to album.hidden,
        "full" to (album.snaps.size >= ALBUM_SNAPS_MAX),
    )

    private fun update(user: Account) = mapOf(
        "user" to userJson(user),
        "cars" to user.cars.map { mapOf("id" to it.id, "name" to it.name, "old" to it.old, "blocked" to it.blocked) },
        "unreadPartners" to partners(user).count { unread(user, it) > 0 },
        "unreadEvents" to user.unreadEvents,
        "unreadAlerts" to user.unreadAlerts,
        "unreadMenu" to 0,
        "snaps" to mapOf(
            "albums" to user.albums.map { album(it) },
            "albumsLimitReached" to (user.albums.size >= ALBUMS_LIMIT),
            "albumTitleMin" to ALBUM_TITLE_MIN,
            "albumTitleMax" to ALBUM_TITLE_MAX,
            "snapTextMax" to SNAP_TEXT_MAX,
        ),
        "webAddresses" to webAddresses(),
    )

    private fun menu(user: Account?): Map<String, Any?> {
        fun item(caption: String, link: String, icon: String, bubble: Int = 0) = mapOf(
            "caption" to caption, "link" to link, "bubble" to bubble.takeIf { it > 0 }?.toString(),
            "icon" to mapOf("name" to icon, "url" to "${serverUrl}images/icon-$icon.jpg"), "isMarked" to (bubble > 0),
        )
        val site = listOf(item("Search", "/search", "search"), item("Communities", "/communities/", "communities"),
            item("Theme", "motorsite://themes", "theme"))
        if (user == null) return mapOf("sections" to listOf(mapOf("caption" to "Site", "items" to site)))
        return mapOf(
            "profile" to mapOf("url" to "/users/u${user.id}/", "realName" to user.name, "name" to "u${user.id}", "avatar" to avatar(user)),
            "sections" to listOf(
                mapOf("caption" to "Mine", "items" to listOf(
                    item("Messages", "/my/messages/", "messages", partners(user).count { unread(user, it) > 0 }),
                    item("Notifications", "/my/notifications/", "notifications", user.unreadEvents),
                    item("New blog post", "/users/u${user.id}/blog/add", "post"),
                    item("New snap", "/s/add", "snap"),
                    item("Log out", "/reception/logout.cshtml", "logout"),
                )),
                mapOf("caption" to "Site", "items" to site),
            ),
        )
    }

    // endregion

    // region conversations

    private fun visible(user: Account, partner: Account) = messages.filter {
        (it.from == user.id && it.to == partner.id || it.from == partner.id && it.to == user.id) &&
                it.id > (user.cleared[partner.id]?.first ?: 0)
    }

    private fun lastMessageId(user: Account, partner: Account) = visible(user, partner).lastOrNull()?.id ?: 0

    private fun unread(user: Account, partner: Account) =
        visible(user, partner).count { it.from == partner.id && it.id > (user.readUpTo[partner.id] ?: 0) }

    /** The accounts user has a conversation with, latest first, less the hidden ones. */
    private fun partners(user: Account) = accounts.values
        .filter { it.id != user.id && lastMessageId(user, it) > (user.hidden[it.id] ?: 0) }
        .sortedByDescending { lastMessageId(user, it) }

    private fun contacts(user: Account) = partners(user).map { partner ->
        val last = visible(user, partner).last()
        val sameDay = System.currentTimeMillis() - last.time < 86_400_000L
        mapOf(
            "user" to userJson(partner),
            "unread" to unread(user, partner),
            "lastMessage" to (last.text ?: "Photo"),
            "lastMessagesTimestamp" to last.time,
            "lastMessageTimestampText" to SimpleDateFormat(if (sameDay) "HH:mm" else "dd.MM.yy", Locale.US).format(Date(last.time)),
            "isSystem" to partner.system,
        )
    }

    private fun withPartner(body: JsonObject, field: String, action: (Account) -> Reply): Reply =
        body.long(field)?.let { accounts[it] }?.let(action) ?: Reply(errorCode = 1001, error = "No such user")

    /** Null when user may write to partner, else why not. */
    private fun chatStatus(user: Account, partner: Account) = when {
        partner.id in user.blocked -> "forBlacklist"
        user.id in partner.blocked -> "byBlacklist"
        partner.deleted -> "byPartner"
        partner.system -> "silent"
        else -> null
    }

    private fun conversation(user: Account, partner: Account, page: List<Message>): Map<String, Any?> {
        val status = chatStatus(user, partner)
        return mapOf(
            "partner" to userJson(partner),
            "messages" to page.map { message ->
                mapOf(
                    "id" to message.id,
                    "clientId" to message.clientId,
                    "reply" to (message.from == partner.id),
                    "html" to message.text?.let(::html),
                    "image" to message.imageId?.let { images[it] }?.let { imageJson(it) },
                    "timestamp" to message.time,
                )
            },
            "status" to status,
            "canPost" to (status == null),
            "isSystem" to partner.system,
            "cutoff" to user.cleared[partner.id]?.second,
        )
    }

    private fun html(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
        .replace("\n", "<br>")

    /**
     * Without timeToken the latest page; with newer the page after that message id, else the page
     * before it. Reading the latest messages marks them read.
     */
    private fun messages(user: Account, body: JsonObject) = withPartner(body, "partnerId") { partner ->
        val all = visible(user, partner)
        val token = body.long("timeToken")
        val page = when {
            body.bool("statusOnly") -> emptyList()
            token == null -> all.takeLast(PAGE)
            body.bool("newer") -> all.filter { it.id > token }.take(PAGE)
            else -> all.filter { it.id < token }.takeLast(PAGE)
        }
        if (page.isNotEmpty() && page.last() == all.last()) user.readUpTo[partner.id] = page.last().id
        Reply(conversation(user, partner, page))
    }

    private fun sendMessage(user: Account, body: JsonObject) = withPartner(body, "partnerId") { partner ->
        val text = body.string("text")?.takeIf { it.isNotBlank() }
        val imageId = body.string("imageId")
        val clientId = body.string("clientId")
        // A message sent again under the same client id is not stored twice.
        val earlier = messages.firstOrNull { it.from == user.id && clientId != null && it.clientId == clientId }
        when {
            earlier != null -> Reply(conversation(user, partner, listOf(earlier)))
            partner.id == user.id || chatStatus(user, partner) != null -> Reply(errorCode = 1002, error = "Writing to this user is not allowed")
            text == null && imageId == null -> Reply(errorCode = 1004, error = "Empty message")
            imageId != null && images[imageId]?.owner != user.id -> Reply(errorCode = 12002, error = "The photo is not uploaded")
            else -> {
                val message = addMessage(user.id, partner.id, text, imageId, clientId)
                user.readUpTo[partner.id] = message.id
                Reply(conversation(user, partner, listOf(message)))
            }
        }
    }

    private fun block(user: Account, partner: Account, block: Boolean): Reply {
        if (partner.id == user.id) return Reply(errorCode = 1004, error = "Can't block yourself")
        if (block) user.blocked += partner.id else user.blocked -= partner.id
        return ok()
    }

    // endregion

    // region images, posts and snaps

    private fun upload(user: Account, parts: Map<String, Part>): Reply {
        val file = parts["file"]?.bytes?.takeIf { it.isNotEmpty() } ?: return Reply(errorCode = 1004, error = "No file")
        if (file.size > MAX_IMAGE_BYTES) return Reply(errorCode = 11002, error = "The file is too big")
        val picture = ImageIO.read(ByteArrayInputStream(file)) ?: return Reply(errorCode = 11001, error = "Not an image")
        val id = "i" + UUID.randomUUID().toString().replace("-", "").take(16)
        val type = parts["type"]?.bytes?.let { String(it) }.orEmpty()
        images[id] = StoredImage(id, user.id, type, file, picture.width, picture.height)
        return Reply(mapOf("id" to id))
    }

    /** The first of ids that user has not uploaded, or null when all are theirs. */
    private fun foreignImage(user: Account, ids: List<String>) = ids.firstOrNull { images[it]?.owner != user.id }

    private fun createPost(user: Account, body: JsonObject): Reply {
        val kind = body.string("kind")
        val photos = body.getAsJsonArray("photos")?.map { it.asString }.orEmpty()
        val carId = body.long("carId")
        return when {
            kind != "userPost" && kind != "carPost" -> Reply(errorCode = 1004, error = "Unknown kind")
            body.string("text").isNullOrBlank() -> Reply(errorCode = 1005, error = "The text is empty")
            kind == "carPost" && user.cars.none { it.id == carId } -> Reply(errorCode = 1001, error = "No such car")
            user.cars.any { it.id == carId && it.blocked } -> Reply(errorCode = 1002, error = "The car is blocked")
            body.long("typeId")?.let { type -> RECORD_TYPES.none { it.first.toLong() == type } } == true ->
                Reply(errorCode = 1004, error = "Unknown record type")
            (body.long("cost") ?: 0) > MAX_POST_COST || (body.long("mileage") ?: 0) > MAX_MILEAGE_KM ->
                Reply(errorCode = 1005, error = "Out of limits")
            foreignImage(user, photos) != null -> Reply(errorCode = 12002, error = "A photo is not uploaded")
            else -> Post(nextId(), user.id, body).let { posts += it; Reply(mapOf("id" to it.id)) }
        }
    }

    private fun createAlbum(user: Account, body: JsonObject): Reply {
        val title = body.string("title")?.trim().orEmpty()
        return when {
            title.length !in ALBUM_TITLE_MIN..ALBUM_TITLE_MAX -> Reply(errorCode = 1005, error = "Bad album title")
            user.albums.size >= ALBUMS_LIMIT -> Reply(errorCode = 1002, error = "Too many albums")
            else -> Album("a${nextId()}", title, body.bool("isPrivate")).let { user.albums += it; Reply(album(it)) }
        }
    }

    private fun createSnap(user: Account, body: JsonObject): Reply {
        val album = user.albums.firstOrNull { it.id == body.string("albumId") }
        val images = body.getAsJsonArray("images")?.map { it.asString }.orEmpty()
        val text = body.string("text").orEmpty()
        return when {
            album == null -> Reply(errorCode = 1001, error = "No such album")
            album.snaps.size >= ALBUM_SNAPS_MAX -> Reply(errorCode = 1002, error = "The album is full")
            text.length > SNAP_TEXT_MAX -> Reply(errorCode = 1005, error = "The text is too long")
            images.isEmpty() || foreignImage(user, images) != null -> Reply(errorCode = 12002, error = "The photo is not uploaded")
            else -> Snap("s${nextId()}", text, images.first(), body.bool("hideInFeed")).let {
                album.snaps += it
                Reply(mapOf("id" to it.id, "albumId" to album.id))
            }
        }
    }

    // endregion

    private fun ok() = Reply(JsonObject())

    private fun JsonObject.value(name: String) = get(name)?.takeUnless { it.isJsonNull }
    private fun JsonObject.string(name: String) = value(name)?.asString
    private fun JsonObject.long(name: String) = value(name)?.asLong
    private fun JsonObject.bool(name: String) = value(name)?.asBoolean ?: false

    companion object {
        const val AUTH_COOKIE = ".AMET"
        const val SESSION_COOKIE = ".AST"
        const val PAGE = 20
        const val AVATAR_SIZE = 120
        const val ALBUM_TITLE_MIN = 1
        const val ALBUM_TITLE_MAX = 50
        const val ALBUMS_LIMIT = 20
        const val ALBUM_SNAPS_MAX = 500
        const val SNAP_TEXT_MAX = 400
        const val MAX_POST_COST = 100_000_000L
        const val MAX_MILEAGE_KM = 3_000_000L
        const val MAX_MILEAGE_MI = 1_900_000L
        const val MAX_IMAGE_BYTES = 20 shl 20
        val RECORD_TYPES = listOf(1 to "Repair", 2 to "Service", 3 to "Tuning", 4 to "Trip", 5 to "Purchase", 6 to "Accident")

        /** The record types of a business's work, on which a post may give feedback. */
        val FEEDBACK_RECORD_TYPES = setOf(1, 2, 5)
        val RECORD_TYPE_GROUPS = listOf("Car care" to listOf(2, 1, 3), "Stories" to listOf(4, 5, 6))
        val CURRENCIES = listOf("RUB" to "rub.", "USD" to "$", "EUR" to "€")
    }
}

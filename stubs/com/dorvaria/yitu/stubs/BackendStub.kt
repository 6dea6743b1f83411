/*
 * Stand-in for the app's own backend HTTP API, which can't be had here.
 * One in-process server on 127.0.0.1 with a free port; all state is in memory and every answer is
 * computed from the request. Point the app at it with APIs.backendUrl = stub.url.
 * What the real server renders from a style is not rebuilt: a finished task's output images are
 * its input images. Payment verify and status always answer unpaid.
 */
package com.dorvaria.yitu.stubs

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong
import javax.imageio.ImageIO

class BackendStub private constructor(private val server: HttpServer) : Closeable {
    private class User(val id: Long, val token: String) {
        var points = 100
        val log = mutableListOf<Map<String, Any?>>()
        val tasksDone = mutableMapOf<Int, LocalDate>()
        val diaries = mutableListOf<Map<String, Any?>>()
        val uploads = mutableListOf<String>()
        var albumUntil: LocalDateTime? = null
    }

    private class TaskRow(val id: Long, val userId: Long, val styleId: Long, val params: String?, val images: List<String>) {
        var polls = 0

        /** Pending, then running, then done on the polls that follow its creation. */
        val status get() = minOf(polls + 1, 3)
        var noWatermark = 0
        val createTime = LocalDateTime.now().withNano(0).toString().replace('T', ' ')
    }

    private val gson = Gson()
    private val ids = AtomicLong(1000)
    private val authCodes = mutableSetOf<String>()
    private val devices = mutableSetOf<String>()
    private val users = mutableMapOf<String, User>()
    private val tasks = linkedMapOf<Long, TaskRow>()
    private val files = mutableMapOf<String, ByteArray>()
    private val dailyTasks = listOf(Triple("每日签到", 5, 4), Triple("观看广告", 10, 5), Triple("分享作品", 5, 6))

    /** Base URL of the running server, ending in "/". */
    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    /** The SMS codes "sent", newest last: what the user would read on the phone. */
    val sentSmsCodes = mutableListOf<String>()

    /** The payment orders created, newest last: each one stays unpaid. */
    val orders = mutableListOf<String>()

    /** Whether a task's answer still lists its input images; false answers them as removed. */
    var keepsInputImages = true

    override fun close() = server.stop(0)

    private fun ok(data: Any?, message: String = "ok") = 200 to mapOf("code" to 200, "message" to message, "data" to data)
    private fun fail(code: Int, message: String) = code to mapOf("code" to code, "message" to message)

    /** HTTP 200 with a refusing body code, as the API answers a request it turns down. */
    private fun refuse(code: Int, message: String) = 200 to mapOf("code" to code, "message" to message)

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path.trimEnd('/')
        val query = ex.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val body = ex.requestBody.readBytes()
        if (ex.requestMethod == "GET" && path.startsWith("/files/")) {
            return send(ex, 200, "image/png", files[path.removePrefix("/files/")] ?: png(path))
        }
        val (status, answer) = synchronized(this) {
            val user = users[ex.requestHeaders.getFirst("Authorization").orEmpty().removePrefix("Bearer ")]
            route(ex.requestMethod, path, query, body, ex.requestHeaders.getFirst("Content-Type").orEmpty(), user, ex.requestHeaders.getFirst("Device-Id"))
        }
        send(ex, status, "application/json; charset=UTF-8", gson.toJson(answer).toByteArray())
    }

    private fun route(method: String, path: String, query: Map<String, String>, body: ByteArray, type: String, user: User?, device: String?): Pair<Int, Any> {
        val json = if (type.startsWith("application/json")) gson.fromJson(String(body), JsonObject::class.java) else null
        when ("$method $path") {
            "POST /register/device" -> {
                val id = json?.get("deviceId")?.asString
                if (id.isNullOrEmpty()) return refuse(400, "缺少设备ID")
                devices += id
                return ok(id)
            }
            "POST /auth/device/code" -> return ok(UUID.randomUUID().toString().also { authCodes += it })
            "POST /auth/sms/code" -> {
                if (json?.get("authCode")?.asString !in authCodes || json?.get("mobile")?.asString.isNullOrEmpty()) return fail(400, "认证码无效")
                sentSmsCodes += (100000 + ids.incrementAndGet() % 900000).toString()
                return ok("")
            }
            "POST /auth/mobile" -> {
                if (!sentSmsCodes.remove(json?.get("smsCode")?.asString)) return refuse(400, "验证码错误")
                val created = User(ids.incrementAndGet(), UUID.randomUUID().toString()).also { users[it.token] = it }
                return ok(mapOf("userId" to created.id, "accessToken" to created.token))
            }
            "GET /homepage" -> return ok(mapOf("banner" to listOf("style/2", "mypoint", "${url}pages/event").mapIndexed { i, link ->
                    mapOf("imageUrl" to "${url}files/banner-$i.png", "linkUrl" to link) },
                "category" to STYLES.groupBy { it.category }.entries.mapIndexed { i, (name, list) ->
                    mapOf("categoryId" to i + 1L, "categoryName" to name, "sort" to i, "styles" to list.map { style(it) })
                }))
            "GET /style/page" -> return ok(mapOf("page" to (query["page"] ?: "1").toInt(), "pageSize" to STYLES.size, "total" to STYLES.size,
                "hasNext" to false, "styles" to if (query["page"] == "1") STYLES.map { style(it) } else emptyList()))
            "GET /terms/userAgreement" -> return ok("# 用户协议\n\n(stand-in text)")
            "GET /terms/privacyPolicy" -> return ok("# 隐私政策\n\n(stand-in text)")
            "GET /collage/list" -> return ok(mapOf("categories" to listOf(mapOf("number" to 1, "name" to "经典")),
                "collages" to (1..2).map { id -> mapOf("id" to id, "number" to id, "isVip" to id - 1, "supportsDynamicRatio" to 0, "previewUrl" to "${url}files/collage-$id.png",
                    "canvasWidth" to 1080, "canvasHeight" to 1440, "aspectRatio" to "3:4",
                    // Slots are in canvas pixels, like canvasWidth and canvasHeight.
                    "photoSlots" to gson.toJson(listOf(mapOf("x" to 54, "y" to 72, "w" to 972, "h" to 612), mapOf("x" to 54, "y" to 756, "w" to 972, "h" to 612)))) }))
            "GET /frame/list" -> return ok(mapOf("categories" to listOf(mapOf("id" to 1, "name" to "简约")),
                "frames" to listOf(mapOf("id" to 1, "categoryId" to 1, "image" to "${url}files/frame-1.png", "thumbnail" to "${url}files/frame-1.png",
                    "imageWidth" to 1080, "imageHeight" to 1440,
                    "layout" to mapOf("aspectRatio" to 0.75, "photoRect" to mapOf("x" to 0.1, "y" to 0.1, "w" to 0.8, "h" to 0.8), "shape" to "rect", "cornerRadius" to 0)))))
            "GET /product/subscription", "GET /product/single-purchase" -> return ok(listOf(mapOf("productId" to if ("sub" in path) 1 else 2,
                "name" to if ("sub" in path) "月度会员" else "100积分", "priceText" to "¥9.90", "price" to 990, "billingCycle" to if ("sub" in path) "month" else "once",
                "pointText" to "100积分")))
        }
        if (user == null) return fail(401, "用户未登录")
        val taskId = path.substringAfterLast('/').toLongOrNull()
        return when {
            path == "/auth/logout" -> ok("")
            path == "/auth/logoff" -> ok("").also { users.remove(user.token) }
            path == "/user/profile" -> ok(mapOf("userId" to user.id, "nickname" to "用户${user.id}", "maskedMobile" to "138****0000", "level" to 1,
                "isVip" to false, "levelName" to "", "remainingPoints" to user.points, "expiringPoints" to 0, "appAccountToken" to "",
                "batchTaskLimit" to 4, "diaryImageLimit" to 3, "localAlbum" to if (user.albumUntil?.isAfter(LocalDateTime.now()) == true) 1 else 0, "nextExpiryDate" to "", "nextExpiryPoints" to 0,
                "expiresDate" to "", "promotionCode" to "P${user.id}", "dailyTasks" to mapOf("tasks" to dailyTasks.map { mapOf("title" to it.first, "sourceType" to it.third,
                    "points" to if (user.tasksDone[it.third] == LocalDate.now()) it.second else 0) } +
                    mapOf("title" to "问卷调查", "subtitle" to "填写问卷，说说你的想法", "sourceType" to 7, "points" to 0, "url" to "${url}pages/survey"),
                    "recentInviteCount" to 0, "recentInvitePoints" to 0)))
            path == "/user/unlock-local-album" -> ok("").also { user.albumUntil = LocalDateTime.now().plusHours(24) }
            path == "/point/list" -> ok(user.log.filter { query["type"] == null || (query["type"] == "earn") == ((it["pointsChange"] as Int) > 0) }.reversed())
            path == "/point/dailyTask" -> {
                val task = dailyTasks.firstOrNull { it.third == json?.get("sourceType")?.asInt } ?: return fail(400, "未知任务")
                if (user.tasksDone[task.third] == LocalDate.now()) return refuse(400, "今日已完成")
                user.tasksDone[task.third] = LocalDate.now()
                ok(changePoints(user, task.second, task.first))
            }
            path == "/image/upload" || path == "/image/uploadWithText" -> {
                val name = "${ids.incrementAndGet()}.png".also { files[it] = filePart(body, type) }
                user.uploads += "${url}files/$name"
                if (path == "/image/upload") ok("${url}files/$name")
                else ok(mapOf("uploadSuccess" to true, "imageKey" to "files/$name", "uploadMessage" to "ok", "imageText" to if (query["returnText"] == "1") "照片 $name" else null))
            }
            path == "/image/recent" -> ok(user.uploads.reversed().map { mapOf("imagePath" to it.removePrefix(url), "imageUrl" to it, "aspectRatio" to 1f) })
            path == "/image/caption" -> ok("照片 ${query["path"].orEmpty().substringAfterLast('/')}")
            path == "/diary/add" -> {
                val date = runCatching { LocalDate.parse(json?.get("diaryDate")?.asString) }.getOrDefault(LocalDate.now())
                val diary = mapOf("diaryId" to ids.incrementAndGet(), "content" to json?.get("content")?.asString, "images" to json?.getAsJsonArray("images")?.map { it.asString.let { key -> if (key.startsWith("http")) key else url + key } },
                    "mood" to json?.get("mood")?.takeIf { !it.isJsonNull }?.asInt, "location" to json?.get("location")?.takeIf { !it.isJsonNull }?.asString,
                    "diaryDateText" to date.toString(), "day" to date.dayOfMonth.toString(), "month" to date.monthValue.toString(), "week" to "周" + "一二三四五六日"[date.dayOfWeek.value - 1])
                ok(diary.also { user.diaries += it })
            }
            path == "/diary/list" -> ok(user.diaries.reversed())
            path == "/task/create" -> {
                val style = STYLES.firstOrNull { it.id == json?.get("styleId")?.asLong } ?: return fail(400, "风格不存在")
                val images = json?.getAsJsonArray("images")?.map { it.asString }.orEmpty()
                when {
                    images.isEmpty() -> refuse(400, "缺少图片")
                    style.vip -> refuse(403, "会员专属风格")
                    user.points < style.points -> refuse(402, "积分不足")
                    else -> {
                        changePoints(user, -style.points, "生成图片")
                        val row = TaskRow(ids.incrementAndGet(), user.id, style.id, json?.get("params")?.takeIf { !it.isJsonNull }?.asString, images)
                        tasks[row.id] = row
                        ok(row.id)
                    }
                }
            }
            path == "/task/page" -> {
                val page = (query["page"] ?: "1").toInt()
                val mine = tasks.values.filter { it.userId == user.id }.reversed()
                ok(mapOf("page" to page, "pageSize" to 20, "total" to mine.size, "hasNext" to (mine.size > page * 20),
                    "tasks" to mine.drop((page - 1) * 20).take(20).map { task(it, false) }))
            }
            // The works of the user on a registered device, in the shape of the older work center.
            path == "/task/list" -> 200 to mapOf("code" to 200, "msg" to "ok", "data" to tasks.values.filter { it.userId == user.id && device in devices }.reversed().map {
                mapOf("id" to it.id, "status" to it.status, "progress" to (it.status - 1) / 2f, "image" to if (it.status == 3) it.images.first() else "", "createTime" to it.createTime)
            })
            path.startsWith("/task/batch/") -> ok(path.removePrefix("/task/batch/").split(',').mapNotNull { it.toLongOrNull()?.let(tasks::get) }
                .filter { it.userId == user.id }.map { task(it, true) })
            path.startsWith("/task/remove/watermark/") -> tasks[taskId]?.takeIf { it.userId == user.id }?.let { it.noWatermark = 1; ok(true) } ?: fail(404, "任务不存在")
            path.startsWith("/task/") && method == "DELETE" -> ok(tasks[taskId]?.takeIf { it.userId == user.id }?.let { tasks.remove(it.id) } != null)
            path.startsWith("/task/") && method == "GET" -> tasks[taskId]?.takeIf { it.userId == user.id }?.let { ok(task(it, true)) } ?: fail(404, "任务不存在")
            path == "/purchase/alipay/create" -> ok("stub-order-${ids.incrementAndGet()}".also { orders += it })
            path == "/purchase/alipay/verify" || path == "/purchase/alipay/status" -> ok(false, "unpaid")
            else -> fail(404, "no such endpoint: $method $path")
        }
    }

    private fun changePoints(user: User, change: Int, text: String): Int {
        user.points += change
        user.log += mapOf("detailId" to ids.incrementAndGet(), "sourceTypeText" to text, "pointsChange" to change, "showDate" to LocalDate.now().toString())
        return change
    }

    /** A task in the shape of the API; a poll advances it. */
    private fun task(row: TaskRow, poll: Boolean): Map<String, Any?> {
        if (poll) row.polls++
        val status = row.status
        return mapOf("taskId" to row.id, "status" to status, "canRetry" to false, "statusText" to listOf("", "排队中", "生成中", "已完成")[status],
            "progress" to (status - 1) / 2.0, "styleId" to row.styleId, "params" to row.params, "createTime" to row.createTime,
            "inputImages" to if (keepsInputImages) row.images else emptyList(), "outputImages" to if (status == 3) row.images else emptyList(), "isRemoveWatermark" to row.noWatermark,
            "aspectRatio" to (STYLES.firstOrNull { it.id == row.styleId }?.ratio ?: 1f), "remainingSeconds" to if (status == 3) null else 6 - 2 * status)
    }

    private fun style(s: Style) = mapOf("styleId" to s.id, "title" to s.title, "coverUrl" to "${url}files/style-${s.id}.png",
        "displayUrls" to listOf("${url}files/style-${s.id}.png"), "points" to s.points, "aspectRatio" to s.ratio, "isVip" to if (s.vip) 1 else 0, "sort" to s.id)

    /** The bytes of the first part of a multipart/form-data body. */
    private fun filePart(body: ByteArray, type: String): ByteArray {
        val text = String(body, Charsets.ISO_8859_1)
        val start = text.indexOf("\r\n\r\n") + 4
        val end = text.indexOf("\r\n--" + type.substringAfter("boundary=").trim('"'), start)
        return if (start < 4 || end < 0) body else text.substring(start, end).toByteArray(Charsets.ISO_8859_1)
    }

    /** A small picture, its colour taken from the path, for images nothing uploaded. */
    private fun png(path: String): ByteArray = ByteArrayOutputStream().also { out ->
        val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { color = Color(path.hashCode() and 0xFFFFFF); fillRect(0, 0, 64, 64); dispose() }
        ImageIO.write(image, "png", out)
    }.toByteArray()

    private fun send(ex: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private class Style(val id: Long, val title: String, val category: String, val points: Int, val ratio: Float, val vip: Boolean = false)

    companion object {
        private val STYLES = listOf(Style(1, "水彩", "热门", 10, 0.75f), Style(2, "漫画", "热门", 20, 1f),
            Style(3, "油画", "艺术", 30, 0.75f), Style(4, "国风", "艺术", 40, 0.75f, vip = true))

        /** Starts a server on 127.0.0.1 with a free port. */
        fun start(): BackendStub {
            val stub = BackendStub(HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0))
            stub.server.createContext("/") { ex -> runCatching { stub.handle(ex) }.onFailure { e ->
                stub.send(ex, 500, "application/json", stub.gson.toJson(mapOf("code" to 500, "message" to e.toString())).toByteArray()) } }
            stub.server.start()
            return stub
        }
    }
}

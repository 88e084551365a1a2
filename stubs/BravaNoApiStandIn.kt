/*
 * Stand-in for the BravaNo API server (a sign-in and billing service that can't be had here),
 * written from the calls that HttpBravaNoApi makes. It listens on loopback and keeps its state in
 * memory: parent challenges (a random 6-digit code per challenge, sent nowhere: codeSentTo() reads
 * it and the log prints it), sessions, each parent's children, their subscriptions and payment
 * intents. No payment provider confirms anything, so every intent stays pending and no
 * subscription is ever paid. Errors answer {code, message} with a 4xx status.
 */
package com.bravano.stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.time.Instant
import java.time.LocalDate
import java.time.Period
import java.time.temporal.ChronoUnit
import java.util.Collections
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONArray
import org.json.JSONObject

class BravaNoApiStandIn(port: Int = 0) {
    private class Failure(val status: Int, val code: String, message: String) : Exception(message)
    private class Challenge(val email: String, val code: String, val expiresAt: Instant)
    private class Session(val parentId: String, val expiresAt: Instant)

    private val random = SecureRandom()
    private val challenges = ConcurrentHashMap<String, Challenge>()
    private val sessions = ConcurrentHashMap<String, Session>()
    private val parents = ConcurrentHashMap<String, String>()
    private val children = ConcurrentHashMap<String, MutableMap<String, JSONObject>>()
    private val intents = ConcurrentHashMap<String, JSONObject>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    val baseUrl get() = "http://127.0.0.1:${server.address.port}"

    fun start() = apply {
        server.createContext("/") { exchange -> try { answer(exchange) } finally { exchange.close() } }
        server.start()
        println("[api stand-in] listening on $baseUrl")
    }

    fun stop() = server.stop(0)

    /** The code of the last challenge for this address, as its owner would read it in the message. */
    fun codeSentTo(email: String): String? =
        challenges.values.filter { it.email == email.lowercase() }.maxByOrNull { it.expiresAt }?.code

    private fun answer(exchange: HttpExchange) {
        val (status, body) = try {
            route(exchange.requestMethod, exchange.requestURI.rawPath, exchange)
        } catch (failure: Failure) {
            failure.status to JSONObject().put("code", failure.code).put("message", failure.message)
        }
        val bytes = body.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=UTF-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun route(method: String, path: String, exchange: HttpExchange): Pair<Int, JSONObject> {
        val segments = path.trim('/').split('/').map { URLDecoder.decode(it, "UTF-8") }
        val body = { exchange.requestBody.readBytes().decodeToString().ifBlank { "{}" }.let(::JSONObject) }
        return when {
            method == "POST" && path == "/auth/parents/challenges" -> 202 to challenge(body())
            method == "POST" && path == "/auth/parents/sessions" -> 200 to session(body())
            segments[0] == "children" -> {
                val own = children.getOrPut(parentOf(exchange)) { Collections.synchronizedMap(LinkedHashMap()) }
                val child = segments.getOrNull(1)?.let { own[it] ?: throw Failure(404, "CHILD_NOT_FOUND", "Enfant introuvable.") }
                when {
                    child == null && method == "GET" -> 200 to JSONObject().put("items", JSONArray(own.values.map(::shown)))
                    child == null && method == "POST" -> 201 to createChild(own, body())
                    segments.size == 2 && method == "GET" -> 200 to shown(child!!)
                    segments.size == 2 && method == "PATCH" -> 200 to shown(update(child!!, body()))
                    segments.getOrNull(2) == "subscriptions" && method == "GET" -> 200 to subscription(child!!)
                    segments.getOrNull(2) == "subscriptions" && method == "POST" -> 202 to intent(child!!, body())
                    else -> throw Failure(404, "NOT_FOUND", "Ressource inconnue.")
                }
            }
            else -> throw Failure(404, "NOT_FOUND", "Ressource inconnue.")
        }
    }

    private fun required(json: JSONObject, name: String): String =
        json.optString(name).takeIf { it.isNotBlank() } ?: throw Failure(400, "VALIDATION_ERROR", "Champ manquant : $name.")

    private fun challenge(request: JSONObject): JSONObject {
        val email = required(request, "email").lowercase()
        if ('@' !in email) throw Failure(400, "VALIDATION_ERROR", "Adresse e-mail invalide.")
        val id = UUID.randomUUID().toString()
        val challenge = Challenge(email, "%06d".format(random.nextInt(1_000_000)), Instant.now().plus(10, ChronoUnit.MINUTES))
        challenges[id] = challenge
        println("[api stand-in] code for $email (challenge $id): ${challenge.code}")
        return JSONObject().put("challengeId", id).put("expiresAt", challenge.expiresAt.toString())
            .put("destination", email.replaceBefore('@', email.take(1) + "***"))
    }

    private fun session(request: JSONObject): JSONObject {
        val challenge = challenges[required(request, "challengeId")]
        if (challenge == null || challenge.email != required(request, "email").lowercase() ||
            challenge.code != required(request, "challengeToken") || Instant.now() >= challenge.expiresAt
        ) throw Failure(401, "INVALID_CHALLENGE", "Code incorrect ou expiré.")
        challenges.remove(request.getString("challengeId"))
        val parentId = parents.getOrPut(challenge.email) { "par_" + UUID.randomUUID() }
        val token = UUID.randomUUID().toString()
        val session = Session(parentId, Instant.now().plus(12, ChronoUnit.HOURS))
        sessions[token] = session
        return JSONObject().put("accessToken", token).put("expiresAt", session.expiresAt.toString())
            .put("parent", JSONObject().put("id", parentId))
            .put("requiresOnboarding", children[parentId].isNullOrEmpty())
    }

    private fun parentOf(exchange: HttpExchange): String {
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val session = token?.let(sessions::get)
        if (session == null || Instant.now() >= session.expiresAt) throw Failure(401, "UNAUTHORIZED", "Session invalide ou expirée.")
        return session.parentId
    }

    private fun createChild(own: MutableMap<String, JSONObject>, request: JSONObject): JSONObject {
        val child = JSONObject().put("id", "ch_" + UUID.randomUUID()).put("studentIdentifier", "BRV-%06d".format(random.nextInt(1_000_000)))
            .put("firstName", required(request, "firstName")).put("language", required(request, "language"))
            .put("status", "active").put("createdAt", Instant.now().toString())
        update(child, request)
        own[child.getString("id")] = child
        val accessCode = "%08d".format(random.nextInt(100_000_000))
        return shown(child).put("accessCode", accessCode).put("accessCodeDisplayedOnce", true)
    }

    private fun update(child: JSONObject, request: JSONObject) = child.apply {
        for (name in listOf("firstName", "displayName", "birthDate", "grade", "language")) {
            if (request.has(name)) put(name, request.get(name))
        }
    }

    private fun shown(child: JSONObject) = JSONObject(child.toString()).apply {
        val birthDate = optString("birthDate").takeIf { has("birthDate") && !isNull("birthDate") }
        put("age", birthDate?.let { Period.between(LocalDate.parse(it), LocalDate.now()).years } ?: JSONObject.NULL)
    }

    private fun subscription(child: JSONObject) = JSONObject().put("childId", child.getString("id"))
        .put("status", "inactive").put("canSubscribe", true).put("canRenew", false)
        .put("plan", JSONObject().put("code", PLAN).put("name", "Formule Basique").put("billingPeriodMonths", 1)
            .put("amountMinor", PRICE).put("currency", "CDF"))
        .put("entitlement", JSONObject().put("status", "none"))

    private fun intent(child: JSONObject, request: JSONObject): JSONObject {
        val channel = required(request, "billingChannel")
        if (required(request, "planCode") != PLAN) throw Failure(400, "UNKNOWN_PLAN", "Formule inconnue.")
        val key = child.getString("id") + "/" + required(request, "idempotencyKey")
        return intents.getOrPut(key) {
            JSONObject().put("orderId", "ord_" + UUID.randomUUID()).put("childId", child.getString("id"))
                .put("purpose", "subscription").put("billingChannel", channel).put("amountMinor", PRICE)
                .put("currency", "CDF").put("status", "pending").put("expiresAt", Instant.now().plus(30, ChronoUnit.MINUTES).toString())
                .put("nextAction", "Confirmer le paiement auprès du fournisseur").put("providerReady", false)
        }
    }

    private companion object {
        const val PLAN = "child_monthly_cdf_5000"
        const val PRICE = 500_000L
    }
}

/*
 * Serves as a WebDAV store or as a cache of period timelines, using untyped fields whose meaning
 * depends on the constructor. For an account, the fields hold an HTTP client, base URL, base path,
 * mutex, Basic credentials and a Sardine client, and uploads, lookups and directory creation run
 * task objects on the IO dispatcher. For a TimelinePeriod, rootPath holds period ids and cache
 * holds a map of timelines that refreshCache rebuilds. The companion picks the queued period id
 * that matches a player's position.
 */
@file:Suppress("UNCHECKED_CAST")

package unnamed

import com.thegrizzlylabs.sardineandroid.impl.OkHttpSardine
import java.io.File
import java.io.Serializable
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.Credentials
import okhttp3.OkHttpClient

class WebDavStore private constructor(
	val client: Any,
	var rootPath: Any?,
	var cache: Serializable?,
	var lock: Any?,
	var credentials: Any?,
	var sardine: Any?
	) : RemoteStore {

	constructor(account: WebDavAccount) : this(
		client = OkHttpClient.Builder().apply {
				connectTimeout(30L, TimeUnit.SECONDS)
				readTimeout(10L, TimeUnit.MINUTES)
				writeTimeout(10L, TimeUnit.MINUTES)
			}.build(),
		rootPath = account.url.trim().trimEnd('/'),
		cache = account.basePath,
		lock = Mutex(),
		credentials = Credentials.basic(account.username, account.password, StandardCharsets.ISO_8859_1),
		sardine = null,
	) {
		sardine = OkHttpSardine(client as OkHttpClient).apply { setCredentials(account.username, account.password) }
	}

	constructor(source: SourceDelegate) : this(
		client = source,
		rootPath = null,
		cache = null,
		lock = InitialState.INSTANCE,
		credentials = null,
		sardine = null,
	)

	constructor(period: TimelinePeriod) : this(
		client = period,
		rootPath = ArrayFrozenList.EMPTY,
		cache = ArrayFrozenMap.EMPTY,
		lock = null,
		credentials = null,
		sardine = null,
	)


	override suspend fun createDirectories(path: String) {
		val fullPath = RemotePaths.resolve(cache as String, path)
		val slash = fullPath.lastIndexOf('/')
		// A path with no slash, or with only a leading one such as "/a.txt", has no parent and so
		// nothing to create.
		val parent = if (slash <= 0) null else fullPath.substring(0, slash)
		// Every ancestor directory of the file, outermost first.
		val dirs: List<String> = when (parent) {
			null -> emptyList()
			else -> parent.split('/')
				.filter { !it.isBlank() }.let { components -> when {
				components.isEmpty() -> emptyList()
				else -> ArrayList<String>(components.size).apply {
					// For parent "x//y" the blank piece drops out and the list is "x", then "x/y".
					var current = components[0]
					add(element = current)
					for (part in components.drop(1)) {
						current = "$current/$part"
						add(element = current)
					}
				}
			} }
		}
		if (dirs.isEmpty()) return
		(lock as Mutex).withLock {
			withContext(
				Dispatchers.IO,
				ListSuspendTask(dirs, this) as suspend CoroutineScope.() -> Any?
			)
		}
	}

	override suspend fun findEntry(path: String): Any? {
		return withContext(
			Dispatchers.IO,
			PathSuspendTask(this, path) as suspend CoroutineScope.() -> Any?
		)
	}

	/**
	 * A null id adds nothing. An id whose period is still in the timeline maps to that timeline;
	 * otherwise it maps to whatever the old cache held for it, if anything.
	 */
	fun addIfPresent(builder: FrozenMapBuilder<PeriodId, MediaTimeline>, periodId: PeriodId?, timeline: MediaTimeline) {
		if (periodId == null) return
		if (timeline.getIndexOfPeriod(periodId.periodUid) != -1) {
			builder.put(periodId, timeline)
		}
		else {
			((cache as FrozenMap<*, *>)[periodId] as MediaTimeline?)?.let { known ->
				builder.put(periodId, known)
			}
		}
	}

	override fun close() {}

	override suspend fun uploadFile(path: String, file: File, contentType: String) {
		withContext(
			Dispatchers.IO,
			FileSuspendTask(this, path, file, contentType) as suspend CoroutineScope.() -> Any?
		)
	}

	fun refreshCache(timeline: MediaTimeline) {
		val builder = FrozenMapBuilder<PeriodId, MediaTimeline>(4)
		// With no listed ids, the ids in sardine, lock and credentials are used, and each is
		// skipped when it equals an earlier one.
		if ((rootPath as FrozenList<*>).isEmpty()) {
			addIfPresent(builder, sardine as PeriodId?, timeline)
			if (lock != sardine) {
				addIfPresent(builder, lock as PeriodId?, timeline)
			}
			if (credentials != sardine && credentials != lock) {
				addIfPresent(builder, credentials as PeriodId?, timeline)
			}
		}
		else {
			repeat(times = (rootPath as FrozenList<*>).size) { ix ->
				addIfPresent(builder, (rootPath as FrozenList<*>)[ix] as PeriodId?, timeline)
			}
			// With listed ids, credentials is added only if the list does not already contain it.
			if (!(rootPath as FrozenList<*>).contains(credentials as PeriodId?)) {
				addIfPresent(builder, credentials as PeriodId?, timeline)
			}
		}
		// Replacing the map drops ids that neither the timeline nor the old cache could resolve.
		cache = builder.build()
	}

	fun buildUrl(path: String): String {
		// Blank segments vanish, so "/a//b/" yields "a" and "b", and each passes through the
		// mapping function before the slash join.
		val segments = path.split('/').filter { !it.isBlank() }
		val encodedPath = segments.joinToString(
			separator = "/",
			transform = MappingFunction(24) as (String) -> CharSequence
		)
		return "$rootPath/$encodedPath"
	}

	companion object {
		@JvmStatic
		fun findMatchingEntry(
			player: PlayerImpl,
			queue: FrozenList<*>,
			fallbackId: PeriodId?,
			period: TimelinePeriod,
			): PeriodId? {
			val timeline = player.currentTimeline()
			player.verifyThread()
			val periodIndex = if (player.playbackInfo.timeline.isEmpty()) {
				0
			}
			else {
				player.playbackInfo.timeline.getIndexOfPeriod(player.playbackInfo.periodId.periodUid)
			}
			val periodUid =
				if (timeline.isEmpty()) null
				else timeline.getUidOfPeriod(periodIndex)
			// The next ad group is looked up only for content on a non-empty timeline, using the
			// position in microseconds relative to the period's start in its window; otherwise it
			// is -1.
			val nextAdGroupIndex =
				if (!player.isPlayingAd()
					&& !timeline.isEmpty()
				) {
					timeline
						.getPeriod(periodIndex, period, false)
						.getAdGroupIndexAfterPositionUs(
							MediaUtil.msToUs(player.currentPositionMs()) -
							period.positionInWindowUs
						)
				}
				else {
					-1
				}
			// The first queued id that matches wins.
			repeat(times = queue.size) { ix ->
				val candidate = queue[ix] as PeriodId
				if (matches(
					id = candidate,
					periodUid = periodUid,
					isAd = player.isPlayingAd(),
					playingAdIndex = player.currentAdGroupIndex(),
					adGroupIndex = player.currentAdIndexInAdGroup(),
					nextContentPosInAdGroupUs = nextAdGroupIndex
				)) {
					return candidate
				}
			}
			// The fallback is tried only when the queue is empty.
			if (queue.isEmpty()
				&&
				fallbackId != null
				&&
				matches(
				id = fallbackId,
				periodUid = periodUid,
				isAd = player.isPlayingAd(),
				playingAdIndex = player.currentAdGroupIndex(),
				adGroupIndex = player.currentAdIndexInAdGroup(),
				nextContentPosInAdGroupUs = nextAdGroupIndex
			)) {
				return fallbackId
			}
			return null
		}

		@JvmStatic
		fun matches(
			id: PeriodId,
			periodUid: Any?,
			isAd: Boolean,
			playingAdIndex: Int,
			adGroupIndex: Int,
			nextContentPosInAdGroupUs: Int
		): Boolean {
			// Requires the same period uid, then either an ad whose group and in-group index
			// match, or content (group -1) whose next ad group index matches.
			return id.periodUid == periodUid
			&& (
				isAd
				&& id.adGroupIndex == playingAdIndex
				&& id.adIndexInGroup == adGroupIndex
				|| !isAd
				&& id.adGroupIndex == -1
				&& id.nextAdGroupIndex == nextContentPosInAdGroupUs
			)
		}
	}
}

/*
 * A tagged holder: an Int kind plus four untyped slots, primary through quaternary, with each
 * constructor picking a kind and filling the slots with the objects one feature needs. Every
 * method casts the slots back to the types its matching constructor stored, so it works only on an
 * instance built that way. The features are unrelated: emoji glyph metadata indexing,
 * per-dimension animation specs, keyset primitive collection and HMAC parameter checks, bitmap
 * subtitle packet decoding, video transcoding on a handler thread, destination sync with progress
 * flows, work timeouts, model lookup, nested-scroll fling dispatch, regex match stepping,
 * system-id storage and sample-count checks. Nothing coordinates the kinds. State is per instance:
 * lazily created vectors, inflaters and lists sit in the slots and are reused by later calls.
 */
package unnamed

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.Typeface
import android.media.metrics.LogSessionId
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.SparseArray
import android.view.View
import android.view.autofill.AutofillManager
import androidx.work.impl.WorkDatabase_Impl
import java.io.File
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.regex.Matcher
import java.util.zip.Inflater
import kotlin.coroutines.coroutineContext
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * The four interfaces are implemented once for all kinds, but each works only for some: the vector
 * methods assume primary holds PerDimensionSpecs, createLoader assumes context, clock, config and
 * session slots, and receive branches on kind for its slot layout.
 */
class ResourceHub : VectorizedSpec, LoaderFactory, ByteChunkReceiver, ExecutorHost {

    /**
     * Every constructor sets this. Only receive reads it, splitting kind 12 from every other
     * value; other methods trust the caller to have built the matching kind.
     */
    @JvmField
    var kind: Int = 0

    /**
     * The meaning of the four slots depends on kind. Casts are unchecked, so calling a method on
     * the wrong kind fails with a cast error when the slot is read.
     */
    @JvmField
    var primary: Any? = null
    @JvmField
    var secondary: Any? = null
    @JvmField
    var tertiary: Any? = null
    @JvmField
    var quaternary: Any? = null

    /**
     * Builds kind 9: quaternary keeps the typeface, primary the metadata list, tertiary a trie
     * root of size 1024, and secondary a char array with two chars per glyph.
     */
    constructor(typeface: Typeface, metadataList: GlyphMetadataList) {
        this.kind = 9
        this.quaternary = typeface
        this.primary = metadataList
        this.tertiary = EmojiTrieNode(1024)
        // A zero vtable offset means the vector field is absent and the count becomes 0. Otherwise
        // the int at the field is a relative offset to the vector, and the vector's first int is
        // its length.
        val listOffset = metadataList.vtableOffset(6)
        val capacity: Int
        if (listOffset != 0) {
            val vectorStart = listOffset + metadataList.tablePosition
            val vectorPosition = (metadataList.byteBuffer as ByteBuffer).getInt(vectorStart) + vectorStart
            capacity = (metadataList.byteBuffer as ByteBuffer).getInt(vectorPosition)
        } else {
            capacity = 0
        }
        // Two chars per glyph leave room for the surrogate pair of any code point. For example, 10
        // glyphs give a 20-char array.
        this.secondary = CharArray(capacity * 2)
        val countOffset = metadataList.vtableOffset(6)
        val glyphCount: Int
        if (countOffset != 0) {
            val vectorStart = countOffset + metadataList.tablePosition
            val vectorPosition = (metadataList.byteBuffer as ByteBuffer).getInt(vectorStart) + vectorStart
            glyphCount = (metadataList.byteBuffer as ByteBuffer).getInt(vectorPosition)
        } else {
            glyphCount = 0
        }
        // Each glyph is indexed by position, and EmojiGlyph reads its own metadata item through
        // this holder.
        for (index in 0 until glyphCount) {
            val glyph = EmojiGlyph(this, index)
            val idItem = glyph.metadataItem()
            val idOffset = idItem.vtableOffset(4)
            // Writes the glyph id code point into slots index*2 and index*2+1. A missing id field
            // writes code point 0, and a BMP code point fills only the first of the two chars.
            Character.toChars(
                if (idOffset != 0) (idItem.byteBuffer as ByteBuffer).getInt(idOffset + idItem.tablePosition) else 0,
                this.secondary as CharArray,
                index * 2
            )
            val lengthItem = glyph.metadataItem()
            val lengthOffset = lengthItem.vtableOffset(16)
            val codepointsLength: Int
            if (lengthOffset != 0) {
                val vectorStart = lengthOffset + lengthItem.tablePosition
                val vectorPosition = (lengthItem.byteBuffer as ByteBuffer).getInt(vectorStart) + vectorStart
                codepointsLength = (lengthItem.byteBuffer as ByteBuffer).getInt(vectorPosition)
            } else {
                codepointsLength = 0
            }
            // A glyph whose code point vector is absent (length 0) or empty stops construction, so
            // the trie never gets an empty key.
            if (!(codepointsLength > 0)) {
                ThrowHelper.illegalArgument("invalid metadata codepoint length")
            }
            val root = this.tertiary as EmojiTrieNode
            val endItem = glyph.metadataItem()
            val endOffset = endItem.vtableOffset(16)
            val endLength: Int
            if (endOffset != 0) {
                val vectorStart = endOffset + endItem.tablePosition
                val vectorPosition = (endItem.byteBuffer as ByteBuffer).getInt(vectorStart) + vectorStart
                endLength = (endItem.byteBuffer as ByteBuffer).getInt(vectorPosition)
            } else {
                endLength = 0
            }
            // Inserts the glyph under its code point sequence, from index 0 to the last index. A
            // glyph with 3 code points is stored with put(glyph, 0, 2).
            root.put(glyph, 0, endLength - 1)
        }
    }

    /**
     * Fills all four slots verbatim with no checks; the caller is responsible for matching the
     * layout that kind's methods expect.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        this.primary = first
        this.secondary = second
        this.tertiary = third
        this.quaternary = fourth
    }

    /**
     * Only kinds 11, 12, 15 and 17 preallocate slots. Any other kind leaves all four slots null
     * until set elsewhere.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // The callback gets this instance, so it can reach the slots later.
            11 -> this.tertiary = BoundCallback(9, this)
            12 -> {
                // Kind 12 is the layout receive uses for its first branch: a packet reader, an
                // inflate buffer and the cue builder. The Inflater in quaternary is created on
                // first use.
                this.primary = ByteReader()
                this.secondary = ByteReader()
                this.tertiary = PgsCueBuilder()
            }
            15 -> {
                this.primary = HashMap<Any?, Any?>()
                this.secondary = HashMap<Any?, Any?>()
                this.tertiary = HashMap<Any?, Any?>()
                this.quaternary = HashMap<Any?, Any?>()
            }
            17 -> {
                // The mutable state flow in primary is what publishStatus writes. Secondary is its
                // read-only view for observers.
                val state = MutableStateFlow(SyncStatus())
                this.primary = state
                this.secondary = state.asStateFlow()
                // No replay, with one extra buffer slot, so publishSummary's tryEmit can hand one
                // summary to a slow collector without suspending.
                val events = MutableSharedFlow<SyncSummary>(extraBufferCapacity = 1)
                this.tertiary = events
                this.quaternary = events.asSharedFlow()
            }
            else -> {
            }
        }
    }

    /**
     * Kind 18 serves startTimeout and cancelTimeout: tertiary is a bare lock object guarding the
     * token-to-runnable map in quaternary.
     */
    constructor(host: SharedHost, source: ValueSource) {
        this.kind = 18
        this.primary = host
        this.secondary = source
        this.tertiary = Any()
        this.quaternary = LinkedHashMap<Any?, Any?>()
    }

    /**
     * Kind 0 is the layout used by findSystemIdRecord and insertSystemIdRecord: the database plus
     * the inserter and two prepared queries bound to it.
     */
    constructor(database: WorkDatabase_Impl) {
        this.kind = 0
        this.primary = database
        this.secondary = EntityInserter(database, 2)
        this.tertiary = SharedQuery(database, 0)
        this.quaternary = SharedQuery(database, 1)
    }

    /**
     * Kind 22 is the layout used by getModel. The LockObject in quaternary serializes lookups and
     * creations on the store.
     */
    constructor(store: ModelStore, factory: ModelFactory, extras: ExtrasBundle) {
        this.kind = 22
        this.primary = store
        this.secondary = factory
        this.tertiary = extras
        this.quaternary = LockObject(20)
    }

    /**
     * Kind 1: throws if the autofill manager cannot be found or the view has no autofill id, so a
     * built instance always has both.
     */
    constructor(view: View, autofillTree: AutofillEntries) {
        this.kind = 1
        this.primary = view
        this.secondary = autofillTree
        val systemService = view.context.getSystemService(AutofillManager::class.java)
            ?: ThrowHelper.illegalState("Autofill service could not be located.")
        this.tertiary = systemService
        // The value 1 is View.IMPORTANT_FOR_AUTOFILL_YES, which marks the view as important for
        // autofill.
        view.setImportantForAutofill(1)
        val autofillId = view.autofillId ?: throw Failures.illegalState("Required value was null.")
        this.quaternary = autofillId
    }

    /**
     * Kind 24: the serial executor in primary also backs the coroutine dispatcher in secondary.
     * Coroutines on that dispatcher and runnables from executeOnTaskThread share the same serial
     * queue.
     */
    constructor(service: ExecutorService) {
        this.kind = 24
        this.tertiary = Handler(Looper.getMainLooper())
        this.quaternary = MainThreadExecutor(this)
        val serialExecutor = SerialTaskExecutor(service)
        this.primary = serialExecutor
        this.secondary = serialExecutor.asCoroutineDispatcher()
    }

    /**
     * Kind 2: the handler thread starts here and is never stopped in this class. transcodeVideo
     * posts its work to the handler in quaternary, and the SuspendLock in secondary allows one
     * transcode at a time.
     */
    constructor(context: Context) {
        this.kind = 2
        this.primary = context
        this.secondary = SuspendLock()
        val handlerThread = HandlerThread("hps-transformer")
        handlerThread.start()
        this.tertiary = handlerThread
        this.quaternary = Handler(handlerThread.looper)
    }

    /**
     * Builds kind 15 from four new HashMaps copied from the bundle. Later changes to either side
     * do not affect the other maps, but the values are shared.
     */
    constructor(bundle: MapBundle) {
        this.kind = 15
        this.primary = HashMap(bundle.primaryMap)
        this.secondary = HashMap(bundle.secondaryMap)
        this.tertiary = HashMap(bundle.tertiaryMap)
        this.quaternary = HashMap(bundle.quaternaryMap)
    }

    /**
     * Kind 23 reads the text header in initializationData[0], which must be a ByteArray.
     * Recognised lines set the palette and plane size in the VobsubState that receive's second
     * branch uses.
     */
    constructor(initializationData: List<*>) {
        this.kind = 23
        this.primary = ByteReader()
        this.secondary = ByteReader()
        val state = VobsubState()
        this.tertiary = state
        // This trim drops every char up to and including space, which covers control characters as
        // well as whitespace.
        val header = String(initializationData[0] as ByteArray, StandardCharsets.UTF_8).trim { it <= ' ' }
        for (line in header.split(Regex("\\r?\\n"))) {
            if (line.startsWith("palette: ")) {
                // For "palette: 000000, ff0000", substring(9) gives "000000, ff0000". This yields
                // two entries, 0x000000 and 0xff0000, after each value is trimmed.
                val values = line.substring(9).split(",")
                state.palette = IntArray(values.size)
                for (i in values.indices) {
                    val palette = state.palette
                    val value = values[i].trim { it <= ' ' }
                    var color = 0
                    try {
                        color = Integer.parseInt(value, 16)
                    } catch (e: RuntimeException) {
                        // Entries that are not hex values stay 0.
                    }
                    palette!![i] = color
                }
            } else if (line.startsWith("size: ")) {
                // For "size: 720x480" this sets the plane to 720 by 480 and hasPlane to true. A
                // value without exactly one "x" is ignored, and non-numeric parts are logged while
                // hasPlane stays false.
                val dimensions = line.substring(6).trim { it <= ' ' }.split("x")
                if (dimensions.size == 2) {
                    try {
                        state.planeWidth = Integer.parseInt(dimensions[0])
                        state.planeHeight = Integer.parseInt(dimensions[1])
                        state.hasPlane = true
                    } catch (e: RuntimeException) {
                        Logs.warn("VobsubParser", "Parsing IDX failed", e)
                    }
                }
            }
        }
    }

    constructor(kind: Int, value: Any?) {
        this.kind = kind
        this.primary = value
    }

    /**
     * Kind 4 starts with four empty lists. The name argument is not stored.
     */
    constructor(name: String) {
        this.kind = 4
        this.primary = ArrayList<Any?>()
        HashSet<Any?>()
        this.secondary = ArrayList<Any?>()
        this.tertiary = ArrayList<Any?>()
        this.quaternary = ArrayList<Any?>()
    }

    /**
     * Kind 8: range, groupValues and nextMatch read the matcher and input from these slots, and
     * groupValues caches its list in quaternary.
     */
    constructor(matcher: Matcher, input: CharSequence) {
        this.kind = 8
        this.primary = matcher
        this.secondary = input
        this.tertiary = MatchGroups(0, this)
    }

    /**
     * A null item list becomes the shared empty sequence, so primary is never null.
     */
    constructor(items: ArrayImmutableSeq?, source: ValueSource, registry: SavedRegistry, scope: CoroutineScope) {
        this.kind = 10
        this.primary = if (items != null) ImmutableSeq.copyOf(items) else ArrayImmutableSeq.EMPTY
        this.secondary = source
        this.tertiary = registry
        this.quaternary = scope
    }

    /**
     * Kind 13 starts with an empty concurrent map in secondary and no annotations.
     */
    constructor(primitiveClass: Class<*>) {
        this.kind = 13
        this.secondary = ConcurrentHashMap<Any?, Any?>()
        this.primary = primitiveClass
        this.quaternary = Annotations.EMPTY
    }

    /**
     * Kind 5 is the layout releaseOrSchedule uses: the session is in quaternary and the callback
     * in primary.
     */
    constructor(session: ConnectionSession, callback: SessionCallback, queue: TaskQueue, options: Bundle) {
        this.kind = 5
        this.quaternary = session
        this.primary = callback
        this.secondary = queue
        this.tertiary = options
    }

    /**
     * Kind 19 creates one TrackState per source item, in order. The three SparseArrays start
     * empty, and secondary holds the exporters added by addSampleExporter.
     */
    constructor(sources: SourceList) {
        this.kind = 19
        this.primary = ArrayList<Any?>()
        var i = 0
        while (i < (sources.items as ImmutableSeq).size) {
            (this.primary as ArrayList<Any?>).add(TrackState())
            i++
        }
        this.secondary = SparseArray<Any?>()
        this.tertiary = SparseArray<Any?>()
        this.quaternary = SparseArray<Any?>()
    }

    /**
     * Wraps the decay spec in PerDimensionSpecs and stores it in primary as kind 20.
     */
    constructor(decaySpec: DecaySpec) : this(20, PerDimensionSpecs(9, decaySpec))

    /**
     * Kind 14: the two new arrays have the group's length, and the selection array passed in is
     * kept by reference.
     */
    constructor(groupInfo: TrackGroupInfo, selected: BooleanArray) {
        this.kind = 14
        this.primary = groupInfo
        this.secondary = selected
        val length = groupInfo.length
        this.tertiary = BooleanArray(length)
        this.quaternary = BooleanArray(length)
    }

    /**
     * If the session is already released, the callback runs and pending work is flushed right
     * away. Otherwise a release task for the session is queued with the flag true.
     */
    fun releaseOrSchedule() {
        if ((this.quaternary as ConnectionSession).released) {
            (this.primary as SessionCallback).onReleased()
            PendingWork.flush()
            return
        }
        val queue = this.secondary as TaskQueue
        val session = this.quaternary as ConnectionSession
        queue.submit(SessionReleaseTask(session, 2), true)
    }

    /**
     * Images are converted on Dispatchers.IO when convertImages is set, and videos go through
     * transcodeVideo when convertVideos is set. Anything else, or a type whose conversion is off,
     * returns the original URI and metadata unchanged. Prefix checks are case-sensitive.
     */
    suspend fun loadMedia(item: MediaEntry, options: ExportOptions): Any? {
        val mimeType = item.mimeType
        if (mimeType.startsWith("image/", false) && options.convertImages) {
            @Suppress("UNCHECKED_CAST")
            return withContext(
                Dispatchers.IO,
                ImageExportBlock(item, this, options, null, 0) as suspend CoroutineScope.() -> Any?
            )
        }
        if (mimeType.startsWith("video/", false) && options.convertVideos) {
            return transcodeVideo(item, options)
        }
        return MediaResult(UriSource(item.uri), mimeType, item.metadata)
    }

    /**
     * Keyed by track type in the SparseArray in secondary. Adding a second exporter for the same
     * type fails the state check before any put, so the first exporter stays.
     */
    fun addSampleExporter(trackType: Int, exporter: TrackExporter) {
        @Suppress("UNCHECKED_CAST")
        val exporters = this.secondary as SparseArray<TrackExporter>
        SharedUtils.checkState(
            "Exactly one SampleExporter can be added for each track type.",
            !(exporters.indexOfKey(trackType) >= 0)
        )
        exporters.put(trackType, exporter)
    }

    /**
     * Reports Scanning first, then uploads each pending item to its destination. Sessions are
     * opened lazily, once per destination, and shared by all items that go there. Counts and
     * issues are summed over items. The finally block closes every opened session and reports Done
     * even when an item throws or the coroutine is cancelled.
     */
    suspend fun sync(progress: suspend (SyncStatus) -> Any?): SyncSummary {
        val store = this.primary as NavConfig
        val config = (this.secondary as ValueSource).load() as SyncConfig
        val sessions = LinkedHashMap<Destination, DestinationSession>()
        val issues = ArrayList<SyncIssue>()
        progress(SyncStatus(active = true, status = SyncPhase.Scanning))
        var copied = 0
        var skipped = 0
        var failed = 0
        try {
            for (entry in store.pendingItems() as List<*>) {
                val item = entry as SyncItem
                // Checked before each item, so cancellation stops the loop between items and the
                // finally still runs.
                coroutineContext.ensureActive()
                // An item's own mode overrides the config's type. An unconfigured destination is
                // marked failed in the store and counts as one failure without opening a session.
                val destination = item.options.mode ?: config.type
                if (!config.isConfigured(destination)) {
                    store.markFailed(item.id, "Destination is not configured")
                    issues.add(SyncIssue(IssueKind.Unknown, item.name + ": Destination is not configured", null))
                    failed++
                    continue
                }
                // With three items for the same destination, openDestination runs only on the
                // first item and the other two reuse that session.
                var session = sessions[destination]
                if (session == null) {
                    val nodeRepo = this.tertiary as NodeRepository
                    val target = item.options.mode ?: config.type
                    session = nodeRepo.openDestination(config.copy(type = target))
                    sessions[destination] = session
                }
                val uploader = this.quaternary as DestinationResolver
                val result = uploader.navigate(item.id, session, ProgressForwarder(progress))
                // The totals add the per-item result. For example, results of (2 copied, 1
                // skipped) and (3 copied, 0 skipped) give 5 copied and 1 skipped.
                copied = result.copied + copied
                skipped = result.skipped + skipped
                failed += result.failed
                issues.addAll(result.errors)
            }
            return SyncSummary(copied, skipped, failed, issues)
        } finally {
            // Only sessions that were opened are in this map, so a run where every item was
            // unconfigured closes nothing.
            for (session in sessions.values) {
                session.client.close()
            }
            progress(SyncStatus(status = SyncPhase.Done))
        }
    }

    /**
     * Records the runnable under the lock so cancelTimeout can remove exactly the instance that
     * was posted, then schedules it on the host handler 5,400,000 ms (90 minutes) later. Posting
     * happens outside the lock. A second call with the same token replaces the map entry, and the
     * older runnable stays posted.
     */
    fun startTimeout(token: WorkToken) {
        val runnable = TimeoutRunnable(this, 21, token)
        synchronized(this.tertiary as Any) {
            @Suppress("UNCHECKED_CAST")
            (this.quaternary as LinkedHashMap<WorkToken, Runnable>).put(token, runnable)
        }
        ((this.primary as SharedHost).handler as Handler).postDelayed(runnable, 5400000L)
    }

    /**
     * The vector's duration is the longest per-component duration. For example, components taking
     * 100 and 300 ns give 300 ns. A zero-component vector gives 0.
     */
    override fun vectorDurationNanos(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): Long {
        val count = initialValue.componentCount()
        var duration = 0L
        for (i in 0 until count) {
            duration = Math.max(
                duration,
                (this.primary as PerDimensionSpecs).specAt(i).durationNanos(
                    initialValue.component(i), targetValue.component(i), initialVelocity.component(i)
                )
            )
        }
        return duration
    }

    /**
     * Track selection may exceed the reported device capabilities, and tunneling is off. The slots
     * must hold a context, a clock, a loader config and a log session id, or nulls; the Kotlin
     * casts accept null.
     */
    override fun createLoader(item: EditedItem, looper: Looper, listener: LoaderListener, settings: LoaderSettings): MediaLoader {
        val codecOptions = CodecOptions()
        val decoderFactory = DecoderFactory(this.primary as Context?, codecOptions)
        val builder = SelectorParamsBuilder()
        builder.exceedCapabilities = true
        builder.tunnelingEnabled = false
        val params = SelectorParams(builder)
        val trackChooser = TrackChooser(params)
        return PlayerMediaLoader(
            this.primary as Context?, item, decoderFactory, this.secondary as ClockSource?, settings.hdrMode,
            looper, listener, this.tertiary as LoaderConfig?, trackChooser, this.quaternary as LogSessionId?
        )
    }

    /**
     * Fails with an illegal state once build has cleared secondary. It also fails when neither
     * primitive is given or the key is not ENABLED, and no entry is added in that case.
     */
    @Throws(GeneralSecurityException::class)
    fun addPrimitive(fullPrimitive: Any?, primitive: Any?, key: KeysetKey, asPrimary: Boolean) {
        @Suppress("UNCHECKED_CAST")
        val primitives = this.secondary as ConcurrentHashMap<PrefixKey, List<PrimitiveEntry>>?
            ?: ThrowHelper.illegalState("addPrimitive cannot be called after build")
        if (fullPrimitive == null && primitive == null) {
            SecurityErrors.fail("at least one of the `fullPrimitive` or `primitive` must be set")
            return
        }
        if (key.status() != KeyStatus.ENABLED) {
            SecurityErrors.fail("only ENABLED key is allowed")
            return
        }
        val keyId = key.keyId()
        // RAW keys carry no id requirement when parsed. Every other prefix type passes the key id.
        val idRequirement: Int? = if (key.outputPrefixType() == PrefixType.RAW) null else keyId
        val parsedKey = SerializationRegistry.GLOBAL.parseKey(
            KeySerialization.create(
                key.keyData().typeUrl(), key.keyData().value(), key.keyData().keyMaterialType(),
                key.outputPrefixType(), idRequirement
            )
        )
        // Prefix bytes: 0x01 + key id for ordinal 1, empty for ordinal 3, 0x00 + key id for ordinals 2 and 4.
        val prefix: ByteArray = when (key.outputPrefixType().ordinal) {
            // For example, key id 0x01020304 with ordinal 1 gives the five bytes 01 01 02 03 04.
            1 -> ByteBuffer.allocate(5).put(1.toByte()).putInt(key.keyId()).array()
            2 -> ByteBuffer.allocate(5).put(0.toByte()).putInt(key.keyId()).array()
            3 -> PrefixBytes.EMPTY
            4 -> ByteBuffer.allocate(5).put(0.toByte()).putInt(key.keyId()).array()
            else -> {
                SecurityErrors.fail("unknown output prefix type")
                return
            }
        }
        val status = key.status()
        val prefixType = key.outputPrefixType()
        val entryKeyId = key.keyId()
        val typeUrl = key.keyData().typeUrl()
        val entry = PrimitiveEntry(fullPrimitive, primitive, prefix, status, prefixType, entryKeyId, typeUrl, parsedKey)
        val entries = ArrayList<PrimitiveEntry>()
        entries.add(entry)
        val entryPrefix = entry.prefix
        // The map key is a fresh copy of the prefix bytes, so changes to entry.prefix cannot move
        // the entry to another key.
        val prefixKey = PrefixKey(Arrays.copyOf(entryPrefix, entryPrefix.size))
        // A new prefix gets a one-element list. When the prefix already exists, the list is
        // rebuilt as the old entries plus the new one. Lists are stored unmodifiable, so readers
        // never see a list change.
        val existing = primitives.put(prefixKey, Collections.unmodifiableList(entries))
        if (existing != null) {
            val merged = ArrayList<PrimitiveEntry>()
            merged.addAll(existing)
            merged.add(entry)
            primitives.put(prefixKey, Collections.unmodifiableList(merged))
        }
        // Only one primary is allowed: the first call with asPrimary stores the entry in tertiary,
        // and any later one throws. The entry is already in the map when that throw happens.
        if (asPrimary) {
            if (this.tertiary as PrimitiveEntry? == null) {
                this.tertiary = entry
                return
            }
            ThrowHelper.illegalState("you cannot set two primary primitives")
        }
    }

    /**
     * Checks that key size, tag size, hash type and variant are all set, then applies the size
     * limits. Missing values report through SecurityErrors.fail and return null; out-of-range
     * sizes throw.
     */
    @Throws(GeneralSecurityException::class)
    fun build(): HmacParams? {
        val keySize = this.primary as Int?
        if (keySize == null) {
            SecurityErrors.fail("key size is not set")
            return null
        }
        if (this.secondary as Int? == null) {
            SecurityErrors.fail("tag size is not set")
            return null
        }
        if (this.tertiary as HmacOption? == null) {
            SecurityErrors.fail("hash type is not set")
            return null
        }
        if (this.quaternary as HmacOption? == null) {
            SecurityErrors.fail("variant is not set")
            return null
        }
        // The key must be at least 16 bytes and the tag at least 10. For example, a 12-byte key
        // throws before the tag is checked.
        if (keySize < 16) {
            throw InvalidAlgorithmParameterException(
                String.format("Invalid key size in bytes %d; must be at least 16 bytes", keySize)
            )
        }
        val tagSize = this.secondary as Int
        val hashType = this.tertiary as HmacOption
        if (tagSize < 10) {
            throw GeneralSecurityException(String.format("Invalid tag size in bytes %d; must be at least 10 bytes", tagSize))
        }
        // The tag cannot exceed the hash output length: 20, 28, 32, 48 and 64 bytes for SHA1,
        // SHA224, SHA256, SHA384 and SHA512. For example, SHA256 with a 33-byte tag throws.
        if (hashType === HmacOption.SHA1) {
            if (tagSize > 20) {
                throw GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 20 bytes for SHA1", tagSize))
            }
        } else if (hashType === HmacOption.SHA224) {
            if (tagSize > 28) {
                throw GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 28 bytes for SHA224", tagSize))
            }
        } else if (hashType === HmacOption.SHA256) {
            if (tagSize > 32) {
                throw GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 32 bytes for SHA256", tagSize))
            }
        } else if (hashType === HmacOption.SHA384) {
            if (tagSize > 48) {
                throw GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 48 bytes for SHA384", tagSize))
            }
        } else {
            if (hashType !== HmacOption.SHA512) {
                SecurityErrors.fail("unknown hash type; must be SHA256, SHA384 or SHA512")
                return null
            }
            if (tagSize > 64) {
                throw GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 64 bytes for SHA512", tagSize))
            }
        }
        return HmacParams(this.primary as Int?, this.secondary as Int?, this.quaternary as HmacOption?, this.tertiary as HmacOption?)
    }

    /**
     * Removes the runnable under the same lock startTimeout uses. If one was found it is unposted
     * from the handler; an unknown or already cancelled token does nothing.
     */
    fun cancelTimeout(token: WorkToken) {
        val runnable = synchronized(this.tertiary as Any) {
            @Suppress("UNCHECKED_CAST")
            (this.quaternary as LinkedHashMap<WorkToken, Runnable>).remove(token)
        }
        if (runnable != null) {
            ((this.primary as SharedHost).handler as Handler).removeCallbacks(runnable)
        }
    }

    /**
     * Decodes one subtitle packet into cues. Kind 12 parses typed sections into the PgsCueBuilder
     * and may emit several bitmap cues. Every other kind runs the command parser on VobsubState
     * and emits at most one cue. Both branches inflate compressed input first and reset their
     * per-packet state, so no data from a previous packet leaks in.
     */
    override fun receive(data: ByteArray, offset: Int, length: Int, options: ParseOptions, output: CueSink) {
        when (kind) {
            12 -> {
                val builder = this.tertiary as PgsCueBuilder
                val colors = builder.colors
                val bitmapData = builder.bitmapData
                val inflated = this.secondary as ByteReader
                val reader = this.primary as ByteReader
                // The reader covers data[offset, offset + length).
                reader.reset(data, offset + length)
                reader.setPosition(offset)
                var inflater = this.quaternary as Inflater?
                if (inflater == null) {
                    inflater = Inflater()
                    this.quaternary = inflater
                }
                // When the packet is compressed, the inflated bytes replace the reader's contents.
                // The Inflater is created once and reused across packets.
                if (MediaUtil.maybeInflate(reader, inflated, inflater)) {
                    reader.reset(inflated.data, inflated.limit)
                }
                // Clears all display and bitmap state left from the previous packet, so a cue is
                // built only from sections in this packet.
                builder.planeWidth = 0
                builder.planeHeight = 0
                builder.bitmapX = 0
                builder.bitmapY = 0
                builder.bitmapWidth = 0
                builder.bitmapHeight = 0
                bitmapData.resetLimit(0)
                builder.colorsSet = false
                val cues = ArrayList<SubtitleCue>()
                // Each section has a 1-byte type and a 2-byte length, so fewer than 3 bytes left
                // ends the packet.
                while (reader.bytesLeft() >= 3) {
                    val limit = reader.limit
                    val sectionType = reader.readUnsignedByte()
                    val sectionLength = reader.readUnsignedShort()
                    val nextSectionPosition = reader.position + sectionLength
                    val cue: SubtitleCue?
                    if (nextSectionPosition > limit) {
                        reader.setPosition(limit)
                        cue = null
                    } else {
                        if (sectionType != 128) {
                            when (sectionType) {
                                // The palette payload is 2 header bytes plus 5 bytes per entry, so
                                // its length must be 2 mod 5. For example, length 12 gives 2
                                // entries. Other lengths are skipped and the colors are left as
                                // they were.
                                20 -> run palette@{
                                    if (sectionLength % 5 != 2) {
                                        return@palette
                                    }
                                    reader.skipBytes(2)
                                    Arrays.fill(colors, 0)
                                    val entryCount = sectionLength / 5
                                    for (entry in 0 until entryCount) {
                                        val entryId = reader.readUnsignedByte()
                                        val luma = reader.readUnsignedByte()
                                        val colorDifferenceRed = reader.readUnsignedByte()
                                        val colorDifferenceBlue = reader.readUnsignedByte()
                                        val alpha = reader.readUnsignedByte()
                                        val y = luma.toDouble()
                                        val cr = (colorDifferenceRed - 128).toDouble()
                                        val cb = (colorDifferenceBlue - 128).toDouble()
                                        // Converts Y, Cr, Cb (offset by 128) to RGB, clamped to
                                        // 0..255, and packs ARGB. For example, y=128, Cr=Cb=128
                                        // and alpha 255 give R=G=B=128, which is 0xFF808080.
                                        val alphaRedGreen = (alpha shl 24) or
                                            (MediaUtil.constrainValue((1.402 * cr + y).toInt(), 0, 255) shl 16) or
                                            (MediaUtil.constrainValue((y - 0.34414 * cb - cr * 0.71414).toInt(), 0, 255) shl 8)
                                        colors[entryId] = MediaUtil.constrainValue((cb * 1.772 + y).toInt(), 0, 255) or alphaRedGreen
                                    }
                                    builder.colorsSet = true
                                }
                                // Sections shorter than 4 bytes are ignored. The high bit of the
                                // fourth byte marks the first fragment, which carries the total
                                // size and the dimensions. Later fragments only append data.
                                21 -> run bitmap@{
                                    if (sectionLength < 4) {
                                        return@bitmap
                                    }
                                    reader.skipBytes(3)
                                    val isBaseSection = (0x80 and reader.readUnsignedByte()) != 0
                                    var remaining = sectionLength - 4
                                    if (isBaseSection) {
                                        if (remaining < 7) {
                                            return@bitmap
                                        }
                                        // The 24-bit length includes the 4 bytes of width and
                                        // height, so 4 is subtracted before sizing the buffer. The
                                        // 11 = 3 skipped + 1 flag + 3 length + 4 dimension bytes
                                        // already read.
                                        var totalLength = reader.readUnsignedInt24()
                                        if (totalLength < 4) {
                                            return@bitmap
                                        }
                                        builder.bitmapWidth = reader.readUnsignedShort()
                                        builder.bitmapHeight = reader.readUnsignedShort()
                                        totalLength -= 4
                                        bitmapData.resetLimit(totalLength)
                                        remaining = sectionLength - 11
                                    }
                                    val position = bitmapData.position
                                    val bitmapLimit = bitmapData.limit
                                    // Copies at most the space left in bitmapData. For example, a
                                    // limit of 100 with 60 already filled accepts 40 bytes even if
                                    // the section offers 89.
                                    if (position < bitmapLimit && remaining > 0) {
                                        val bytesToRead = Math.min(remaining, bitmapLimit - position)
                                        reader.readBytes(bitmapData.data, position, bytesToRead)
                                        bitmapData.setPosition(position + bytesToRead)
                                    }
                                }
                                // Sections shorter than 19 bytes are skipped. Otherwise this reads
                                // the plane size, then, 11 bytes later, the bitmap's x and y.
                                22 -> run identifier@{
                                    if (sectionLength < 19) {
                                        return@identifier
                                    }
                                    builder.planeWidth = reader.readUnsignedShort()
                                    builder.planeHeight = reader.readUnsignedShort()
                                    reader.skipBytes(11)
                                    builder.bitmapX = reader.readUnsignedShort()
                                    builder.bitmapY = reader.readUnsignedShort()
                                }
                                else -> {
                                }
                            }
                            cue = null
                        } else {
                            // A cue is built only when the plane and bitmap sizes are nonzero, the
                            // bitmap buffer is exactly full and a palette was seen. Either way the
                            // builder is reset afterwards.
                            val bitmapLimit = bitmapData.limit
                            if (builder.planeWidth != 0 && builder.planeHeight != 0 && builder.bitmapWidth != 0 &&
                                builder.bitmapHeight != 0 && bitmapLimit != 0 && bitmapData.position == bitmapLimit &&
                                builder.colorsSet
                            ) {
                                bitmapData.setPosition(0)
                                val pixelCount = builder.bitmapWidth * builder.bitmapHeight
                                val pixels = IntArray(pixelCount)
                                var index = 0
                                // Run-length decoding: a nonzero byte paints one pixel with that
                                // palette index. A 0 byte starts a run whose control byte gives
                                // the length and the color.
                                while (index < pixelCount) {
                                    val colorIndex = bitmapData.readUnsignedByte()
                                    val nextIndex: Int
                                    if (colorIndex != 0) {
                                        nextIndex = index + 1
                                        pixels[index] = colors[colorIndex]
                                    } else {
                                        // A control byte of 0 paints nothing and does not advance
                                        // the index.
                                        val switchBits = bitmapData.readUnsignedByte()
                                        if (switchBits == 0) {
                                            continue
                                        }
                                        // Without bit 0x40 the length is the low 6 bits. With it,
                                        // those 6 bits are the high part of a 14-bit length. Bit
                                        // 0x80 adds a color byte; without it the run uses
                                        // colors[0]. For example, 0x00 0xC1 0x05 0x07 gives a run
                                        // of (1 shl 8) or 5 = 261 pixels of colors[7].
                                        val runLength = if ((switchBits and 0x40) == 0) {
                                            switchBits and 0x3f
                                        } else {
                                            ((switchBits and 0x3f) shl 8) or bitmapData.readUnsignedByte()
                                        }
                                        val color = if ((switchBits and 0x80) == 0) colors[0] else colors[bitmapData.readUnsignedByte()]
                                        nextIndex = runLength + index
                                        Arrays.fill(pixels, index, nextIndex, color)
                                    }
                                    index = nextIndex
                                }
                                val bitmap = Bitmap.createBitmap(pixels, builder.bitmapWidth, builder.bitmapHeight, Bitmap.Config.ARGB_8888)
                                val bitmapX = builder.bitmapX.toFloat()
                                val planeWidth = builder.planeWidth.toFloat()
                                val bitmapY = builder.bitmapY.toFloat()
                                val planeHeight = builder.planeHeight.toFloat()
                                // Position and size are fractions of the plane. For example,
                                // bitmapX 192 on a 1920-wide plane puts the cue at 0.1.
                                val widthFraction = builder.bitmapWidth / planeWidth
                                val heightFraction = builder.bitmapHeight / planeHeight
                                cue = SubtitleCue(
                                    null, null, null, bitmap, bitmapY / planeHeight, 0, 0, bitmapX / planeWidth, 0,
                                    Int.MIN_VALUE, -3.4028235E38f, widthFraction, heightFraction, -16777216,
                                    Int.MIN_VALUE, 0.0f, 0
                                )
                            } else {
                                cue = null
                            }
                            builder.planeWidth = 0
                            builder.planeHeight = 0
                            builder.bitmapX = 0
                            builder.bitmapY = 0
                            builder.bitmapWidth = 0
                            builder.bitmapHeight = 0
                            bitmapData.resetLimit(0)
                            builder.colorsSet = false
                        }
                        // Moves to the declared end of the section whatever the handler read, so
                        // an unknown type or an early return does not misalign the next section.
                        reader.setPosition(nextSectionPosition)
                    }
                    if (cue != null) {
                        cues.add(cue)
                    }
                }
                output.accept(TimedCues(cues, -9223372036854775807L, -9223372036854775807L))
            }
            else -> {
                // Decodes a single control-and-pixel packet with the palette and plane size from
                // the header constructor.
                val reader = this.primary as ByteReader
                reader.reset(data, offset + length)
                reader.setPosition(offset)
                val inflated = this.secondary as ByteReader
                val state = this.tertiary as VobsubState
                var inflater = this.quaternary as Inflater?
                if (inflater == null) {
                    inflater = Inflater()
                    this.quaternary = inflater
                }
                if (MediaUtil.maybeInflate(reader, inflated, inflater)) {
                    reader.reset(inflated.data, inflated.limit)
                }
                // Clears the per-packet fields. The -1 offsets mark "not seen", which the cue
                // check below tests.
                state.hasColors = false
                state.boundingBox = null
                state.dataOffset0 = -1
                state.dataOffset1 = -1
                val available = reader.bytesLeft()
                val cue: SubtitleCue?
                if (available >= 2 && reader.readUnsignedShort() == available) {
                    val palette = state.palette
                    if (palette != null && state.hasPlane) {
                        // After the 2-byte size, the next value is an absolute offset to the
                        // control sequence. Skipping offset minus 2 lands on it, and the next
                        // value read is the end position.
                        reader.skipBytes(reader.readUnsignedShort() - 2)
                        val end = reader.readUnsignedShort()
                        val colors = state.colors
                        // Commands run until the end position, the end of data, or an unknown or
                        // truncated command. Codes 0 to 2 have no payload.
                        commands@ while (reader.position < end && reader.bytesLeft() > 0) {
                            when (reader.readUnsignedByte()) {
                                0, 1, 2 -> {
                                }
                                // The four 4-bit nibbles index the header palette for colors 3 to
                                // 0, high nibble first.
                                3 -> {
                                    if (reader.bytesLeft() < 2) {
                                        break@commands
                                    }
                                    val first = reader.readUnsignedByte()
                                    val second = reader.readUnsignedByte()
                                    colors[3] = VobsubState.paletteColor(palette, first shr 4)
                                    colors[2] = VobsubState.paletteColor(palette, first and 0xf)
                                    colors[1] = VobsubState.paletteColor(palette, second shr 4)
                                    colors[0] = VobsubState.paletteColor(palette, second and 0xf)
                                    state.hasColors = true
                                }
                                // Alpha nibbles apply only after code 3 has set the colors;
                                // otherwise the command loop stops.
                                4 -> {
                                    if (reader.bytesLeft() >= 2 && state.hasColors) {
                                        val first = reader.readUnsignedByte()
                                        val second = reader.readUnsignedByte()
                                        colors[3] = VobsubState.withAlpha(colors[3], first shr 4)
                                        colors[2] = VobsubState.withAlpha(colors[2], first and 0xf)
                                        colors[1] = VobsubState.withAlpha(colors[1], second shr 4)
                                        colors[0] = VobsubState.withAlpha(colors[0], second and 0xf)
                                    } else {
                                        break@commands
                                    }
                                }
                                5 -> {
                                    if (reader.bytesLeft() < 6) {
                                        break@commands
                                    }
                                    val b0 = reader.readUnsignedByte()
                                    val b1 = reader.readUnsignedByte()
                                    val b2 = reader.readUnsignedByte()
                                    val b3 = reader.readUnsignedByte()
                                    val b4 = reader.readUnsignedByte()
                                    val b5 = reader.readUnsignedByte()
                                    // Six bytes hold four 12-bit values: left and right, then top
                                    // and bottom, with right and bottom inclusive, hence the +1.
                                    // For example, 0x00 0x10 0x4F gives left 1 and right 80.
                                    state.boundingBox = Rect(
                                        (b0 shl 4) or (b1 shr 4),
                                        (b3 shl 4) or (b4 shr 4),
                                        (((b1 and 0xf) shl 8) or b2) + 1,
                                        (((b4 and 0xf) shl 8) or b5) + 1
                                    )
                                }
                                // Stores the two pixel data offsets; both must be seen for a cue.
                                6 -> {
                                    if (reader.bytesLeft() < 4) {
                                        break@commands
                                    }
                                    state.dataOffset0 = reader.readUnsignedShort()
                                    state.dataOffset1 = reader.readUnsignedShort()
                                }
                                else -> break@commands
                            }
                        }
                    }
                    // A cue needs the palette, the plane, colors, both data offsets and a box at
                    // least 2 by 2. Both offsets are decoded into the same pixel array, the first
                    // with true and the second with false.
                    if (state.palette != null && state.hasPlane && state.hasColors) {
                        val boundingBox = state.boundingBox
                        if (boundingBox != null && state.dataOffset0 != -1 && state.dataOffset1 != -1 &&
                            boundingBox.width() >= 2 && boundingBox.height() >= 2
                        ) {
                            val width = boundingBox.width()
                            val pixels = IntArray(boundingBox.height() * width)
                            val bitReader = BitReader()
                            reader.setPosition(state.dataOffset0)
                            bitReader.resetTo(reader)
                            state.decodeField(bitReader, true, boundingBox, pixels)
                            reader.setPosition(state.dataOffset1)
                            bitReader.resetTo(reader)
                            state.decodeField(bitReader, false, boundingBox, pixels)
                            val bitmap = Bitmap.createBitmap(pixels, boundingBox.width(), boundingBox.height(), Bitmap.Config.ARGB_8888)
                            // For example, a box at left 72 on a 720-wide plane gives position
                            // 0.1.
                            val position = boundingBox.left.toFloat() / state.planeWidth
                            val line = boundingBox.top.toFloat() / state.planeHeight
                            val size = boundingBox.width().toFloat() / state.planeWidth
                            val heightFraction = boundingBox.height().toFloat() / state.planeHeight
                            cue = SubtitleCue(
                                null, null, null, bitmap, line, 0, 0, position, 0, Int.MIN_VALUE, -3.4028235E38f,
                                size, heightFraction, -16777216, Int.MIN_VALUE, 0.0f, 0
                            )
                        } else {
                            cue = null
                        }
                    } else {
                        cue = null
                    }
                } else {
                    cue = null
                }
                // Emits exactly one TimedCues per packet, empty when no cue was built.
                val cueList: ArrayImmutableSeq = if (cue != null) ImmutableSeq.of(cue) else ArrayImmutableSeq.EMPTY
                output.accept(TimedCues(cueList, -9223372036854775807L, 5000000L))
            }
        }
    }

    /**
     * The suspend lock lets only one transcode run at a time. It creates the output file on IO,
     * builds a media item with size and scale effects, then suspends until the posted
     * TranscodeRunnable resumes the continuation on the handler thread.
     */
    suspend fun transcodeVideo(item: MediaEntry, options: ExportOptions): MediaResult {
        val lock = this.secondary as SuspendLock
        lock.acquire()
        try {
            @Suppress("UNCHECKED_CAST")
            val file = withContext(Dispatchers.IO, OutputFileBlock(this, null, 0) as suspend CoroutineScope.() -> File)
            val sizeEffect = SizeEffect.forSize(options.width, options.height)
            val scale = options.scale
            val effects = arrayListOf<VideoEffect>(sizeEffect, ScaleEffect(scale))
            val uri = Uri.parse(item.uri)
            val clipping = ClippingBuilder()
            DrmBuilder()
            val streamKeys = Collections.EMPTY_LIST
            val subtitles = ArrayImmutableSeq.EMPTY
            val live = LiveBuilder()
            val requestInfo = RequestInfo.EMPTY
            // A null URI leaves localConfig null, which makes durationUs the sentinel instead of a
            // converted duration.
            val localConfig = if (uri != null) {
                LocalConfig(uri, null, null, streamKeys, subtitles, -9223372036854775807L)
            } else {
                null
            }
            val mediaItem = MediaItemSpec("", ClippingConfig(clipping), localConfig, LiveConfig(live), MediaMetadataInfo.EMPTY, requestInfo)
            val config = mediaItem.localConfig
            val durationUs = if (config == null) -9223372036854775807L else MediaUtil.msToUs(config.imageDurationMs)
            val effectsBundle = EffectsBundle(ProcessorLists.NONE, effects)
            val edited = EditedItem(mediaItem, false, false, durationUs, -2147483647, effectsBundle)
            return suspendCancellableCoroutine { continuation ->
                (this.quaternary as Handler).post(TranscodeRunnable(this, continuation, edited, file, 0))
            }
        } finally {
            // The release runs after resumption, cancellation or a failure, so a failed transcode
            // does not block later ones.
            lock.release(null)
        }
    }

    /**
     * Fills a vector kept in tertiary and returns that same instance, so each call overwrites what
     * the previous call returned. The component count comes from the cached vector, so later calls
     * need vectors of the first call's size.
     */
    override fun vectorVelocityAt(
        playTimeNanos: Long,
        initialValue: AnimVector,
        targetValue: AnimVector,
        initialVelocity: AnimVector
    ): AnimVector {
        if (this.tertiary == null) {
            this.tertiary = initialVelocity.newVector()
        }
        val velocityVector = this.tertiary as AnimVector
        val count = velocityVector.componentCount()
        for (i in 0 until count) {
            velocityVector.setComponent(
                (this.primary as PerDimensionSpecs).specAt(i).velocityAt(
                    playTimeNanos, initialValue.component(i), targetValue.component(i), initialVelocity.component(i)
                ),
                i
            )
        }
        return velocityVector
    }

    /** Finds the nearest ancestor of [start] that is a [NestedScrollingNode] with the same traverse key. */
    private fun parentScrollNode(start: NestedScrollingNode?): NestedScrollingNode? {
        // Returns null for a null or detached start node; only the start's own modifier node being
        // detached is an error.
        if (start == null || !start.isAttached) {
            return null
        }
        if (!start.node.isAttached) {
            ComposeErrors.illegalState("visitAncestors called on an unattached node")
        }
        // The search starts above start's node, so start itself never matches.
        var node: ModifierNode? = start.node.parent
        var layout: LayoutNodeRef? = SharedUtils.requireLayoutNode(start)
        var found: TraversableNode? = null
        search@ while (layout != null) {
            // Layouts whose subtree aggregate lacks the 0x40000 kind bit are skipped, which saves
            // walking their nodes.
            if (((layout.nodes.head as ModifierNode).aggregateChildKindSet and 0x40000) != 0) {
                while (node != null) {
                    if ((node.kindSet and 0x40000) != 0) {
                        var current: ModifierNode? = node
                        var stack: NodeStack? = null
                        while (current != null) {
                            if (current is TraversableNode) {
                                // A match needs the same traverse key and exactly the
                                // NestedScrollingNode class; subclasses do not match.
                                if (start.traverseKey() == current.traverseKey() &&
                                    NestedScrollingNode::class.java == current.javaClass
                                ) {
                                    found = current
                                    break@search
                                }
                            } else if ((current.kindSet and 0x40000) != 0 && current is DelegatingNode) {
                                // A delegating node is searched through its delegate chain. With
                                // one matching delegate, the walk descends into it directly; with
                                // several, they are pushed onto a stack of 16 that is created on
                                // first need.
                                var delegate = current.delegate
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.kindSet and 0x40000) != 0) {
                                        if (++count == 1) {
                                            current = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = NodeStack(arrayOfNulls<ModifierNode>(16))
                                            }
                                            if (current != null) {
                                                stack.add(current)
                                                current = null
                                            }
                                            stack.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            // Takes the next pending node from the stack. A null stack or an empty
                            // one ends this node's search.
                            current = SharedUtils.popOrNull(stack)
                        }
                    }
                    node = node.parent
                }
            }
            // The walk moves up one layout and continues from that layout's tail node.
            layout = layout.parentLayout()
            node = layout?.nodes?.tail as TailNode?
        }
        return found as NestedScrollingNode?
    }

    /**
     * The parent found by the lookup gets the post-fling; if none is found, the node in secondary
     * does. The lookup is repeated before the call. The packed result is 0 when neither exists.
     */
    suspend fun dispatchPostFling(consumed: Long, available: Long): PackedVelocity {
        val parent = parentScrollNode(this.primary as NestedScrollingNode?)
        var result = 0L
        if (parent == null) {
            val fallback = this.secondary as NestedScrollingNode?
            if (fallback != null) {
                result = (fallback.onPostFling(consumed, available) as PackedVelocity).packed
            }
        } else {
            val target = parentScrollNode(this.primary as NestedScrollingNode?)
            if (target != null) {
                result = (target.onPostFling(consumed, available) as PackedVelocity).packed
            }
        }
        return PackedVelocity(result)
    }

    /**
     * With no matching parent nothing is consumed and the packed value is 0.
     */
    suspend fun dispatchPreFling(available: Long): PackedVelocity {
        val parent = parentScrollNode(this.primary as NestedScrollingNode?)
        val result = if (parent == null) {
            0L
        } else {
            (parent.onPreFling(available) as PackedVelocity).packed
        }
        return PackedVelocity(result)
    }

    /**
     * Replaces the state seen by collectors of the read-only view in secondary.
     */
    fun publishStatus(status: SyncStatus) {
        @Suppress("UNCHECKED_CAST")
        (this.primary as MutableStateFlow<SyncStatus>).value = status
    }

    fun publishSummary(summary: SyncSummary) {
        // tryEmit does not suspend. With no collectors the summary is dropped, and a full buffer
        // makes it return false, which is ignored. The state is then set to Done.
        @Suppress("UNCHECKED_CAST")
        (this.tertiary as MutableSharedFlow<SyncSummary>).tryEmit(summary)
        @Suppress("UNCHECKED_CAST")
        (this.primary as MutableStateFlow<SyncStatus>).value = SyncStatus(status = SyncPhase.Done)
    }

    /**
     * Runs on the serial executor, after any earlier tasks and dispatcher coroutines queued there.
     */
    fun executeOnTaskThread(runnable: Runnable) {
        (this.primary as SerialTaskExecutor).execute(runnable)
    }

    /**
     * Created on first call and cached in quaternary, so later calls return the same list.
     */
    fun groupValues(): List<*> {
        var values = this.quaternary as GroupValueList?
        if (values == null) {
            values = GroupValueList(this)
            this.quaternary = values
        }
        return values
    }

    /**
     * The end is exclusive. For example, a match from 2 to 5 gives 2..4.
     */
    fun range(): IntRange {
        val matcher = this.primary as Matcher
        return matcher.start() until matcher.end()
    }

    /**
     * Returns the first row matching the work spec id and generation, or null. The cursor is
     * closed and the query released in finally, even when a column is missing.
     */
    fun findSystemIdRecord(id: GenerationalWorkId): SystemIdRecord? {
        val workSpecId = id.workSpecId
        val generation = id.generation
        val query = RoomQuery.acquire(2, "SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?")
        query.bindString(1, workSpecId)
        query.bindInt(generation, 2)
        val db: RoomDb = this.primary as WorkDatabase_Impl
        db.assertNotMainThread()
        val cursor: Cursor = DbUtils.query(db, query, false)
        val record: SystemIdRecord?
        try {
            val workSpecIdColumn = cursor.getColumnIndexOrThrow("work_spec_id")
            val generationColumn = cursor.getColumnIndexOrThrow("generation")
            val systemIdColumn = cursor.getColumnIndexOrThrow("system_id")
            if (cursor.moveToFirst()) {
                val storedWorkSpecId = cursor.getString(workSpecIdColumn)
                val storedGeneration = cursor.getInt(generationColumn)
                val systemId = cursor.getInt(systemIdColumn)
                record = SystemIdRecord(storedWorkSpecId, storedGeneration, systemId)
            } else {
                record = null
            }
        } finally {
            cursor.close()
            query.release()
        }
        return record
    }

    /**
     * Same caching as vectorVelocityAt, but using secondary, so value and velocity vectors are
     * separate objects. Each call overwrites the returned instance.
     */
    override fun vectorValueAt(
        playTimeNanos: Long,
        initialValue: AnimVector,
        targetValue: AnimVector,
        initialVelocity: AnimVector
    ): AnimVector {
        if (this.secondary == null) {
            this.secondary = initialValue.newVector()
        }
        val valueVector = this.secondary as AnimVector
        val count = valueVector.componentCount()
        for (i in 0 until count) {
            valueVector.setComponent(
                (this.primary as PerDimensionSpecs).specAt(i).valueAt(
                    playTimeNanos, initialValue.component(i), targetValue.component(i), initialVelocity.component(i)
                ),
                i
            )
        }
        return valueVector
    }

    /**
     * Uses quaternary as its reused result vector, so the end velocity survives calls to the value
     * and velocity methods.
     */
    override fun vectorEndVelocity(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): AnimVector {
        if (this.quaternary == null) {
            this.quaternary = initialVelocity.newVector()
        }
        val endVelocityVector = this.quaternary as AnimVector
        val count = endVelocityVector.componentCount()
        for (i in 0 until count) {
            endVelocityVector.setComponent(
                (this.primary as PerDimensionSpecs).specAt(i).endVelocity(
                    initialValue.component(i), targetValue.component(i), initialVelocity.component(i)
                ),
                i
            )
        }
        return endVelocityVector
    }

    /**
     * Shares the tertiary cache with vectorVelocityAt. Each component's speed comes from the fling
     * curve's coefficient at the elapsed fraction of the fling's duration.
     */
    fun decayVelocityAt(playTimeNanos: Long, initialValue: AnimVector, initialVelocity: AnimVector): AnimVector {
        if (this.tertiary == null) {
            this.tertiary = initialValue.newVector()
        }
        val velocityVector = this.tertiary as AnimVector
        val count = velocityVector.componentCount()
        for (i in 0 until count) {
            val store = this.primary as ItemStore
            val velocity = initialVelocity.component(i)
            val playTimeMillis = playTimeNanos / 1000000L
            val info = (store.payload as FlingCalculator).flingInfo(velocity)
            val duration = info.duration
            // A non-positive duration uses fraction 1.0. Otherwise, for example, 100 ms into a 250
            // ms fling gives fraction 0.4.
            val coefficient = FlingCurve.at(if (duration > 0L) playTimeMillis.toFloat() / duration else 1.0f).velocityCoefficient
            // Distance per millisecond times 1000 gives a per-second velocity, signed like the
            // initial velocity. For example, distance 500 over 250 ms with coefficient 1 gives
            // 2000.
            velocityVector.setComponent(Math.signum(info.initialVelocity) * coefficient * info.distance / duration * 1000.0f, i)
        }
        return velocityVector
    }

    /**
     * Under the lock, returns the stored instance for key when it has the requested class;
     * otherwise it creates one and replaces any previous instance.
     */
    fun getModel(modelClass: KClass<*>, key: String): ModelInstance {
        return synchronized(this.quaternary as LockObject) {
            val store = this.primary as ModelStore
            val existing = store.map.get(key) as ModelInstance?
            if (modelClass.isInstance(existing)) {
                val factory = this.secondary as ModelFactory
                if (factory is SavedStateModelFactory) {
                    val lifecycle = factory.lifecycle
                    if (lifecycle != null) {
                        val registry = factory.registry
                        SavedStateSupport.attach(existing!!, registry, lifecycle)
                    }
                }
                existing!!
            } else {
                // The creation extras are a copy of the defaults with the key added under
                // SharedHost.KEY_ID; the defaults in tertiary are not changed.
                val extras = MutableExtrasBundle(this.tertiary as ExtrasBundle)
                extras.map.put(SharedHost.KEY_ID, key)
                val factory = this.secondary as ModelFactory
                // Each AbstractMethodError falls back to the next factory method: KClass with
                // extras, then Java class with extras, then Java class alone.
                val created: ModelInstance = try {
                    factory.create(modelClass, extras)
                } catch (e: AbstractMethodError) {
                    try {
                        factory.createForClass(ClassSupport.javaClassOf(modelClass), extras)
                    } catch (e1: AbstractMethodError) {
                        factory.createDefault(ClassSupport.javaClassOf(modelClass))
                    }
                }
                // A previous instance of a different class under the same key is cleared after
                // being replaced.
                val previous = store.map.put(key, created)
                previous?.clear()
                created
            }
        }
    }

    /**
     * Returns false while any track's expected count is still -1, then checks that each track has
     * exactly its expected number of samples. An empty track list is complete.
     */
    fun isComplete(): Boolean {
        @Suppress("UNCHECKED_CAST")
        val tracks = this.primary as ArrayList<TrackState>
        for (i in 0 until tracks.size) {
            if (tracks[i].expectedCount == -1) {
                return false
            }
        }
        for (i in 0 until tracks.size) {
            val track = tracks[i]
            if (track.expectedCount != track.samples.size) {
                return false
            }
        }
        return true
    }

    /**
     * The insert runs in a transaction that is marked successful only if it does not throw;
     * endTransaction then commits or rolls back.
     */
    fun insertSystemIdRecord(record: SystemIdRecord) {
        val db: RoomDb = this.primary as WorkDatabase_Impl
        db.assertNotMainThread()
        db.beginTransaction()
        try {
            (this.secondary as EntityInserter).insert(record)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Returns the next match after this one, or null when the search start passes the end of the
     * input. For example, an empty match at the end of "ab" gives start 3 > 2, which returns null.
     */
    fun nextMatch(): ResourceHub? {
        val input = this.secondary as CharSequence
        val matcher = this.primary as Matcher
        // An empty match advances by one character so the search moves on.
        val nextIndex = matcher.end() + if (matcher.end() == matcher.start()) 1 else 0
        // The start may equal the length, so an empty match at the very end can still be found.
        if (nextIndex <= input.length) {
            val next = matcher.pattern().matcher(input)
            return MatchSupport.findNext(next, nextIndex, input)
        }
        return null
    }
}

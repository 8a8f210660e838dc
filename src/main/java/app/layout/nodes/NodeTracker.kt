/*
 * Bundles many unrelated behaviours into one class. Each constructor stores a kind number plus two
 * collaborators in owner and peer. Each method casts those fields to the types it expects, so a
 * method only works on an instance built by the matching constructor and otherwise fails with
 * ClassCastException. The behaviours include depth-sorted node sets and a pair of them used for
 * scheduling, a linked queue whose producer and consumer ends are AtomicReferences, a size-bounded
 * cache that moves oversized entries to a weak cache, stream mapping steps, window-insets padding
 * and a settings-loading continuation.
 */
package app.layout.nodes

import adverify.EventOwner
import adverify.ImpressionKind

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsAnimation
import android.view.inputmethod.InputMethodManager

import collection.NodeVector

import com.facebook.applinks.b_2
import com.google.android.gms.internal.ads.Z3_2
import com.google.android.gms.internal.ads.a4_2
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetBehavior

import crashtrim.StackTrimmer
import deferred.DeferredCall
import deliver.CallbackTask
import element.ElementTarget
import errors.ErrorUtil
import events.EventSink
import exec.HandlerExecutor
import flows.ChangeChannel
import fontapi.FontCallback
import fonts.FailureTask
import fonts.FontResult
import graphics.EdgeInsets
import image.CachedImage
import insets.InsetsListener
import insets.WindowInsetsState
import ioutil.IoUtil
import items.ItemBatch
import items.ItemLayout
import items.ItemPolicy
import lazyval.LazyFactory
import lazyval.LazyMode
import lazyval.LazyValue
import memcache.CacheEntry
import memcache.CacheKey
import memcache.CacheValue
import memcache.StrongCache
import memcache.WeakCache
import modifier.ModNode
import pool.ObjectPool
import rx.ResultObserver
import rx.Stream
import rx.StreamSource
import rx.TaskScheduler
import rxdispose.Handle
import rxfunc.Combiner
import rxfunc.Mapper
import rxfunc.PairConsumer
import rxlink.QueueNode
import rxops.MappedSingle
import rxops.MappedSource
import rxqueue.PlainQueue
import rxtime.TimedValue
import scope.ScopeMarker
import settings.SettingsController
import settings.SettingsFetch
import settings.SettingsRequest
import settingsio.BackgroundWorker
import settingsjson.SettingsParser
import sheet.SheetInsetsTarget
import shared.MultiFunction
import state.StateFactory
import state.StateHolder
import trimming.FallbackTrimmer
import tree.DelegateHolder
import tree.DepthComparator
import tree.DepthMapFactory
import tree.NodeSet
import tree.NodeUtil
import tree.PlacementAware
import tree.TreeNode
import urlload.LoadResult
import urlload.UrlLoader
import urlping.PingClient
import urlping.PingHandler
import urlping.PingLog
import urlping.PingResult
import urlping.PingThread
import util.KeyFunction
import util.LruStore
import viewutil.PaddingSnapshot
import viewutil.ViewUtil

import java.io.File
import java.io.FileWriter
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.util.Objects
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

import org.json.JSONObject

/**
 * Every interface is implemented by the same object, but which overrides give meaningful results
 * depends on the constructor that set kind, owner and peer.
 */
class NodeTracker : Z3_2, SuccessContinuation<Any?, Any?>, PingHandler, StackTrimmer, Mapper, PairConsumer,
    InsetsListener, ItemPolicy, ResultObserver, StrongCache, PlainQueue {
    // Selects which of the merged behaviours this instance provides.
    @JvmField
    var kind: Int = 0
    /**
     * First collaborator, typed by kind: for example the LruStore for kind 26, the consumer-end
     * AtomicReference for kind 28, or the count map for kind 20.
     */
    @JvmField
    var owner: Any? = null

    /**
     * Second collaborator, typed by kind: for example the depth-sorted NodeSet for the default
     * kind, the WeakCache for kind 26, or the producer-end AtomicReference for kind 28.
     */
    @JvmField
    var peer: Any? = null

    constructor(callback: EventSink) {
        this.kind = 27
        this.owner = callback
    }

    /**
     * Adds one map entry per element, with owner's Mapper giving the key and peer's Mapper giving
     * the value; an element whose key is already present overwrites the earlier value.
     */
    override fun accept(obj: Any?, t: Any?) {
        val map = obj as MutableMap<Any?, Any?>
        map.put((this.owner as Mapper).apply(t), (this.peer as Mapper).apply(t))
    }

    /**
     * Picks a mapping step by kind; the else branch builds kind 23 instances, so kinds 23 and the
     * default work as a pair.
     */
    override fun apply(obj: Any?): Any? {
        when (this.kind) {
            // Stamps the value with the scheduler's current time, read in the TimeUnit held in
            // peer.
            8 -> {
                val timeUnit = this.peer as TimeUnit
                val time = TaskScheduler.now(timeUnit)
                return TimedValue(obj, time, timeUnit)
            }
            // Lets peer's Mapper transform the whole stream, then switches delivery to the
            // scheduler stored in owner.
            22 -> {
                val stream = obj as Stream
                return Stream.wrap((this.peer as Mapper).apply(stream) as StreamSource)
                    .observeOn(this.owner as TaskScheduler)
            }
            // Here owner holds the outer value captured by the else branch, so each inner result
            // is combined with the value that produced it.
            23 -> {
                return (this.peer as Combiner).combine(this.owner, obj)
            }
            else -> {
                // Maps the outer value to an inner source and wraps it so that every inner result
                // goes through a kind 23 tracker holding the combiner in peer and this outer value
                // in owner.
                val source = (this.owner as Mapper).apply(obj) as StreamSource
                val combiner = this.peer as Combiner
                val tracker = NodeTracker(combiner, 23, obj)
                return MappedSource(source, tracker, 2)
            }
        }
    }

    /**
     * Removes items in place so that at most seven items per key survive, keeping the earliest
     * ones in iteration order; counts start from empty on each call.
     */
    override fun prune(batch: ItemBatch) {
        val counts = owner as LinkedHashMap<Any?, Int>
        counts.clear()
        val it = batch.items.iterator()
        while (it.hasNext()) {
            val next = it.next()
            val key = (peer as KeyFunction).keyOf(next)
            val num = counts[key]
            val intValue = num ?: 0
            // For example, nine items sharing key A: the first seven raise A's count from 0 to 7,
            // and the eighth and ninth find 7 and are removed.
            if (intValue == 7) {
                it.remove()
            } else {
                val i = intValue + 1
                counts[key] = i
            }
        }
    }

    /**
     * Two items count as the same when peer's key function yields equal keys, compared with
     * equals.
     */
    override fun isSameItem(obj: Any?, obj2: Any?): Boolean {
        val keyFunction = this.peer as KeyFunction
        return keyFunction.keyOf(obj) == keyFunction.keyOf(obj2)
    }

    /**
     * Kind 26 empties the cache by trimming to a limit of -1; other kinds treat this object as the
     * queue and go through poll.
     */
    override fun clear() {
        when (this.kind) {
            26 -> {
                (owner as LruStore).trimToSize(-1L)
                return
            }
            else -> {
                while (poll() != null && !isEmpty()) {
                }
                return
            }
        }
    }

    /**
     * Failure path for a URL load (kind 2): logs the URL from peer with the response text, then
     * completes the LoadResult with null so the caller still gets a result.
     */
    override fun d(response: a4_2) {
        val text = response.toString()
        val url = this.peer as String?

        PingLog.error("Failed to load URL: " + url + "\n" + text)
        (this.owner as LoadResult).setResult(null)
    }

    /**
     * Entries no larger than maxSize go into the strong LRU map; larger ones are kept out of it
     * and handed to the WeakCache in peer.
     */
    override fun set(key: CacheKey, image: CachedImage, extras: Map<*, *>, size: Long) {
        val store = owner as LruStore
        val maxSize = store.maxSize
        val entries = store.entries as LinkedHashMap<Any?, Any?>
        // For example, with maxSize 100 an image of size 40 is stored here, while one of size 150
        // goes to the weak cache.
        if (size <= maxSize) {
            val entry = CacheEntry(image, extras, size)
            val previous = entries.put(key, entry)
            val current = store.currentSize()
            store.totalSize = store.sizeOf(key, entry) + current
            // Replacing an existing key subtracts the old entry's size again and reports the
            // replacement to entryRemoved with the new entry.
            if (previous != null) {
                store.totalSize = store.currentSize() - store.sizeOf(key, previous)
                store.entryRemoved(key, previous, entry)
            }
            // Trimming runs after the size has been added, so one insert can push older entries
            // out.
            store.trimToSize(store.maxSize)
        } else {
            // Any older entry under the same key is dropped first, so a key never lives in both
            // caches after this call.
            val previous = entries.remove(key)
            if (previous != null) {
                store.totalSize = store.currentSize() - store.sizeOf(key, previous)
                store.entryRemoved(key, previous, null)
            }
            (peer as WeakCache).put(key, image, extras, size)
        }
    }

    /**
     * Stack traces of 1024 frames or fewer are returned unchanged; longer ones go to the first
     * strategy in peer.
     */
    override fun trimStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        if (elements.size <= 1024) {
            return elements
        }
        val strategies = peer as Array<StackTrimmer>
        var res = elements
        for (index in 0 until 1) {
            val strategy = strategies[index]
            if (res.size <= 1024) {
                break
            }
            res = strategy.trimStackTrace(elements)
        }
        // If the strategy still leaves more than 1024 frames, the FallbackTrimmer in owner gets
        // the last word.
        return if (res.size > 1024) (owner as FallbackTrimmer).trimStackTrace(res) else res
    }

    override fun getSize(): Long {
        return (owner as LruStore).currentSize()
    }

    /**
     * Starts the ping on a new thread and reports SUCCESS at once, before the request has run.
     */
    override fun handle(str: String): PingResult {
        PingThread(peer as PingClient, owner as Context, str).start()
        return PingResult.SUCCESS
    }

    /**
     * A get on the access-ordered LinkedHashMap moves the key to the most-recent end, so a lookup
     * also refreshes the entry's LRU position.
     */
    override fun lookup(key: CacheKey): CacheValue? {
        val entry = ((owner as LruStore).entries as LinkedHashMap<Any?, Any?>)[key] as CacheEntry?
        if (entry != null) {
            return CacheValue(entry.image, entry.extras)
        }

        return null
    }

    /**
     * The queue is empty exactly when the consumer's head node and the producer's tail node are
     * the same object.
     */
    override fun isEmpty(): Boolean {
        return (owner as AtomicReference<*>).get() === (peer as AtomicReference<*>).get()
    }

    /**
     * Only attached nodes are allowed; an unattached one ends in a NullPointerException instead of
     * entering the depth-sorted set.
     */
    fun add(node: TreeNode) {
        if (!node.isAttached()) {
            b_2.A("DepthSortedSet.add called on an unattached node")
            throw NullPointerException()
        }
        (this.peer as NodeSet).add(node)
    }

    /**
     * Kind 12 instance whose owner and peer are two node-set trackers. With z true the node goes
     * into both sets; with z false it goes into owner's set only if peer's set does not already
     * hold it.
     */
    fun schedule(node: TreeNode, z: Boolean) {
        val tracker = this.owner as NodeTracker
        val tracker2 = this.peer as NodeTracker
        if (z) {
            tracker2.add(node)
            tracker.add(node)
            return
        }
        val nodeSet = tracker2.peer as NodeSet
        if (!nodeSet.contains(node)) {
            tracker.add(node)
        }
    }

    /**
     * With z true only peer's set is checked; with z false a node found in either set counts, so z
     * false can return true for a node that z true rejects.
     */
    fun contains(node: TreeNode, z: Boolean): Boolean {
        val nodeSet = (this.peer as NodeTracker).peer as NodeSet
        var contains = nodeSet.contains(node)
        if (!z) {
            contains = contains ||
                ((this.owner as NodeTracker).peer as NodeSet).contains(node)
        }
        return contains
    }

    override fun trimMemory(j: Long) {
        (owner as LruStore).trimToSize(j)
    }

    /**
     * Null is rejected because poll returns null to mean the queue is empty.
     */
    override fun offer(obj: Any?): Boolean {
        if (obj == null) {
            throw NullPointerException("Null is not a valid element")
        }
        // The tail is swapped to the new node first and the previous tail is linked to it
        // afterwards; between these two steps poll can see an unlinked tail, which it handles by
        // waiting.
        val node = QueueNode()
        node.value = obj
        ((this.peer as AtomicReference<Any?>).getAndSet(node) as QueueNode).lazySet(node)
        return true
    }

    override fun onError(th2: Throwable) {
        (peer as ResultObserver).onError(th2)
    }

    override fun onSubscribe(handle: Handle) {
        (this.peer as ResultObserver).onSubscribe(handle)
    }

    /**
     * Applies the mapper from the MappedSingle in owner and forwards the mapped value to the
     * downstream observer in peer.
     */
    override fun onSuccess(obj: Any?) {
        val mapped: Any?
        try {
            mapped = ((owner as MappedSingle).mapper as MultiFunction).apply(obj)
        } catch (th2: Throwable) {
            ErrorUtil.throwIfFatal(th2)
            onError(th2)
            return
        }
        (this.peer as ResultObserver).onSuccess(mapped)
    }

    /**
     * Only valid for the View constructor (kind 0), whose lazy value produces the
     * InputMethodManager.
     */
    fun inputMethodManager(): InputMethodManager {
        return (owner as LazyValue).getValue() as InputMethodManager
    }

    /**
     * Single-consumer side of the linked queue: the head is a stub node, and the value lives in
     * the node after it.
     */
    override fun poll(): Any? {
        val consumer = this.owner as AtomicReference<Any?>
        val head = consumer.get() as QueueNode
        val next = head.get() as QueueNode?
        if (next != null) {
            val value = next.value
            // The taken node becomes the new stub, so its value is cleared to avoid keeping the
            // element reachable.
            next.value = null
            consumer.lazySet(next)
            return value
        }
        // A head that differs from the tail means a producer has swapped the tail but not yet
        // linked it, so the value is on its way and returning null would wrongly report empty.
        if (head !== (this.peer as AtomicReference<*>).get()) {
            // A producer has swapped in a node but not linked it yet; wait for the link.
            var following: QueueNode?
            do {
                following = head.get() as QueueNode?
            } while (following == null)
            val value = following.value
            following.value = null
            consumer.lazySet(following)
            return value
        }
        return null
    }

    /**
     * Only valid for kind 13, whose owner is the state holder created from the ItemLayout.
     */
    fun currentLayout(): ItemLayout {
        return (owner as StateHolder).getValue() as ItemLayout
    }

    /**
     * Kind 12 pair: returns true if either of the two node-set trackers holds at least one node.
     */
    fun isNotEmpty(): Boolean {
        val nodeSet = (this.owner as NodeTracker).peer as NodeSet
        val isEmpty1 = nodeSet.isEmpty()
        val nodeSet2 = (this.peer as NodeTracker).peer as NodeSet
        val isEmpty2 = nodeSet2.isEmpty()
        return !(isEmpty1 && isEmpty2)
    }

    /**
     * Code 0 hands the typeface to the callback; any other code is passed on as a failure. In both
     * cases the callback is run through the executor rather than on the calling thread.
     */
    fun dispatch(result: FontResult) {
        val code = result.code
        val executor = this.owner as HandlerExecutor
        val callback = peer as FontCallback
        if (code == 0) {
            executor.execute(CallbackTask(callback, 2, result.typeface))
        } else {
            executor.execute(FailureTask(callback, code, 0))
        }
    }

    /**
     * Has the same attached-node precondition as add; returns whether the set actually held the
     * node.
     */
    fun remove(node: TreeNode): Boolean {
        if (!node.isAttached()) {
            b_2.A("DepthSortedSet.remove called on an unattached node")
            throw NullPointerException()
        }
        return (this.peer as NodeSet).remove(node)
    }

    /**
     * Continuation that blocks on get() until the worker's SettingsFetch finishes, then applies
     * the fetched settings. The returned task is always already completed with null, whether or
     * not settings arrived.
     */
    override fun then(task: Any?): Task<Any?> {
        val jSONObject = (peer as BackgroundWorker).workers.executor.submit(SettingsFetch(0, this)).get() as JSONObject?
        if (jSONObject != null) {
            val controller = owner as SettingsController
            val settings = (controller.parser as SettingsParser).parse(jSONObject)
            val expiresAt = settings.expiresAt
            val cacheFile = controller.cacheFile as MultiFunction
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null)
            }
            var writer: FileWriter? = null
            try {
                // The expiry time is written into the JSON before it is stored, so the cached file
                // carries its own expiry. A write failure is only logged, and the settings are
                // still applied below.
                jSONObject.put("expires_at", expiresAt)
                val file = cacheFile.target as File
                writer = FileWriter(file)
                writer.write(jSONObject.toString())
                writer.flush()
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Failed to cache settings", e)
            } finally {
                IoUtil.closeQuietly(writer, "Failed to close settings writer.")
            }
            SettingsController.logSettings("Loaded settings: ", jSONObject)
            val installIdentifier = (controller.request as SettingsRequest).instanceId
            val context = controller.context as Context
            // Saves the request's instance id so a later run can compare it with the id the
            // settings were fetched for.
            val edit = context.getSharedPreferences("com.google.firebase.crashlytics", 0).edit()
            edit.putString("existing_instance_identifier", installIdentifier)
            edit.apply()
            (controller.current as AtomicReference<Any?>).set(settings)
            ((controller.pendingTask as AtomicReference<*>).get() as TaskCompletionSource<Any?>).trySetResult(settings)
        }
        // The pending task is completed with trySetResult, so a task that was already completed
        // does not cause an exception here.
        return Tasks.forResult(null)
    }

    /**
     * Kind 11 prints its node set, kind 21 prints the lower and upper insets of the animation
     * bounds, and other kinds fall back to the default object string.
     */
    override fun toString(): String {
        when (this.kind) {
            11 -> {
                return (this.peer as NodeSet).toString()
            }
            21 -> {
                return "Bounds{lower=" + (this.peer as EdgeInsets) + " upper=" + (this.owner as EdgeInsets) + "}"
            }
            else -> {
                return super.toString()
            }
        }
    }

    /**
     * Recomputes the view's padding from the saved base padding plus the system insets, and
     * adjusts margins to the inset values when the behaviour asks for it. The insets are returned
     * unchanged, so they are not consumed.
     */
    override fun onInsets(v: View, insets: WindowInsetsState): WindowInsetsState {
        val padding = owner as PaddingSnapshot
        val start = padding.start
        val target = peer as SheetInsetsTarget
        val impl = insets.impl
        val systemInsets = impl.getInsets(519)
        val gestureInsets = impl.getInsets(32)
        val top = systemInsets.top
        val bbh = target.behavior as BottomSheetBehavior<*>
        bbh.w = top
        val rtl = ViewUtil.isRtl(v)
        var paddingBottom = v.paddingBottom
        var paddingLeft = v.paddingLeft
        var paddingRight = v.paddingRight
        val adjustBottom = bbh.o
        if (adjustBottom) {
            bbh.v = insets.systemWindowBottom()
            paddingBottom = bbh.v + padding.bottom
        }
        val end = padding.end
        val left = systemInsets.left
        if (bbh.p) {
            // Start and end are layout-relative. For example, with start 8, end 16 and a left
            // inset of 24, a right-to-left view gets left padding 16 + 24 = 40, and a
            // left-to-right view gets 8 + 24 = 32.
            paddingLeft = (if (rtl) end else start) + left
        }
        val right = systemInsets.right
        if (bbh.q) {
            paddingRight = (if (!rtl) end else start) + right
        }
        val marginLayoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
        // Layout params are reassigned only when some margin actually changed, because setting
        // layoutParams requests a new layout.
        var changed = false
        if (bbh.s && marginLayoutParams.leftMargin != left) {
            marginLayoutParams.leftMargin = left
            changed = true
        }
        if (bbh.t && marginLayoutParams.rightMargin != right) {
            marginLayoutParams.rightMargin = right
            changed = true
        }
        if (bbh.u && marginLayoutParams.topMargin != systemInsets.top) {
            marginLayoutParams.topMargin = systemInsets.top
            changed = true
        }
        if (changed) {
            v.layoutParams = marginLayoutParams
        }
        // Top padding is kept as it is; only left, right and bottom come from the insets.
        v.setPadding(paddingLeft, v.paddingTop, paddingRight, paddingBottom)
        val useGestureInsets = target.useGestureInsets
        if (useGestureInsets) {
            bbh.m = gestureInsets.bottom
        }
        if (adjustBottom || useGestureInsets) {
            bbh.P()
        }
        return insets
    }

    /**
     * Returns whether the key was present; a removed entry's size is subtracted and it is reported
     * to entryRemoved with no replacement.
     */
    override fun evict(key: CacheKey): Boolean {
        val store = owner as LruStore
        val removed = (store.entries as LinkedHashMap<Any?, Any?>).remove(key)
        if (removed != null) {

            store.totalSize = store.currentSize() - store.sizeOf(key, removed)
            store.entryRemoved(key, removed, null)
        }

        return removed != null
    }

    /**
     * Kinds without a case here, including 11, get a lazily created depth map and a NodeSet
     * ordered by DepthComparator.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            12 -> {
                // Kind 12 owns two independent node-set trackers, which schedule, contains and
                // isNotEmpty read through owner.peer and peer.peer.
                peer = NodeTracker(11)
                owner = NodeTracker(11)
            }
            15 -> {
                peer = NodeVector(arrayOfNulls<TreeNode>(16))
            }
            16 -> {
                val pool = ObjectPool(5)
                peer = pool
                owner = MultiFunction(4, pool)
            }
            18 -> {
                peer = NodeVector(arrayOfNulls<Reference<*>>(16))
                owner = ReferenceQueue<Any?>()
            }
            // The queue starts with one stub node that is both the consumer's head and the
            // producer's tail, so isEmpty holds and poll returns null until the first offer.
            28 -> {
                val producer = AtomicReference<Any?>()
                peer = producer
                val consumer = AtomicReference<Any?>()
                owner = consumer
                val node = QueueNode()
                consumer.lazySet(node)
                producer.getAndSet(node)
            }
            else -> {
                owner = LazyFactory.create(LazyMode.NONE, DepthMapFactory.DEFAULT)
                val comparator = DepthComparator(1)
                peer = NodeSet(comparator)
            }
        }
    }

    /**
     * This constructor stores its first argument in owner, while the (obj, i, obj2) constructor
     * below stores its first argument in peer, so the two are not interchangeable.
     */
    constructor(obj: Any?, z: Boolean, obj2: Any?, i: Int) {
        this.kind = i
        this.owner = obj
        this.peer = obj2
    }

    constructor(obj: Any?, i: Int, obj2: Any?) {
        this.kind = i
        this.peer = obj
        this.owner = obj2
    }

    /**
     * Keeps the URL and result for the failure callback; a null loader throws
     * NullPointerException, but only after kind, peer and owner are set.
     */
    constructor(loader: UrlLoader?, url: String?, result: LoadResult?) {
        this.kind = 2
        this.peer = url
        this.owner = result
        Objects.requireNonNull(loader)
    }

    /**
     * Kind 5 stack trimmer: the given strategies go in peer and a FallbackTrimmer in owner.
     */
    constructor(strategies: Array<StackTrimmer>) {
        this.kind = 5
        this.peer = strategies
        this.owner = FallbackTrimmer(6)
    }

    constructor(node: TreeNode, layout: ItemLayout) {
        this.kind = 13
        this.peer = node
        this.owner = StateFactory.of(layout)
    }

    /**
     * The store is access-ordered (LinkedHashMap with accessOrder true) and points back to this
     * tracker. A maxSize of zero or less throws before owner is assigned.
     */
    constructor(maxSize: Long, weakCache: WeakCache) {
        this.kind = 26
        this.peer = weakCache
        val store = LruStore()
        store.owner = this
        store.maxSize = maxSize
        store.entries = LinkedHashMap<Any?, Any?>(0, 0.75f, true)
        if (maxSize <= 0L) {
            throw IllegalArgumentException("maxSize <= 0")
        }
        this.owner = store
    }

    /**
     * Kind 0 defers creating the value behind inputMethodManager until first use.
     */
    constructor(view: View) {
        this.kind = 0
        this.peer = view
        this.owner = LazyFactory.create(LazyMode.NONE, DeferredCall(20, this))
    }

    constructor(marker: ScopeMarker, function: Function1<*, *>, target: ElementTarget) {
        this.kind = 17
        this.peer = function
        this.owner = target
    }

    constructor(tables: Array<String>, channel: ChangeChannel) {
        this.kind = 7
        this.owner = channel
        this.peer = tables
    }

    /**
     * Kind 20 item policy: peer supplies keys and owner is the per-key count map reused by each
     * prune call.
     */
    constructor(keyFunction: KeyFunction) {
        this.kind = 20
        this.peer = keyFunction
        this.owner = LinkedHashMap<Any?, Int>()
    }

    /**
     * Converts both platform bounds once at construction; toString reads them back for kind 21.
     */
    constructor(bounds: WindowInsetsAnimation.Bounds) {
        this.kind = 21
        this.peer = EdgeInsets.fromPlatform(bounds.lowerBound)
        this.owner = EdgeInsets.fromPlatform(bounds.upperBound)
    }

    companion object {
        @JvmStatic
        fun forImpression(impressionKind: ImpressionKind, eventOwner: EventOwner): NodeTracker {
            // JavaScript-defined impression kinds are rejected here when the owner is native.
            if (impressionKind == ImpressionKind.DEFINED_BY_JAVASCRIPT && eventOwner == EventOwner.NATIVE) {
                throw IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript")
            }
            return NodeTracker(impressionKind, false, eventOwner, 6)
        }

        /**
         * Runs the placement callbacks on one node's modifier chain if the node is in stage 5, has
         * no pending layout or measure, is not deactivated and is placed. It then clears
         * needsUpdate and recurses into every child, whether or not this node qualified.
         */
        @JvmStatic
        fun refreshPlacement(node: TreeNode) {
            val layoutState = node.state
            if (layoutState.stage == 5 && !layoutState.layoutPending && !layoutState.measurePending && !node.isDeactivated && node.isPlaced()) {
                val head = node.chain.head as ModNode
                // childKindSet covers the node and those after it, so a clear bit 0x100 on the
                // head means no node in the chain needs the walk.
                if ((head.childKindSet and 0x100) != 0) {
                    var current: ModNode? = head
                    while (current != null) {
                        if ((current.kindSet and 0x100) != 0) {
                            var candidate: ModNode? = current
                            var pending: NodeVector? = null
                            while (candidate != null) {
                                if (candidate is PlacementAware) {
                                    candidate.onPlaced(NodeUtil.requireCoordinator(candidate, 256))
                                } else if ((candidate.kindSet and 0x100) != 0 && candidate is DelegateHolder) {
                                    // Among a DelegateHolder's delegates that have bit 0x100, a
                                    // single match simply replaces candidate, while two or more
                                    // are collected in pending together with the first one.
                                    var delegate: ModNode? = candidate.firstDelegate
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.kindSet and 0x100) != 0) {
                                            count++
                                            if (count == 1) {
                                                candidate = delegate
                                            } else {
                                                if (pending == null) {
                                                    pending = NodeVector(arrayOfNulls<ModNode>(16))
                                                }
                                                if (candidate != null) {
                                                    pending.add(candidate)
                                                    candidate = null
                                                }
                                                pending.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    // With exactly one matching delegate, the loop goes straight
                                    // on to visit it without popping pending.
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // The next candidate comes from pending; the inner walk ends when
                                // popNext yields null.
                                candidate = NodeUtil.popNext(pending)
                            }
                        }
                        // Stops the chain walk once no later node carries bit 0x100.
                        if ((current.childKindSet and 0x100) == 0) {
                            break
                        }
                        current = current.child
                    }
                }
            }
            // The flag is cleared even when the placement conditions above were not met.
            node.needsUpdate = false
            val children = node.childNodes()
            val size = children.size
            if (size > 0) {
                val content = children.content
                var index = 0
                do {
                    refreshPlacement(content[index] as TreeNode)
                    index++
                } while (index < size)
            }
        }
    }
}

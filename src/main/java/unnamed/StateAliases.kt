/*
 * FrozenList ignores its parameter E, so every FrozenList<E> is plain ImmutableSeq.
 */
package unnamed

/** Other names of types of this package. */
typealias SavedRegistry = SavedStateRegistry
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias FrozenList<E> = ImmutableSeq
typealias ArrayFrozenList = ArrayImmutableSeq
typealias ScopeState = ValueState

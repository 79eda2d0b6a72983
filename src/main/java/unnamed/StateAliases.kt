package unnamed

/** First-commit names that stand for a library type or for one of this package under another name. */
typealias HostView = android.view.View
typealias ModelClass = kotlin.reflect.KClass<*>
typealias ScopeHandle = kotlinx.coroutines.CoroutineScope
typealias SavedRegistry = SavedStateRegistry
typealias SessionOptions = android.os.Bundle
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias FrozenList<E> = ImmutableSeq
typealias ArrayFrozenList = ArrayImmutableSeq
typealias ScopeState = ValueState
